/*
 * Checks the watch's list screens through WatchHost: a left swipe lists the notes saved on the
 * phone, a note opens its pages, a page or a contact number is clicked, and back steps out. Each
 * action returns the intents the extension answered with, in order: the list layout, the count,
 * then one intent per item. items() turns those item intents into plain strings.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static com.zenvenix.sms_note_composer_smartwatch_lite.ExtensionControlKeyboardTest.DEF;
import static com.zenvenix.sms_note_composer_smartwatch_lite.ExtensionControlKeyboardTest.GHI;
import static com.zenvenix.sms_note_composer_smartwatch_lite.ExtensionControlKeyboardTest.started;
import static com.zenvenix.sms_note_composer_smartwatch_lite.ExtensionControlKeyboardTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.SmsManager;

import com.sonyericsson.extras.liveware.extension.util.a.a;
import com.sonyericsson.extras.liveware.extension.util.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtensionControlListsTest
{
	/** Each list item that came back, as "layout: text text ...". */
	static List<String> items(List<Intent> answers)
	{
		List<String> items = new ArrayList<String>();
		for(Intent answer : answers)
			if(answer.getAction().equals(b_2.ACTION_LIST_ITEM))
			{
				// Only bundles with text are kept, so an image bundle such as a photo adds nothing
				// to the string.
				String item = answer.getIntExtra(b_2.EXTRA_LAYOUT, 0) + ":";
				for(Parcelable data : answer.getParcelableArrayExtra(b_2.EXTRA_BUNDLES))
					if(((Bundle)data).getString("text_from extension") != null)
						item += " " + ((Bundle)data).getString("text_from extension");
				items.add(item);
			}
		return items;
	}

	static List<Intent> swipeLeft(WatchHost host)
	{
		return host.send(host.intent(b_2.ACTION_SWIPE).putExtra(b_2.EXTRA_DIRECTION, a.SWIPE_LEFT));
	}

	static List<Intent> click(WatchHost host, int position)
	{
		return host.send(host.intent(b_2.ACTION_LIST_ITEM_CLICK).putExtra(b_2.EXTRA_LIST_REFERENCE, R.id.list_view).putExtra(b_2.EXTRA_POSITION, position));
	}

	static List<Intent> back(WatchHost host)
	{
		return host.send(host.intent(b_2.ACTION_BACK));
	}

	@Test
	public void notesAreListedWithAndWithoutTitleAndBackReturnsToTheKeyboard()
	{
		// One note with a title and one without, so both item layouts are seen.
		new Phone().open("mes_notes").addNote("Shopping", "Milk").addNote("", "Call Bob");
		WatchHost host = started();
		List<Intent> answers = swipeLeft(host);
		assertEquals(b_2.ACTION_SHOW_LAYOUT, answers.get(0).getAction());
		assertEquals(R.layout.extension_list, answers.get(0).getIntExtra(b_2.EXTRA_LAYOUT, 0));
		assertEquals(2, answers.get(1).getIntExtra(b_2.EXTRA_COUNT, 0));
		List<String> items = items(answers);
		// A titled note uses the note layout with title, content and its place as 1/2; an untitled
		// one uses the plain text layout.
		assertEquals(R.layout.extension_item_note + ": Shopping Milk 1/2", items.get(0));
		assertEquals(R.layout.extension_item_text + ": Call Bob 2/2", items.get(1));
		// Back from the notes shows the keyboard bitmap again.
		assertEquals(b_2.ACTION_SHOW_BITMAP, back(host).get(0).getAction());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aLongNotesPagesJoinBackAndAPageIsAddedToTheMessage()
	{
		String text = "";
		// Forty sentences, long enough to need more than one page.
		for(int i = 1; i <= 40; i++)
			text += "Line number " + i + " of a long note. ";
		new Phone().open("mes_notes").addNote("Long", text);
		WatchHost host = started();
		type(host, GHI, DEF);
		swipeLeft(host);
		List<Intent> answers = click(host, 0);
		int pages = answers.get(1).getIntExtra(b_2.EXTRA_COUNT, 0);
		assertTrue(pages > 1);
		String joined = "";
		for(Intent answer : answers)
			if(answer.getAction().equals(b_2.ACTION_LIST_ITEM))
				joined += ((Bundle)answer.getParcelableArrayExtra(b_2.EXTRA_BUNDLES)[0]).getString("text_from extension");
		// Joining each page's first text bundle gives back the note exactly, so paging drops and
		// repeats nothing.
		assertEquals(text, joined);
		assertTrue(items(answers).get(0).startsWith(R.layout.extension_item_text + ": " + text.substring(0, 30)));
		assertTrue(items(answers).get(pages - 1).endsWith(" " + pages + "/" + pages));

		// Back goes to the notes, a page tap adds the note to the message.
		assertEquals(1, back(host).get(1).getIntExtra(b_2.EXTRA_COUNT, 0));
		click(host, 0);
		assertEquals(b_2.ACTION_SHOW_BITMAP, click(host, 1).get(0).getAction());
		// The whole note, not just page 1, follows the HE typed before.
		assertEquals("HE" + text, host.control().message.toString());
	}

	@Test
	public void aContactsNumberGetsTheMessageBySms()
	{
		PhoneContacts.register();
		// Bob, id 3, has two numbers and Zoe, id 7, one; only Bob has a photo.
		PhoneContacts.add(7, "Zoe", "555-0199");
		PhoneContacts.add(3, "Bob", "555-0100");
		PhoneContacts.add(3, "Bob", "555-0101");
		ByteArrayOutputStream photo = new ByteArrayOutputStream();
		Bitmap.createBitmap(70, 88, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		PhoneContacts.photos.put(3L, photo.toByteArray());
		WatchHost host = started();
		type(host, GHI, DEF);

		// A tap in the banner, above y = 32, opens the contacts because HE is typed.
		List<Intent> answers = host.tap(100, 10);
		assertEquals(3, answers.get(1).getIntExtra(b_2.EXTRA_COUNT, 0));
		int item = R.layout.extension_item_contact_numero;
		// Sorted by name, Bob's numbers come before Zoe's, one row each.
		assertEquals(List.of(item + ": Bob 555-0100", item + ": Bob 555-0101", item + ": Zoe 555-0199"), items(answers));
		// Answers 2 to 4 are the items: Bob's first row carries three bundles, the third holding
		// the photo's PNG bytes under data, while Zoe's row at index 4 has only two.
		Parcelable[] bob = answers.get(2).getParcelableArrayExtra(b_2.EXTRA_BUNDLES);
		assertEquals(3, bob.length);
		assertEquals(R.id.photo, ((Bundle)bob[2]).getInt("layout_reference"));
		assertTrue(((Bundle)bob[2]).getByteArray("data").length > 0);
		assertEquals(2, answers.get(4).getParcelableArrayExtra(b_2.EXTRA_BUNDLES).length);

		// Position 1 is Bob's second number.
		assertEquals(b_2.ACTION_SHOW_BITMAP, click(host, 1).get(0).getAction());
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("555-0101", sms.getDestinationAddress());
		assertEquals("HE", sms.getText());
		assertEquals("", host.control().message.toString());
	}

	@Test
	public void anEmptyMessageOpensNoContacts()
	{
		PhoneContacts.register();
		PhoneContacts.add(1, "Ann", "555-0111");
		WatchHost host = started();
		// With nothing typed the banner tap gets no answer at all and the keyboard stays.
		assertTrue(host.tap(100, 10).isEmpty());
		assertEquals(ExtensionControl.KEYBOARD, host.control().screen);
	}
}
