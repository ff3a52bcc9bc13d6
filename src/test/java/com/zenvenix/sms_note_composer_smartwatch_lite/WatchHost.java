/*
 * Plays the SmartWatch 2 host for MyExtensionService under Robolectric, with native graphics so
 * the extension's bitmaps are really drawn. Each host message is an intent carrying the extension
 * key and host package. It is broadcast to the app, and the intent that broadcast starts is passed
 * to one service instance kept for the whole run. Broadcasts addressed to the host package while
 * the message is handled are collected as answers, and each list count is followed by one item
 * request per position. run() fills the contacts provider, registers a 220 by 176 display, starts
 * the control and sends each tap, printing the answers and saving screens.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;

import com.sonyericsson.extras.liveware.extension.util.b_2;
import com.sonyericsson.extras.liveware.extension.util.c.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The watch side's start, not a test: plays the SmartConnect host of a SmartWatch 2. It registers
 * the extension, starts its control and sends taps (-Dtaps="x,y x,y ..."), prints what comes back
 * and saves each screen under target/screens/. Run with: mvn -q test -Dtest=WatchHost
 * The tests drive the extension through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchHost
{
	/**
	 * The service ignores intents whose key differs from the one it was built with, so this must
	 * match the key MyExtensionService passes.
	 */
	static final String KEY = "com.zenvenix.sms_note_composer_smartwatch.key";
	// Types HELLO, a space and OF, takes the next candidate, ME, then taps the message band, which opens the contacts.
	static final String TAPS = "27,104 137,56 82,104 82,104 137,104 192,152 137,104 137,56 192,104 100,10";

	final Application app = RuntimeEnvironment.getApplication();
	ServiceController<MyExtensionService> service;
	/**
	 * commands gives each start command its start id; screens numbers the saved PNG files from 1.
	 */
	int commands, screens;

	Intent intent(String action)
	{
		return new Intent(action).putExtra(b_2.EXTRA_KEY, KEY).putExtra(b_2.EXTRA_HOST, b.SMARTWATCH_2_HOST);
	}

	/**
	 * Broadcasts the intent as the host does, runs the service that ExtensionReceiver starts, and
	 * returns what the extension sends back. A list's count is answered with a request for each item.
	 */
	List<Intent> send(Intent intent)
	{
		// Counts the broadcasts sent so far, so only those sent while handling this intent count
		// as answers. The sent intent itself has no package, so the host filter below drops it.
		int sent = shadowOf(app).getBroadcastIntents().size();
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
		// Takes the service intent the broadcast started and removes it from the queue, so the
		// next send reads its own.
		Intent started = shadowOf(app).getNextStartedService();
		// The service is created only once, so its controls map keeps the running control from
		// CONTROL_START through later taps.
		if(service == null)
			service = Robolectric.buildService(MyExtensionService.class, started).create();
		service.withIntent(started).startCommand(0, ++commands);
		List<Intent> answers = new ArrayList<Intent>();
		for(Intent answer : shadowOf(app).getBroadcastIntents().subList(sent, shadowOf(app).getBroadcastIntents().size()))
			if(b.SMARTWATCH_2_HOST.equals(answer.getPackage()))
				answers.add(answer);
		// Loops over a copy because the recursive answers are appended to answers. A count of 3
		// sends item requests for positions 0, 1 and 2 with the list's reference, adding their
		// answers, nested counts included, in that order.
		for(Intent answer : new ArrayList<Intent>(answers))
			if(answer.getAction().equals(b_2.ACTION_LIST_COUNT))
				for(int i = 0; i < answer.getIntExtra(b_2.EXTRA_COUNT, 0); i++)
					answers.addAll(send(intent(b_2.ACTION_LIST_ITEM_REQUEST)
							.putExtra(b_2.EXTRA_LIST_REFERENCE, answer.getIntExtra(b_2.EXTRA_LIST_REFERENCE, 0))
							.putExtra(b_2.EXTRA_POSITION, i)));
		return answers;
	}

	List<Intent> register(int width, int height)
	{
		return send(intent(b_2.ACTION_REGISTRATION_REQUEST).putExtra(b_2.EXTRA_WIDTH, width).putExtra(b_2.EXTRA_HEIGHT, height));
	}

	List<Intent> tap(int x, int y)
	{
		return send(intent(b_2.ACTION_TOUCH).putExtra(b_2.EXTRA_X, x).putExtra(b_2.EXTRA_Y, y));
	}

	ExtensionControl control()
	{
		// This is null until CONTROL_START has put a control under the host package.
		return (ExtensionControl)service.get().controls.get(b.SMARTWATCH_2_HOST);
	}

	@Test
	public void run() throws Exception
	{
		PhoneContacts.register();
		PhoneContacts.add(1, "Alice", "+33 6 12 34 56 78");
		PhoneContacts.add(2, "Bob", "555-0100");
		print(register(220, 176));
		print(send(intent(b_2.ACTION_CONTROL_START)));
		// The taps system property replaces the default script; taps are separated by whitespace,
		// each as x,y on the 220 by 176 display.
		for(String tap : System.getProperty("taps", TAPS).trim().split("\\s+"))
		{
			String[] xy = tap.split(",");
			System.out.println("tap " + tap);
			print(tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
		}
	}

	void print(List<Intent> answers) throws Exception
	{
		for(Intent answer : answers)
		{
			Bundle extras = answer.getExtras();
			// Bitmap answers are written to watch-1.png, watch-2.png and so on, rather than
			// printed as bytes.
			if(answer.getAction().equals(b_2.ACTION_SHOW_BITMAP))
			{
				File file = new File("target/screens/watch-" + (++screens) + ".png");
				file.getParentFile().mkdirs();
				try(FileOutputStream out = new FileOutputStream(file))
				{
					out.write(answer.getByteArrayExtra(b_2.EXTRA_PNG));
				}
				System.out.println("  screen saved as " + file);
				continue;
			}
			StringBuilder line = new StringBuilder("  " + answer.getAction() + ":");
			for(String key : extras.keySet())
			{
				Object value = extras.get(key);
				// A layout's bundles print their text_from extension value, or their key set when
				// they carry none; other extras print as key=value.
				if(value instanceof Parcelable[])
					for(Parcelable bundle : (Parcelable[])value)
						line.append(' ').append(((Bundle)bundle).get("text_from extension") != null
								? ((Bundle)bundle).get("text_from extension") : "[" + ((Bundle)bundle).keySet() + "]");
				else
					line.append(' ').append(key).append('=').append(value);
			}
			System.out.println(line);
		}
	}
}
