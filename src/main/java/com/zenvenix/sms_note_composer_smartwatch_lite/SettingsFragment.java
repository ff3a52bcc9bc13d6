package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		//On ajou la vue XML des préférences aux préférences
		addPreferencesFromResource(R.xml.preferences);
		//On enregistre qui gère les clics
		findPreference("mes_notes").setOnPreferenceClickListener(this);
		findPreference("mes_mots").setOnPreferenceClickListener(this);
		findPreference("languages").setOnPreferenceClickListener(this);
		findPreference("color").setOnPreferenceClickListener(this);
		findPreference("rate_app").setOnPreferenceClickListener(this);
		findPreference("my_apps").setOnPreferenceClickListener(this);
		findPreference("buy_prenium_version").setOnPreferenceClickListener(this);
		findPreference("contact_me").setOnPreferenceClickListener(this);
	}

	@Override
	public boolean onPreferenceClick(Preference pref)
	{
		// Each screen below goes on the back stack, so Back brings the settings back and onResume
		// restores the title.
		String key = pref.getKey();
		//Si on clic sur "Mes notes"
		if(key.equals("mes_notes"))
		{
			//On affiche la liste des notes
			getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.container, new NotesFragment())
				.addToBackStack(null)
				.commit();
			//On afiche la bouton retour
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			//On définit le titre en fonction
			getActivity().setTitle(getString(R.string.my_notes));
		}
		//Si on clic sur "Mes mots"
		else if(key.equals("mes_mots"))
		{
			//On affiche la liste des mots
			getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.container, new WordsFragment())
				.addToBackStack(null)
				.commit();
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			getActivity().setTitle(getString(R.string.my_words));
		}
		//Si on clic sur "Langues"
		else if(key.equals("languages"))
		{
			//On affiche la liste des langues
			getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.container, new LanguageFragment())
				.addToBackStack(null)
				.commit();
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			getActivity().setTitle(getString(R.string.langue_saisie));
		}
		//Si on clic sur "Couleur"
		else if(key.equals("color"))
		{
			//On affiche la choix de la couler
			getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.container, new ColorPickerFragment())
				.addToBackStack(null)
				.commit();
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
			getActivity().setTitle(getString(R.string.color));
		}
		//Si on clic sur "Noter"
		else if(key.equals("rate_app"))
		{
			//On ouvre le Play Store sur la page de l'application
			startActivity(new Intent(Intent.ACTION_VIEW, 
            Uri.parse("market://details?id="+getActivity().getPackageName())));
		}
		//Si on clic sur "Mes applications"
		else if(key.equals("my_apps"))
		{
			//On ouvre la recherche de la Play Store sur mes applications
			startActivity(new Intent(Intent.ACTION_VIEW, 
            Uri.parse("market://search?q=pub:Sample+Developer")));
		}
		//Si on clic sur "Acheter la version premium"
		else if(key.equals("buy_prenium_version"))
		{
			//On ouvre le Play Store sur la page de la version premium
			startActivity(new Intent(Intent.ACTION_VIEW, 
            Uri.parse("market://details?id=com.zenvenix.sms_note_composer_smartwatch")));
		}
		//Si on clic sur "contact_me"
		else if(key.equals("contact_me"))
		{
			//On ouvre un émail avec les informations nécessaires
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			// Stays empty if the package lookup fails, so the subject is then the app name
			// followed by a space.
			String version = "";
			try
			{
				PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
				version = pInfo.versionName;
			}
			catch (PackageManager.NameNotFoundException e) {}
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)+" "+version);
		    // EXTRA_EMAIL must be a String array; a single String is not read as a recipient.
		    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"developer@mail.example"});
		    emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.android_version)+" : "+Build.VERSION.RELEASE+"\n");

		    emailIntent.setType("text/plain");
		    startActivity(Intent.createChooser(emailIntent, getString(R.string.send_message)));
		}
		
		// Always true, so every click counts as handled here.
		return true;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		//Lorsque l'on revient sur les préférences on réaffiche les élément par défaut de la Actionbar
		getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		getActivity().setTitle(getString(R.string.app_name));
	}
}
