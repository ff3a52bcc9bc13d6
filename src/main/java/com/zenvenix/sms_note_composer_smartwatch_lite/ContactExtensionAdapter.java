package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.a.b;

import java.util.ArrayList;

// Cette classe est un adaptateur qui fait le lien entre nos descriptions de numéros / contacts spécifique à l'application SC2T
// et l'adaptateur générique de Smartconnect. Elle fait en quelques sorte office de classe intermédiaire entre les deux avec
// ce petit plus que l'on entrera aussi les chaînes de caractères dans cet adaptateur pour les afficher via l'extension de la smartwatch.

public class ContactExtensionAdapter extends ExtensionAdapter
{
	String[] numbers;
	TagEntry[] contacts;
	ExtensionControl control;
	
	// Cet adapteur peut recevoir soit une liste de contacts | nombres, soit une liste de combinaisons préformées
	public ContactExtensionAdapter(ExtensionControl c, ArrayList<ContactNumber> contactsNumbers)
	{
		control = c;
		contacts = new TagEntry[contactsNumbers.size()];
		numbers = new String[contactsNumbers.size()];
		for(int i=0; i<contactsNumbers.size(); i++)
		{
			contacts[i] = contactsNumbers.get(i).contact;
			numbers[i] = contactsNumbers.get(i).number;
		}
	}
	
	/**
	 * Either array may be null; getContact and getNumber then return null for every index.
	 */
	public ContactExtensionAdapter(ExtensionControl c, TagEntry[] contacts, String[] numbers )
	{
		control = c;
		this.contacts = contacts;
		this.numbers = numbers;
	}
	
	@Override
	public int getCount()
	{
		// Counts from contacts when present, otherwise from numbers.
		return(contacts != null ? contacts.length : numbers.length);
	}
	
	@Override
	public Object getItem(int index)
	{
		return(null);
	}
	
	public TagEntry getContact(int index)
	{
		return(contacts != null ? contacts[index] : null);
	}

	public String getNumber(int index)
	{
		return(numbers != null ? numbers[index] : null);
	}

	@Override
	public b createItem(int listReference, int position)
	{
		b item = super.createItem(listReference, position);
		
        // The layout follows what is present. No number gives the contact layout, no contact gives
        // the number layout, and both give the combined one.
        TagEntry contact = getContact(position);
        String number = getNumber(position);
        Bitmap photo = null;
        Bundle textContact = null, textNumber = null, bmContact = null;
        
        // Selon ce dont on se sert comme eléments, on définit le layout à utiliser
        if(number == null)
        	item.b = R.layout.extension_item_contact;
        else if(contact == null)
        	item.b = R.layout.extension_item_numero;
        else
        	item.b = R.layout.extension_item_contact_numero;
		
        // On ajoute ce qui doit être remplacer dans le layout
        if(contact != null)
	        photo = control.getContactPhoto(contact);
        if(number != null)
			textNumber = ExtensionControl.createTextBundle(R.id.txt_numero, number);
        if(contact != null)
			textContact = ExtensionControl.createTextBundle(R.id.txt_nom, contact.title);
        // The photo is scaled to 35 by 44 without filtering, converted to bytes, and then its
        // bitmap is recycled.
        if(photo != null)
        {
			// Il faut rendre la photo aux bonnes dimensions
			photo = Bitmap.createScaledBitmap(photo, 35, 44, false);
			
			bmContact = new Bundle();
			bmContact.putInt("layout_reference", R.id.photo);
			bmContact.putByteArray("data", control.toByteArray(photo));
			photo.recycle();
        }
		
        // On concatène le tout
		ArrayList<Bundle> extras = new ArrayList<Bundle>();
		// Bundles go in the order name, number, photo, skipping any that are absent.
		if(textContact	!= null)
			extras.add(textContact);
		if(textNumber != null)
			extras.add(textNumber);
		if(bmContact != null)
			extras.add(bmContact);
		
		item.e = extras.toArray(new Bundle[0]);
		return(item);
	}
}
