/*
 * Turns each note of a list into a watch list item. createItem starts from the base item, which
 * holds the list reference and position, then sets a layout and text bundles from the note at that
 * position.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.a.b;

import java.util.ArrayList;

public class NoteExtensionAdapter extends ExtensionAdapter
{
	ArrayList<Note> notes;
	
	public NoteExtensionAdapter(ArrayList<Note> notes)
	{
		this.notes = notes;
	}
	
	@Override
	public int getCount()
	{
		return(notes.size());
	}
	
	@Override
	public Object getItem(int index)
	{
		return(getNote(index));
	}
	
	public Note getNote(int index)
	{
		return(notes.get(index));
	}
	
	@Override
	public b createItem(int listReference, int position)
	{
		b item = super.createItem(listReference, position);
		
        Note note = getNote(position);
        // Every item shows its place out of the total; position 0 of 3 notes gives "1/3".
        Bundle textPage = ExtensionControl.createTextBundle(R.id.num_page, ""+ (position+1)+"/"+getCount());
        
        // Selon ce dont on se sert comme eléments, on définit le layout à utiliser
        if(note.title.equals(""))
        {
        	// An empty title uses the text-only layout with the content and page number; any other
        	// title adds the name bundle before the content and page.
        	item.b = R.layout.extension_item_text;
    		item.e = new Bundle[]{ExtensionControl.createTextBundle(R.id.text, note.content), textPage};
        }
        else
        {
    		item.b = R.layout.extension_item_note;
    		item.e = new Bundle[]{ExtensionControl.createTextBundle(R.id.txt_nom, note.title), ExtensionControl.createTextBundle(R.id.txt_text, note.content), textPage};
        }
        
        return(item);
	}
}
