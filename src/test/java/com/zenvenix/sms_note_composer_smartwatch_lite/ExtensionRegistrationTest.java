/*
 * Checks the extension's registration answer and which hosts and displays it accepts. register
 * sends a registration request for a display size and returns the answers; the values must give
 * the app's name, its key, icons as android.resource URIs, the package and the configuration
 * activity, with control API 2 and the notification, widget and sensor APIs at 0.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtensionRegistrationTest
{
	@Test
	public void registrationAnswersTheExtensionsValuesAndTakesTheWatchDisplayOnly()
	{
		WatchHost host = new WatchHost();
		Intent answer = host.register(220, 176).get(0);
		assertEquals(b_2.ACTION_REGISTRATION_ANSWER, answer.getAction());
		assertTrue(answer.getBooleanExtra(b_2.EXTRA_DISPLAY_ACCEPTED, false));
		ContentValues values = answer.getParcelableExtra(b_2.EXTRA_REGISTRATION);
		String pkg = "com.zenvenix.sms_note_composer_smartwatch_lite";
		assertEquals("SMS Note Composer Lite", values.getAsString("name"));
		assertEquals(WatchHost.KEY, values.getAsString("extension_key"));
		assertEquals("android.resource://" + pkg + "/" + R.drawable.ic_launcher, values.getAsString("iconLargeUri"));
		assertEquals("android.resource://" + pkg + "/" + R.drawable.icon_extension48, values.getAsString("extension48PxIconUri"));
		assertEquals(pkg, values.getAsString("packageName"));
		assertEquals(pkg + ".MainActivity", values.getAsString("configurationActivity"));
		assertEquals(0, (int)values.getAsInteger("notificationApiVersion"));
		assertEquals(2, answer.getIntExtra(b_2.EXTRA_CONTROL_API, 0));
		assertEquals(0, answer.getIntExtra(b_2.EXTRA_WIDGET_API, -1));
		assertEquals(0, answer.getIntExtra(b_2.EXTRA_SENSOR_API, -1));

		// Only 220 by 176 is accepted: the same screen turned sideways, or a smaller square one,
		// is refused.
		assertFalse(host.register(176, 220).get(0).getBooleanExtra(b_2.EXTRA_DISPLAY_ACCEPTED, true));
		assertFalse(host.register(128, 128).get(0).getBooleanExtra(b_2.EXTRA_DISPLAY_ACCEPTED, true));
	}

	@Test
	public void aControlIsCreatedForTheSmartWatch2HostOnly()
	{
		WatchHost host = new WatchHost();
		host.send(host.intent(b_2.ACTION_CONTROL_START));
		assertTrue(host.control() instanceof ExtensionControl);
		// A control start naming any other host is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class,
				() -> host.send(host.intent(b_2.ACTION_CONTROL_START).putExtra(b_2.EXTRA_HOST, "com.example.otherwatch")));
	}
}
