package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class SaveNoteListener implements DialogInterface.OnClickListener {
	final NotesFragment fragment;
	private final View v;
	private final Note n;
	/**
	 * n is null for a new note and the edited note otherwise.
	 */
	SaveNoteListener(NotesFragment fragment, View v, Note n) {
		this.fragment = fragment;
		this.v = v;
		this.n = n;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//On récupère les valeurs des champs de saisie
		EditText e = (EditText)v.findViewById(R.id.edit_nom);
		String nom = e.getText().toString();
		e = (EditText)v.findViewById(R.id.edit_text);
		String text = e.getText().toString();
		
		//S'il n'y a pas de note à éditer
		if(n==null)
		{
			// Both field values are passed as read, including empty strings.
			fragment.addNote(nom, text);
		}
		else
		{
			// Updates the note object in place and its database row.
			fragment.updateNote(n, nom, text);
		}
	}
}
