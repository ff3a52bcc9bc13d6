/*
 * Caches a note row's views and its current note, so NoteListAdapter can refill a reused row
 * without looking its views up again.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.widget.ImageButton;
import android.widget.TextView;

class NoteViewHolder
{
	final NoteListAdapter adapter;
	TextView nameView;
	TextView textView;
	ImageButton deleteButton;
	TextView datesView;
	Note note;
	NoteViewHolder(NoteListAdapter adapter)
	{
		this.adapter = adapter;
	}
}
