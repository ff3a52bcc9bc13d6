package com.zenvenix.sms_note_composer_smartwatch_lite;

// Classe pour stocker les contacts et leurs numéros associés
public class ContactNumber
{
	TagEntry contact;
	String number;
	
	/**
	 * Holds one contact with one number. ContactExtensionAdapter copies both fields into parallel
	 * arrays.
	 */
	ContactNumber(TagEntry p, String num)
	{
		contact = p;
		number = num;
	}
}
