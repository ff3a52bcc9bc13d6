/*
 * Checks MainActivity through Phone, which starts the activity under Robolectric and taps settings
 * by their key. The first test checks the start screen: the settings list with eight items, the
 * app name as title, no up arrow and a visible ad view. The second opens the notes screen and goes
 * back with the up arrow, checking the title and the arrow on each screen. The last two tap link
 * settings and read the intent the activity started from Robolectric's shadow, so nothing is
 * actually launched.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * The up arrow shows when the DISPLAY_HOME_AS_UP bit is set; the mask ignores every other
	 * display option.
	 */
	static boolean upArrow(Phone phone)
	{
		return (phone.activity.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
	}

	@Test
	public void startsOnTheSettingsWithTheAdShown()
	{
		Phone phone = new Phone();
		assertTrue(phone.screen() instanceof SettingsFragment);
		// getCount is the adapter's item count, so all eight settings count whether or not their
		// rows are laid out.
		assertEquals(8, phone.list().getCount());
		assertEquals(phone.activity.getString(R.string.app_name), phone.activity.getTitle());
		assertTrue(!upArrow(phone));
		assertEquals(View.VISIBLE, phone.activity.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void upArrowBringsTheSettingsBack()
	{
		Phone phone = new Phone().open("mes_notes");
		assertTrue(phone.screen() instanceof NotesFragment);
		assertEquals("My notes", phone.activity.getTitle());
		assertTrue(upArrow(phone));
		phone.up();
		assertTrue(phone.screen() instanceof SettingsFragment);
		assertEquals(phone.activity.getString(R.string.app_name), phone.activity.getTitle());
		assertTrue(!upArrow(phone));
	}

	@Test
	public void storeLinksOpenTheirPages()
	{
		Phone phone = new Phone();
		String[][] links = {
				{"rate_app", "market://details?id=com.zenvenix.sms_note_composer_smartwatch_lite"},
				{"my_apps", "market://search?q=pub:Sample+Developer"},
				{"buy_prenium_version", "market://details?id=com.zenvenix.sms_note_composer_smartwatch"}};
		for(String[] link : links)
		{
			// open taps the setting and returns the same Phone. getNextStartedActivity removes the
			// intent it returns, so each pass reads the intent started by its own tap.
			Intent intent = shadowOf(phone.open(link[0]).activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(link[1], intent.getDataString());
		}
	}

	@Test
	public void contactMeOpensAnEmailChooser()
	{
		Phone phone = new Phone().open("contact_me");
		Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the email intent inside EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("SMS Note Composer Lite 1.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("developer@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Build.VERSION.RELEASE is read when the test runs, so the expected body follows whatever
		// release Robolectric reports.
		assertEquals("Android version : " + Build.VERSION.RELEASE + "\n", email.getStringExtra(Intent.EXTRA_TEXT));
	}
}
