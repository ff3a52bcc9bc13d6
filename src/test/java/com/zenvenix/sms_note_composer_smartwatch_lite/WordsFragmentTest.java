/*
 * Drives the words screen through Phone. Added words lose their spaces and are upper-cased, and a
 * blank one is not kept, so " new york ", "   " and "Bob" give NEWYORK and BOB. A cancelled add
 * changes nothing, deleting the first row leaves BOB, and BOB is still there after the screen is
 * reopened.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WordsFragmentTest
{
	@Test
	public void wordsAreCleanedAddedDeletedAndKept()
	{
		Phone phone = new Phone().open("mes_mots").addWord(" new york ").addWord("   ").addWord("Bob");
		WordsFragment words = (WordsFragment)phone.screen();
		assertEquals(Arrays.asList("NEWYORK", "BOB"), words.words);
		assertEquals("BOB", ((TextView)phone.list().getChildAt(1).findViewById(R.id.txt_nom)).getText().toString());

		phone.tap(R.id.btn_add);
		Phone.type(-1, "ignored");
		Phone.press(AlertDialog.BUTTON_NEGATIVE);
		phone.tapInRow(0, R.id.btn_delete);
		assertEquals(Arrays.asList("BOB"), words.words);
		assertEquals(1, phone.list().getChildCount());

		phone.up();
		assertEquals(Arrays.asList("BOB"), ((WordsFragment)phone.open("mes_mots").screen()).words);
	}
}
