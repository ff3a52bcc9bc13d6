/*
 * Checks the phone's language list: the saved language code, or the phone's own language when none
 * is saved, marks its row with the highlight colour, and a tap saves the tapped row's code.
 * highlighted() reports the last visible row whose background is HIGHLIGHT, or -1 when there is
 * none.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageFragmentTest
{
	static final int HIGHLIGHT = Color.rgb(150, 200, 240);

	static int highlighted(Phone phone)
	{
		ListView list = phone.list();
		int found = -1;
		// Each row's background is cast to ColorDrawable, so every row must have a plain colour
		// background.
		for(int i = 0; i < list.getChildCount(); i++)
			if(((ColorDrawable)list.getChildAt(i).getBackground()).getColor() == HIGHLIGHT)
				found = i;
		return found;
	}

	@Test
	public void savedLanguageIsHighlightedAndATapSavesAnother()
	{
		Phone phone = new Phone();
		PreferenceManager.getDefaultSharedPreferences(phone.activity).edit().putString("language", "de").commit();
		phone.open("languages");
		assertEquals(12, phone.list().getCount());
		assertEquals("Deutsch", phone.list().getItemAtPosition(2));
		assertEquals(2, highlighted(phone));

		phone.tapRow(4);
		// Row 4 saves the code it, and the highlight moves with it.
		assertEquals("it", PreferenceManager.getDefaultSharedPreferences(phone.activity).getString("language", ""));
		assertEquals(4, highlighted(phone));
	}

	@Test
	@Config(qualifiers = "fr")
	public void withoutSavedLanguageThePhonesIsHighlighted()
	{
		// A French phone with nothing saved highlights row 1.
		assertEquals(1, highlighted(new Phone().open("languages")));
	}

	@Test
	@Config(qualifiers = "ja")
	public void anUnknownPhoneLanguageMeansEnglish()
	{
		// A phone language with no row of its own falls back to English in row 0.
		assertEquals(0, highlighted(new Phone().open("languages")));
	}
}
