/*
 * Lists the language names and saves the tapped one's code under "language" in default
 * preferences. onActivityCreated loads the names, sets selectedIndex from languageIndex and
 * installs a LanguageAdapter that highlights that row. onItemClick moves selectedIndex, saves the
 * code and asks the adapter to redraw.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.app.ListFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.Locale;

public class LanguageFragment extends ListFragment implements AdapterView.OnItemClickListener
{
	/**
	 * Entries must follow the same order as R.array.languages, since a tapped row's position
	 * indexes this array; a names array with more than twelve entries would run past its end.
	 */
	static String languageCodes[] = { "en", "fr", "de", "es", "it", "du", "pl", "pt", "ro", "no", "sv", "cs" };
	String languageNames[];
	SharedPreferences prefs;
	int selectedIndex = 0;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		languageNames = getActivity().getResources().getStringArray(R.array.languages);

		selectedIndex = languageIndex(prefs);
		
		setListAdapter(new LanguageAdapter(this, getActivity(), android.R.layout.simple_list_item_1, languageNames));
		getListView().setOnItemClickListener(this);
	}
	
	/**
	 * The input language's position in languageCodes. The watch's keyboard reads it this way too.
	 */
	static int languageIndex(SharedPreferences prefs)
	{
		String lang = prefs.getString("language", "");
		
		// With no saved choice, the system language is used. A code not in the list gives index
		// 0, which is English.
		if(lang.equals(""))
			lang = Locale.getDefault().getLanguage();
		// For example, no saved value on a French system gives "fr" and returns 1.
		for(int i=0; i<languageCodes.length; i++)
			if(languageCodes[i].equals(lang))
				return i;
		return 0;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		selectedIndex = position;
		SharedPreferences.Editor edit = prefs.edit();
		edit.putString("language", languageCodes[position]);
		edit.commit();
		((BaseAdapter)getListAdapter()).notifyDataSetChanged();
	}
}
