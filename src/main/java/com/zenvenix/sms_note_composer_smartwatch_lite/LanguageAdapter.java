/*
 * Shows language names with the default row view, painting the row at the fragment's selectedIndex
 * light blue.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

class LanguageAdapter extends ArrayAdapter<String>
{
	final LanguageFragment fragment;
	
	LanguageAdapter( LanguageFragment f, Context context, int textViewResourceId, String[] objects )
	{
		super(context, textViewResourceId, objects);
		fragment = f;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
        View row = super.getView(position, convertView, parent);
        // Rows may be reused, so every row gets a colour; without the white branch, a recycled row
        // could keep an old highlight.
        row.setBackgroundColor( position == fragment.selectedIndex ? Color.rgb(150, 200, 240) : Color.WHITE );
        return(row); 
	}
}
