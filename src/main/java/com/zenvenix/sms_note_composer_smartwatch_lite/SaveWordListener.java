/*
 * Adds the word typed in the dialog to WordsFragment when the dialog button is clicked.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Locale;

class SaveWordListener implements DialogInterface.OnClickListener {
	final WordsFragment fragment;

	private final EditText addNewWord;

	SaveWordListener(WordsFragment fragment, EditText addNewWord) {
		this.fragment = fragment;
		this.addNewWord = addNewWord;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every space character is removed, so " a b " becomes "ab"; an empty or all-space entry
		// adds nothing, and any other word is upper-cased with the default locale.
		String word = addNewWord.getText().toString().replace(" ", "");
		if(!word.equals(""))
			fragment.addWord(word.toUpperCase(Locale.getDefault()));
	}
}
