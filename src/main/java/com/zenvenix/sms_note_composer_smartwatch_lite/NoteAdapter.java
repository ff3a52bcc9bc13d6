/*
 * Backs the phone's list of the user's words: each row shows one word next to a delete button, and
 * the adapter itself listens to every button. getView inflates a row only when no recycled view is
 * given and keeps its views in a NoteRowHolder on the row's tag. onClick passes the tapped
 * button's word to fragment.deleteWord.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

//La liste des mots
public class NoteAdapter extends BaseAdapter implements View.OnClickListener
{
	LayoutInflater inflater;
	/**
	 * Rows come straight from fragment.words, a row a word.
	 */
	final WordsFragment fragment;
	
	public NoteAdapter(WordsFragment fragment, Context ctx)
	{
		super();
		this.fragment = fragment;
		inflater = LayoutInflater.from(ctx);
	}
	@Override
	public int getCount()
	{
		return fragment.words.size();
	}
	@Override
	public Object getItem(int position)
	{
		return fragment.words.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		// Positions double as ids, so an id names a row, not a word, and shifts after a deletion.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		NoteRowHolder holder;
		if(convertView==null)
		{
			convertView = inflater.inflate(R.layout.item_word, null);
			holder = new NoteRowHolder(this);
			holder.label = (TextView)convertView.findViewById(R.id.txt_nom);
			holder.actionButton = (ImageButton)convertView.findViewById(R.id.btn_delete);
			// Set once per inflated row; the same listener then serves whatever word the recycled
			// row shows later.
			holder.actionButton.setOnClickListener(this);
			convertView.setTag(holder);
		}
		else
			holder = (NoteRowHolder)convertView.getTag();
		
		String word = (String)getItem(position);
		holder.label.setText(word);
		// The delete handler reads the word from this tag.
		holder.actionButton.setTag(word);
		return convertView;
	}
	@Override
	public void onClick(View v)
	{
		fragment.deleteWord((String)v.getTag());
	}
}
