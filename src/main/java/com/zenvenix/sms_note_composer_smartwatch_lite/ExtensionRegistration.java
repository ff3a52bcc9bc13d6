package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.ContentValues;
import android.content.Context;

public class ExtensionRegistration extends com.sonyericsson.extras.liveware.extension.util.c.j
{
	//Gestionnaire d'enregistrement de l'extension auprès de la SmartWatch
	Context context;
	
	//Constructeur
	public ExtensionRegistration(Context context)
	{
		super();
		// A context is required because every value below is read from it.
		if(context == null)
			throw new IllegalArgumentException("context == null");
		
		this.context = context;
	}
	
	@Override
	public int a()
	{
		//Version de l'API de notification requise
		return 0;
	}
	
	/**
	 * Accepts only a screen of exactly the size ExtensionControl reports for this context.
	 */
	@Override
	public boolean a(int width, int height)
	{
		//On accepte seulement les dimensions gérées par l'extension
		return width == ExtensionControl.getDisplayWidth(context) && height == ExtensionControl.getDisplayHeight(context);
	}

	@Override
	public boolean b()
	{
		return true;
	}

	@Override
	public int d()
	{
		return 0;
	}
	
	@Override
	public ContentValues c()
	{
		//On crée un "tableau" avec toutes les informations nécessaires liées à notre extension
		final ContentValues registrationValues = new ContentValues();
		registrationValues.put("name", context.getString(R.string.app_name));
		registrationValues.put("extension_key", "com.zenvenix.sms_note_composer_smartwatch.key");
		registrationValues.put("iconLargeUri", com.sonyericsson.extras.liveware.extension.util.g.a(context, R.drawable.ic_launcher));
		//On met une icone à 48*48 px
		registrationValues.put("extension48PxIconUri", com.sonyericsson.extras.liveware.extension.util.g.a(context, R.drawable.icon_extension48));
		// Registers the same value that a() returns.
		registrationValues.put("notificationApiVersion", a());
		registrationValues.put("packageName", context.getPackageName());
		// The settings activity must be MainActivity at the root of the app package.
		registrationValues.put("configurationActivity", context.getPackageName()+".MainActivity");
		return registrationValues;
	}
	
	@Override
	public int e()
	{
		return 2;
	}

	@Override
	public int f() {
		return 0;
	}
}
