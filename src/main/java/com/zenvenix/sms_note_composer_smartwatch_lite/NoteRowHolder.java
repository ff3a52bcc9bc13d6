package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.widget.ImageButton;
import android.widget.TextView;

// Vues d'une ligne de la liste gérée par NoteAdapter
class NoteRowHolder
{
	TextView label;
	ImageButton actionButton;
	final NoteAdapter owner;
	
	NoteRowHolder(NoteAdapter n)
	{
		// owner is fixed here; label and actionButton stay null until assigned.
		owner = n;
	}
}
