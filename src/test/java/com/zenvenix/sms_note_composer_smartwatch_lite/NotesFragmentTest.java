/*
 * Drives the notes screen through Phone. It adds two notes and checks their rows, cancels an add,
 * edits the first note and deletes the second. It then leaves and reopens the screen to check that
 * the remaining note kept its text and creation date and has a later modification date. Rows are
 * read from the laid-out list, and notes from the fragment's notes field.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesFragmentTest
{
	/**
	 * row is a child index of the laid-out list; Phone.list lays it out so that child i is the row
	 * at position i.
	 */
	static String text(Phone phone, int row, int id)
	{
		return ((TextView)phone.list().getChildAt(row).findViewById(id)).getText().toString();
	}

	@Test
	public void notesAreAddedEditedDeletedAndKept() throws Exception
	{
		Phone phone = new Phone().open("mes_notes").addNote("Shopping", "Milk").addNote("Work", "Call Bob");
		NotesFragment notes = (NotesFragment)phone.screen();
		assertEquals(2, phone.list().getChildCount());
		assertEquals("Shopping", text(phone, 0, R.id.txt_nom));
		assertEquals("Milk", text(phone, 0, R.id.txt_text));
		assertTrue(text(phone, 0, R.id.txt_dates).startsWith("Created :"));
		assertTrue(text(phone, 0, R.id.txt_dates).contains("Modified :"));

		// Cancel changes nothing.
		phone.tap(R.id.btn_add);
		Phone.press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(2, notes.notes.size());

		long created = notes.notes.get(0).createdDate.getTime();
		// Without the pause, the edit could land in the same millisecond as the creation, and the
		// final check that the modification time is later would fail.
		Thread.sleep(5);
		phone.tapRow(0);
		assertEquals("Shopping", ((EditText)Phone.dialog().findViewById(R.id.edit_nom)).getText().toString());
		assertEquals("Milk", ((EditText)Phone.dialog().findViewById(R.id.edit_text)).getText().toString());
		Phone.type(R.id.edit_text, "Milk, eggs");
		Phone.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Milk, eggs", text(phone, 0, R.id.txt_text));

		phone.tapInRow(1, R.id.btn_delete);
		assertEquals(1, phone.list().getChildCount());

		// Reopening the screen and reading its fragment again checks what survives leaving it, not
		// just the in-memory list.
		phone.up();
		phone.open("mes_notes");
		notes = (NotesFragment)phone.screen();
		assertEquals(1, notes.notes.size());
		assertEquals("Shopping", notes.notes.get(0).title);
		assertEquals("Milk, eggs", notes.notes.get(0).content);
		assertEquals(created, notes.notes.get(0).createdDate.getTime());
		assertTrue(notes.notes.get(0).modifiedDate.getTime() > created);
	}
}
