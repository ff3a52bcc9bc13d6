/*
 * Drives ExtensionControl through WatchHost, which delivers intents to the extension: started
 * sends a control start, and each tap lands on a key centre so onTouch maps it to the key named by
 * the constant. After each run of taps the message is read straight from the control, so each
 * assertion shows the text after those keys.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtensionControlKeyboardTest
{
	// Key centres, keys[column][row] as SmartwatchView lays them out.
	static final int[] DIGITS = {27, 56}, ABC = {82, 56}, DEF = {137, 56}, BACKSPACE = {192, 56},
			GHI = {27, 104}, JKL = {82, 104}, MNO = {137, 104}, PUNCTUATION = {192, 104},
			PQRS = {27, 152}, TUV = {82, 152}, WXYZ = {137, 152}, SPACE = {192, 152};

	static WatchHost started()
	{
		WatchHost host = new WatchHost();
		host.send(host.intent(b_2.ACTION_CONTROL_START));
		return host;
	}

	static String type(WatchHost host, int[]... keys)
	{
		for(int[] key : keys)
			host.tap(key[0], key[1]);
		return host.control().message.toString();
	}

	static void setLanguage(String code)
	{
		// Must be saved before started() for the new control to load that dictionary.
		PreferenceManager.getDefaultSharedPreferences(new WatchHost().app).edit().putString("language", code).commit();
	}

	@Test
	public void keysTypeDictionaryWordsAndPunctuationCyclesToTheNextCandidate()
	{
		WatchHost host = started();
		assertEquals("HELLO", type(host, GHI, DEF, JKL, JKL, MNO));
		// SPACE ends HELLO, so MNO DEF starts a new word whose first candidate is OF.
		assertEquals("HELLO OF", type(host, SPACE, MNO, DEF));
		// On a word, PUNCTUATION steps to the next candidate and then wraps back.
		assertEquals("HELLO ME", type(host, PUNCTUATION));
		assertEquals("HELLO OF", type(host, PUNCTUATION));
		// No word fits: each key's first letter.
		assertEquals("HELLO OF AAA", type(host, SPACE, ABC, ABC, ABC));
	}

	@Test
	public void punctuationAndDigitKeysCycleWhenTappedAgain()
	{
		WatchHost host = started();
		assertEquals(".", type(host, PUNCTUATION));
		assertEquals("?", type(host, PUNCTUATION));
		assertEquals("*", type(host, PUNCTUATION));
		assertEquals(".", type(host, PUNCTUATION));
		assertEquals(".0", type(host, DIGITS));
		assertEquals(".2", type(host, DIGITS, DIGITS));
		// The space and the backspace that removes it end the digit cycle, so the next DIGITS tap
		// starts again at 0.
		assertEquals(".20", type(host, SPACE, BACKSPACE, DIGITS));
		assertEquals(".20.", type(host, PUNCTUATION));
	}

	@Test
	public void backspaceShortensTheWordBeingTypedThenTheMessage()
	{
		WatchHost host = started();
		assertEquals("HOME", type(host, GHI, MNO, MNO, DEF));
		// Dropping DEF leaves GHI MNO MNO, which nothing fits, so the first letters show.
		assertEquals("GMM", type(host, BACKSPACE));
		assertEquals("HE", type(host, BACKSPACE, BACKSPACE, DEF));
		// The first backspace empties the one-key word and drops the slot; the second finds an
		// empty message and does nothing.
		assertEquals("", type(host, BACKSPACE, BACKSPACE));
		assertEquals("HE ", type(host, GHI, DEF, SPACE));
		// The space ended the slot, so backspaces remove plain characters: the space, then E.
		assertEquals("H", type(host, BACKSPACE, BACKSPACE));
	}

	@Test
	public void theUsersWordsComeFirstAndTheDatabaseIsNeverCreated()
	{
		WatchHost host = started();
		assertEquals("HOME", type(host, GHI, MNO, MNO, DEF));
		// Reading the words never creates the database, because openDatabase only opens a file
		// that exists.
		assertFalse(host.app.getDatabasePath("database.sqlite").exists());

		new Phone().open("mes_mots").addWord("good").addWord("zenith");
		host = started();
		// GOOD, saved on the phone, comes before the dictionary's HOME for the same keys.
		assertEquals("GOOD", type(host, GHI, MNO, MNO, DEF));
		assertEquals("GOOD HOME", type(host, SPACE, GHI, MNO, MNO, DEF, PUNCTUATION));
		assertEquals("GOOD HOME ZENITH", type(host, SPACE, WXYZ, DEF, MNO, GHI, TUV, GHI));
	}

	@Test
	public void theInputLanguagePicksTheDictionary()
	{
		setLanguage("fr");
		assertEquals("OUI", type(started(), MNO, TUV, GHI));
		setLanguage("xx");
		// An unknown code still gives a dictionary, one with HOME but no word for MNO TUV GHI, so
		// the first letters show.
		assertEquals("MTG", type(started(), MNO, TUV, GHI));
		assertEquals("HOME", type(started(), GHI, MNO, MNO, DEF));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theKeyboardIsDrawnInTheSavedColour()
	{
		PreferenceManager.getDefaultSharedPreferences(new WatchHost().app).edit().putInt("text_color", Color.BLUE).commit();
		WatchHost host = started();
		List<Intent> answers = host.tap(GHI[0], GHI[1]);
		Bitmap screen = BitmapFactory.decodeByteArray(answers.get(0).getByteArrayExtra(b_2.EXTRA_PNG), 0, answers.get(0).getByteArrayExtra(b_2.EXTRA_PNG).length);
		assertEquals(220, screen.getWidth());
		assertEquals(176, screen.getHeight());
		// Blue shows both in the message banner above y = 32 and in the keys, and no pixel keeps
		// the red default.
		assertTrue(count(screen, 0, 32, Color.BLUE) > 0);
		assertTrue(count(screen, 32, 176, Color.BLUE) > 0);
		assertEquals(0, count(screen, 0, 176, Color.RED));
	}

	static int count(Bitmap screen, int top, int bottom, int color)
	{
		int found = 0;
		for(int y = top; y < bottom; y++)
			for(int x = 0; x < screen.getWidth(); x++)
				if(screen.getPixel(x, y) == color)
					found++;
		return found;
	}
}
