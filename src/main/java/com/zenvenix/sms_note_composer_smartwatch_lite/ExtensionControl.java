/*
 * Turns taps on the watch keyboard into a message held in message, redrawing the whole keyboard as
 * one bitmap after each tap, and switches to list screens for notes, a note's pages and contacts.
 * screen records which of these is up and gates every event handler, while adapter serves the rows
 * of whichever list is shown and is cleared on the keyboard. Typing goes through slot: each new
 * word or cycled character owns a range of message that setSlotValue rewrites in place, so a
 * candidate can be swapped without touching earlier text. onResume must run first, since it loads
 * the dictionary, the user's words and the colour the keyboard uses.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

// L'écran de la SmartWatch 2 : un clavier T9 qui compose le message, et les listes des notes et des contacts
public class ExtensionControl extends com.sonyericsson.extras.liveware.extension.util.a.a
{
	/**
	 * Values of screen: KEYBOARD draws a bitmap, the other three show the list layout through
	 * showList.
	 */
	static final int KEYBOARD = 0, NOTES = 1, PAGES = 2, CONTACTS = 3;

	// Draws the keyboard the way the phone's preview does, with the same keys.
	final SmartwatchView preview;
	/**
	 * The text to be sent; typing, note pages and backspace all edit it, and sending an SMS
	 * empties it.
	 */
	StringBuilder message = new StringBuilder();
	// What is being typed: a word, or a character of ".?*" or "0-9" that the same key cycles.
	ListSlot slot;
	// Where the next slot starts in the message.
	int currentIndex;
	/**
	 * Words that fit the current slot's keys, the user's first and then the dictionary's;
	 * slot.selected indexes into it.
	 */
	ArrayList<String> candidates = new ArrayList<String>();
	/**
	 * Rebuilt from the database on every onResume, so words added or deleted on the phone show
	 * after the next resume.
	 */
	ArrayList<String> userWords = new ArrayList<String>();
	ArrayList<String> dictionary = new ArrayList<String>();
	int screen = KEYBOARD;
	// The list on show, and the note whose pages it shows.
	ExtensionAdapter adapter;
	Note note;

	public ExtensionControl(Context context, String hostPackage)
	{
		super(context, hostPackage);
		// The preview is only used to paint onto a canvas, never placed in a layout, so it gets no
		// attribute set.
		preview = new SmartwatchView(context, null);
	}

	public static int getDisplayWidth(Context context)
	{
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_width);
	}

	public static int getDisplayHeight(Context context)
	{
		return context.getResources().getDimensionPixelSize(R.dimen.smart_watch_2_control_height);
	}

	// Le bundle qui remplace le texte d'une vue du layout
	public static Bundle createTextBundle(int layoutReference, String text)
	{
		Bundle bundle = new Bundle();
		bundle.putInt("layout_reference", layoutReference);
		bundle.putString("text_from extension", text);
		return bundle;
	}

	@Override
	public void onResume()
	{
		// Read on each resume so colour and language changes made on the phone apply when the
		// watch screen returns; with nothing saved the keys are red.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		preview.textColor = prefs.getInt("text_color", Color.RED);
		dictionary = readDictionary(LanguageFragment.languageCodes[LanguageFragment.languageIndex(prefs)]);
		userWords = new ArrayList<String>();
		SQLiteDatabase db = openDatabase();
		if(db != null)
		{
			WordsFragment.readWords(db, userWords);
			db.close();
		}
		showKeyboard();
	}

	// La base n'est lue que si elle existe : les fragments créent les tables avec le fichier
	SQLiteDatabase openDatabase()
	{
		File f = context.getDatabasePath("database.sqlite");
		// Opening read-only never creates the file; a missing database yields null, and callers
		// then show no user words or notes.
		return f.exists() ? SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY) : null;
	}

	ArrayList<String> readDictionary(String lang)
	{
		ArrayList<String> words = new ArrayList<String>();
		try
		{
			// The raw resource id comes from DictionaryResources' static field named dico_ plus
			// the code, so a code without such a field ends in the IllegalStateException below.
			int id = DictionaryResources.class.getField("dico_" + lang).getInt(null);
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(id), "UTF-8"));
			// One word per line; lines are trimmed and blank ones skipped, so stray whitespace
			// never makes an empty candidate.
			for(String line = reader.readLine(); line != null; line = reader.readLine())
				if(!line.trim().equals(""))
					words.add(line.trim());
			reader.close();
		}
		catch(ReflectiveOperationException | IOException e)
		{
			throw new IllegalStateException("No dictionary for " + lang, e);
		}
		return words;
	}

	void showKeyboard()
	{
		screen = KEYBOARD;
		// Cleared so a list item request arriving after the list is left sends nothing.
		adapter = null;
		// A fresh bitmap per redraw, cleared to black before the preview paints keys and message
		// over it.
		Bitmap bitmap = Bitmap.createBitmap(getDisplayWidth(context), getDisplayHeight(context), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.BLACK);
		preview.drawScreen(canvas, message.toString());
		showBitmap(bitmap);
	}

	@Override
	public void onTouch(int x, int y)
	{
		// List screens take clicks through onListItemClick instead.
		if(screen != KEYBOARD)
			return;
		// Le bandeau du message ouvre les contacts
		if(y < 32)
		{
			// With nothing typed the tap is ignored and nothing is redrawn.
			if(message.length() > 0)
				showContacts();
			return;
		}
		// Four columns over the 220-pixel width and three rows over the 144 pixels below the
		// banner; a tap at (82, 104) gives column 328 / 220 = 1 and row 72 * 3 / 144 = 1.
		int column = x * 4 / 220;
		int row = (y - 32) * 3 / 144;
		String key = preview.keys[column][row];
		if(key.equals("<--"))
			backspace();
		else if(key.equals("___"))
		{
			// Clearing slot ends the word or cycling, so the next key starts a new slot after the
			// space.
			slot = null;
			message.append(' ');
		}
		else if(key.equals(".?*") && isWord(slot))
		{
			// On a word the .?* key steps to the next candidate and wraps to the first; with no
			// candidates the key's first letters are shown again.
			if(!candidates.isEmpty())
				slot.selected = (slot.selected + 1) % candidates.size();
			showCandidate();
		}
		else if(key.equals(".?*"))
			cycle(key, column, ".?*");
		else if(key.equals("0-9"))
			cycle(key, column, "0123456789");
		else
		{
			// A letter key extends the current word, or starts one after a space, punctuation or a
			// digit; the candidates are then searched afresh and the first is shown.
			if(isWord(slot))
				slot.label += " " + key;
			else
				newSlot(key, column);
			findCandidates();
			showCandidate();
		}
		showKeyboard();
	}

	// A word's label is the keys tapped, separated by spaces.
	static boolean isWord(ListSlot slot)
	{
		// Cycled slots carry the key's own label, which is how they are told apart from words.
		return slot != null && !slot.label.equals(".?*") && !slot.label.equals("0-9");
	}

	void newSlot(String label, int column)
	{
		currentIndex = message.length();
		slot = new ListSlot(this, label, column, 1, 1);
		slot.setValue("", slot.baseline, slot.baseline);
	}

	void setSlotValue(String value)
	{
		// The old range must be replaced before setValue moves start and end, or the wrong
		// characters would be overwritten; the new range covers exactly value, so the next call
		// replaces it again.
		message.replace(slot.start, slot.end, value);
		slot.setValue(value, slot.start, slot.start + value.length());
	}

	// Tapping the same key again at once takes the next character
	void cycle(String key, int column, String characters)
	{
		// Only a slot made by this same key advances; three digit taps show 0, then 1, then 2,
		// each replacing the last.
		if(slot != null && slot.label.equals(key))
			slot.selected = (slot.selected + 1) % characters.length();
		else
		{
			newSlot(key, column);
			slot.selected = 0;
		}
		setSlotValue(characters.substring(slot.selected, slot.selected + 1));
	}

	// The user's words, then the dictionary's: as many letters as keys, the n-th letter on the n-th key.
	// The first one is selected.
	void findCandidates()
	{
		// Keys GHI DEF JKL JKL MNO give five groups, so HELLO fits: H is in GHI, E in DEF and so
		// on; letters are compared as exact chars, so their case must match the key labels.
		String[] typed = slot.label.split(" ");
		candidates.clear();
		slot.selected = 0;
		for(ArrayList<String> words : Arrays.asList(userWords, dictionary))
			for(String word : words)
			{
				// contains skips a dictionary word that the user's list already gave, keeping each
				// word once.
				boolean matches = word.length() == typed.length && !candidates.contains(word);
				for(int i = 0; matches && i < typed.length; i++)
					matches = typed[i].indexOf(word.charAt(i)) >= 0;
				if(matches)
					candidates.add(word);
			}
	}

	void showCandidate()
	{
		if(!candidates.isEmpty())
		{
			setSlotValue(candidates.get(slot.selected));
			return;
		}
		String firstLetters = "";
		// With no candidates each key shows its first letter, so ABC ABC ABC gives AAA.
		for(String key : slot.label.split(" "))
			firstLetters += key.charAt(0);
		setSlotValue(firstLetters);
	}

	void backspace()
	{
		if(isWord(slot))
		{
			int cut = slot.label.lastIndexOf(' ');
			// A one-key word is removed from the message and the slot dropped, so the next
			// backspace deletes plain characters.
			if(cut < 0)
			{
				setSlotValue("");
				slot = null;
				return;
			}
			// GHI MNO MNO DEF, shown as HOME, becomes GHI MNO MNO, and with no three-letter fit it
			// shows GMM.
			slot.label = slot.label.substring(0, cut);
			findCandidates();
			showCandidate();
			return;
		}
		// Outside a word, including after a cycled character, the message loses its last character
		// and any cycling stops.
		slot = null;
		if(message.length() > 0)
			message.deleteCharAt(message.length() - 1);
	}

	@Override
	public void onSwipe(int direction)
	{
		if(screen == KEYBOARD && direction == SWIPE_LEFT)
			showNotes();
	}

	@Override
	public void onBack()
	{
		// Pages go back to the notes list, which is read again; notes and contacts go to the
		// keyboard, and back on the keyboard does nothing.
		if(screen == PAGES)
			showNotes();
		else if(screen != KEYBOARD)
			showKeyboard();
	}

	void showList(int list, ExtensionAdapter listAdapter)
	{
		// Set before the layout and count are sent, so onRequestListItem serves rows from this
		// adapter.
		screen = list;
		adapter = listAdapter;
		showLayout(R.layout.extension_list, null);
		sendListCount(R.id.list_view, adapter.getCount());
	}

	void showNotes()
	{
		ArrayList<Note> notes = new ArrayList<Note>();
		SQLiteDatabase db = openDatabase();
		if(db != null)
		{
			NotesFragment.readNotes(db, notes);
			db.close();
		}
		showList(NOTES, new NoteExtensionAdapter(notes));
	}

	// Un élément par numéro de chaque contact, triés par nom
	void showContacts()
	{
		ArrayList<ContactNumber> numbers = new ArrayList<ContactNumber>();
		HashMap<Long, TagEntry> contacts = new HashMap<Long, TagEntry>();
		// Sorted by display name, so a contact's numbers come together; columns 0, 1 and 2 follow
		// the projection's order.
		Cursor cursor = context.getContentResolver().query(Phone.CONTENT_URI,
				new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
		if(cursor != null)
		{
			while(cursor.moveToNext())
			{
				// One TagEntry per contact id, shared by all of that contact's rows and given each
				// of its numbers; every number still gets its own list row.
				TagEntry contact = contacts.get(cursor.getLong(0));
				if(contact == null)
				{
					// The id goes into TagEntry's rank, which getContactPhoto uses to build the
					// contact URI.
					contact = new TagEntry((int)cursor.getLong(0), cursor.getString(1));
					contacts.put(cursor.getLong(0), contact);
				}
				contact.addWord(cursor.getString(2));
				numbers.add(new ContactNumber(contact, cursor.getString(2)));
			}
			cursor.close();
		}
		showList(CONTACTS, new ContactExtensionAdapter(this, numbers));
	}

	@Override
	public void onRequestListItem(int listReference, int position)
	{
		// adapter is null on the keyboard, so requests there go unanswered.
		if(adapter != null)
			sendListItem(adapter.createItem(listReference, position));
	}

	@Override
	public void onListItemClick(int listReference, int position)
	{
		if(screen == NOTES)
		{
			note = ((NoteExtensionAdapter)adapter).getNote(position);
			// The note is split into pages sized to the watch display with the given item and page
			// layouts; note is kept so a page click can add its content.
			showList(PAGES, new NotePageAdapter(NotePageAdapter.paginate(context, note.content,
					R.layout.extension_item_text, R.id.text, R.layout.extension_page_text, R.id.text,
					getDisplayWidth(context), getDisplayHeight(context))));
		}
		else if(screen == PAGES)
		{
			// A page tap appends the whole note, not just that page, and ends any slot so typing
			// resumes after it.
			slot = null;
			message.append(note.content);
			showKeyboard();
		}
		else if(screen == CONTACTS)
		{
			String number = ((ContactExtensionAdapter)adapter).getNumber(position);
			// The whole message goes in one text to the chosen number, then the message is emptied
			// and the keyboard redrawn.
			SmsManager.getDefault().sendTextMessage(number, null, message.toString(), null, null);
			slot = null;
			message.setLength(0);
			showKeyboard();
		}
	}

	// La photo du contact, relue à chaque fois car l'adaptateur la recycle
	public Bitmap getContactPhoto(TagEntry contact)
	{
		InputStream in = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(),
				ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact.rank));
		if(in == null)
			return null;
		try
		{
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			// Closing runs whether decoding succeeded or threw; a failed close is ignored.
			try
			{
				in.close();
			}
			catch(IOException e) {}
		}
	}

	public byte[] toByteArray(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect and the bytes hold the whole
		// image.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
