package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.a.b;

// Cette classe représente l'équivalent d'un adapter pour une ListeView
// Les dérivées de cette classe sont des classes de génération d'objets

public abstract class ExtensionAdapter
{
	public int columnIndex, rowIndex;
	Bundle[] extras;

	public abstract Object getItem(int index);
	public abstract int getCount();

	// Methode de création d'un objet géré par l'API
	// Fournit un élément de base qui associe juste la référence de la liste et la position
	public b createItem(int listReference, int position)
	{
		// The base item carries only the list reference and position. Subclasses call this first
		// and then set their own fields.
		b item = new b();
		item.a = listReference;
		item.c = position;
		item.d = position;
		return(item);
	}
}
