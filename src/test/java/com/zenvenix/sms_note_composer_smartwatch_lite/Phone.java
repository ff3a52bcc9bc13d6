/*
 * Starts MainActivity under Robolectric and acts on it as a user would. Every action ends by
 * idling the main looper, so posted work such as fragment commits has run before the next lookup;
 * screen() and list() also idle, and list() lays the list out so its rows can be read. The dialog
 * helpers are static because they act on the latest alert dialog Robolectric saw, not on this
 * activity. Chaining methods return this, so a test can write new Phone().open(key).addNote(title,
 * text).
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives the phone's screens as a user does: starts MainActivity, taps settings, buttons, list
 * rows and dialog buttons. Used by the tests.
 */
class Phone
{
	/**
	 * setup() runs the activity through create, start, resume and visible, so the settings screen
	 * is on show as soon as a Phone exists.
	 */
	final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

	static void idle()
	{
		// Runs every task queued on the main looper now, so fragment transactions and posted
		// clicks have taken effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The fragment on show. */
	Fragment screen()
	{
		idle();
		return activity.getFragmentManager().findFragmentById(R.id.container);
	}

	/** The list on show, laid out so that its rows exist. */
	ListView list()
	{
		ListView list = (ListView)screen().getView().findViewById(android.R.id.list);
		// A ListView only creates row children during layout. With a 480 by 2000 pixel area, a
		// list whose rows fit gets one child per position, so getChildAt(i) is the row at position
		// i.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list;
	}

	/** Taps the setting with this key. */
	Phone open(String key)
	{
		// Every setting with a matching key is tapped. An unknown key taps nothing and still
		// returns this. The item cast means this works only on a list of Preference items.
		ListView list = list();
		for(int i = 0; i < list.getCount(); i++)
			if(key.equals(((Preference)list.getItemAtPosition(i)).getKey()))
				tapRow(i);
		return this;
	}

	/** A row with its own click listener takes the tap, else the list does. */
	void tapRow(int position)
	{
		ListView list = list();
		View row = list.getChildAt(position);
		// In the item-click path the position also serves as the item id.
		if(row.hasOnClickListeners())
			row.performClick();
		else
			list.performItemClick(row, position, position);
		idle();
	}

	void tapInRow(int position, int viewId)
	{
		list().getChildAt(position).findViewById(viewId).performClick();
		idle();
	}

	void tap(int viewId)
	{
		screen().getView().findViewById(viewId).performClick();
		idle();
	}

	static AlertDialog dialog()
	{
		return (AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Types into a field of the dialog on show; -1 for the field that has no id. */
	static void type(int fieldId, String text)
	{
		// -1 takes the view set on the dialog with setView, which must then be the EditText
		// itself.
		EditText field = (EditText)(fieldId == -1 ? shadowOf(dialog()).getView() : dialog().findViewById(fieldId));
		field.setText(text);
	}

	static void press(int button)
	{
		// button is AlertDialog.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, and the latest
		// dialog must have that button.
		dialog().getButton(button).performClick();
		idle();
	}

	Phone addNote(String title, String text)
	{
		// Expects the add button to open a dialog with edit_nom and edit_text fields, which its
		// positive button saves.
		tap(R.id.btn_add);
		type(R.id.edit_nom, title);
		type(R.id.edit_text, text);
		press(AlertDialog.BUTTON_POSITIVE);
		return this;
	}

	Phone addWord(String word)
	{
		tap(R.id.btn_add);
		// The word dialog's only field has no id, hence -1.
		type(-1, word);
		press(AlertDialog.BUTTON_POSITIVE);
		return this;
	}

	/** Taps the up arrow. */
	void up()
	{
		// android.R.id.home is the menu item id the framework gives to the up arrow.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		idle();
	}
}
