/*
 * A contacts content provider that Robolectric installs under the contacts authority, so code
 * querying contacts reads rows held in two static collections. register() empties them and
 * installs the provider; add() then appends one row per phone number, and photos are put into the
 * map by contact id. query() answers a contact's photo directory with one blob or no row. Any
 * other URI gets every number row, mapped onto the requested columns. The write methods change
 * nothing.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Android's part: a small contacts provider with the phone's contacts, their numbers and photos,
 * for the watch host's start and the tests.
 */
public class PhoneContacts extends ContentProvider
{
	/**
	 * Each row is {contact id, display name, number}, in the order add was called.
	 */
	static final ArrayList<Object[]> numbers = new ArrayList<Object[]>();
	/**
	 * Photo bytes keyed by contact id; an id with no entry gives a photo cursor with no rows.
	 */
	static final HashMap<Long, byte[]> photos = new HashMap<Long, byte[]>();

	/** Puts an empty provider under the contacts authority. */
	static void register()
	{
		numbers.clear();
		photos.clear();
		// Clearing first keeps one test's contacts out of the next, because the static collections
		// outlive each test's provider.
		Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
	}

	static void add(long contactId, String name, String number)
	{
		numbers.add(new Object[]{contactId, name, number});
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		MatrixCursor cursor = new MatrixCursor(projection);
		// content://com.android.contacts/contacts/<id>/photo
		if(uri.getLastPathSegment().equals(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY))
		{
			// In contacts/<id>/photo, path segment 1 is the id. The row holds one value, so the
			// projection must have exactly one column.
			byte[] photo = photos.get(Long.parseLong(uri.getPathSegments().get(1)));
			if(photo != null)
				cursor.addRow(new Object[]{photo});
			return cursor;
		}
		// The selection and its arguments are ignored, so every number row is returned. Sorting a
		// copy leaves the static list in insertion order.
		ArrayList<Object[]> rows = new ArrayList<Object[]>(numbers);
		// Phone here is ContactsContract.CommonDataKinds.Phone, not the test helper of the same
		// name. Only a sort order equal to DISPLAY_NAME sorts, by name, so names added as "B" then
		// "A" come back as "A", "B".
		if(Phone.DISPLAY_NAME.equals(sortOrder))
			rows.sort(Comparator.comparing(row -> (String)row[1]));
		for(Object[] row : rows)
		{
			Object[] values = new Object[projection.length];
			for(int i = 0; i < projection.length; i++)
				values[i] = projection[i].equals(Phone.CONTACT_ID) ? row[0] : projection[i].equals(Phone.DISPLAY_NAME) ? row[1] : row[2];
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
