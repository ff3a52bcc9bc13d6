package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

//La liste des notes
public class NoteListAdapter extends BaseAdapter implements View.OnClickListener
{
	LayoutInflater inflater;
    DateFormat dateFormat;
	/**
	 * Rows come straight from fragment.notes, so that list and this adapter must change together.
	 */
	final NotesFragment fragment;
	
	public NoteListAdapter(NotesFragment fragment,Context ctx)
	{
		super();
		this.fragment = fragment;
		//On initialise l'inflater
		inflater = LayoutInflater.from(ctx);
        //pour mettre la date en forme
        dateFormat = SimpleDateFormat.getInstance();
	}
	@Override
	public int getCount()
	{
		return fragment.notes.size();
	}
	@Override
	public Object getItem(int position)
	{
		return fragment.notes.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// The id is the list position, not the rowid, so it changes when earlier notes are
		// removed.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		//On récupère les informations de la note
		Note n = (Note)getItem(position);
		// Recycled rows keep the old note's views; every field and tag below must be set again for
		// each position.
		NoteViewHolder holder;
		//Si la vue contenant le layout de la note n'a pas été créé
		if(convertView==null)
		{
			//On utilise l'inflater pour créer la vue à partir du layout XML
			convertView = inflater.inflate(R.layout.item_note, null);
			//Si la vue en question a été crée on se sert du ViewHolder pour récupérer les champs de saisie
			holder = new NoteViewHolder(this);
			holder.nameView = (TextView)convertView.findViewById(R.id.txt_nom);
			holder.textView = (TextView)convertView.findViewById(R.id.txt_text);
			holder.deleteButton = (ImageButton)convertView.findViewById(R.id.btn_delete);
			//On gère les clics sur le bouton de suppression
			holder.deleteButton.setOnClickListener(this);
			holder.datesView = (TextView)convertView.findViewById(R.id.txt_dates);
			//On gère le clic sur la vue
			convertView.setOnClickListener(this);
			//On enregistre le Holder
			convertView.setTag(holder);
		}
		//Sinon
		else
		{
			//On récupère le Holder
			holder = (NoteViewHolder)convertView.getTag();
		}
		
		//Note. (Les informations de la vue actuelle (convertView) sont ceux de la précédente (celle dans laquelle il y avait la note précédent dans la liste)
	    //à cause du système de cache pour optimiser les performances,
		//note qui est donc à supprimer puis à ajouter les informatiosn de la nouvelle
		
		//donc on attribut les bonnes informations dans les DataSet
		
		//On remplis les champs de saisie grace aux champs de la note
	    holder.nameView.setText(n.title);
	    holder.textView.setText(n.content);
	    // The delete handler reads the note from this tag.
	    holder.deleteButton.setTag(n);
	    // Dates use the default locale's short format; only the labels are marked up as HTML.
	    holder.datesView.setText(Html.fromHtml("<b>"+fragment.getString(R.string.creation)+" :</b> "+dateFormat.format(n.createdDate)+"<br/><b>"+fragment.getString(R.string.modification)+" :</b> "+dateFormat.format(n.modifiedDate)));
	    // Row clicks read the note from the holder stored as the row's tag.
	    holder.note = n;
	    
	    return convertView;
	}
	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			// The root view of item_note must have id R.id.layout, or row clicks go unhandled.
			case R.id.layout :
				fragment.showNoteDialog(((NoteViewHolder)v.getTag()).note);
				break;
			case R.id.btn_delete :
				fragment.deleteNote((Note)v.getTag());
		}
	}
}
