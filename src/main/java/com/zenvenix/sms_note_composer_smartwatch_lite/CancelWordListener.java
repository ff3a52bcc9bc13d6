package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.DialogInterface;

class CancelWordListener implements DialogInterface.OnClickListener {
	final WordsFragment fragment;
	CancelWordListener(WordsFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Closes the dialog and writes nothing.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Quand on clic sur le bouton annuler on ferme juste la boite de dialogue
		dialog.cancel();
	}
}
