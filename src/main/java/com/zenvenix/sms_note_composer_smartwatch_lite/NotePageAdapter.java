package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Adapter over precomputed page strings; the position picks the page.
 */
public class NotePageAdapter extends ExtensionAdapter
{
	String[] pages;
	
	public NotePageAdapter(String[] pages)
	{
		super();
		
		this.pages = pages;
	}
	
	/**
	 * Returns {width, height} in pixels of the text view tv_id once layout_id is laid out at
	 * exactly width x height.
	 */
	public static int[] measureView(Context ctx, int layout_id, int tv_id, int width, int height)
	{
		//On initialise l'inflater
		LayoutInflater inflater= LayoutInflater.from(ctx);
		//On crée une vue vide pour ajouter la vue cible du layout pour trouver ses mesures
		ViewGroup viewGroup = new FrameLayout(ctx);
		//On convertit le layout en vue
		ViewGroup parent = (ViewGroup)inflater.inflate(layout_id, null);
		//On retrouve la vue textview dans le layout
		View textView = parent.findViewById(tv_id);
		//On ajoute la vue contenant le textview à la vue vide
		viewGroup.addView(parent);
		//On simule un layout avec les dimensions "idéales"
        viewGroup.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        //On donne un layout à la vue vide
        viewGroup.layout(0, 0, width, height);
		//On retourne la largeur et la hauteur
		return (new int[]{textView.getWidth(), textView.getHeight()});
	}
	
	/**
	 * Cuts text into pages whose lines fit the text view's height. Joined back in order, the pages
	 * give the whole text again.
	 */
	public static String[] splitPages(Context ctx, String text, int layout_id, int tv_id, int width, int height)
	{
		//On initialise l'inflater
		LayoutInflater inflater= LayoutInflater.from(ctx);
		//On crée une vue vide pour ajouter la vue cible du layout pour trouver ses mesures
		ViewGroup viewGroup = new FrameLayout(ctx);
		//On convertit le layout en vue
		ViewGroup parent = (ViewGroup)inflater.inflate(layout_id, null);
		//On retrouve la vue textview dans le layout
		TextView textView = (TextView)parent.findViewById(tv_id);
		//On ajoute la vue contenant le textview à la vue vide
		viewGroup.addView(parent);
		//On simule un layout avec les dimensions "idéales"
        viewGroup.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        //On donne un layout à la vue vide
        viewGroup.layout(0, 0, width, height);
        //On donne la chaine au textview
        textView.setText(text);
        
        //On définit le nombre de lignes par pages avec hauteur du textview/hauteur d'une ligne
        int numLinesPerPage = textView.getHeight()/textView.getLineHeight();
        
        //On enregistre le nombre de lignes totales
        int totalLinesCount = textView.getLineCount();
        //On initialise le tableau pour accueillir les sous chaines
        String[] splittings = new String[(totalLinesCount-1)/numLinesPerPage+1];
        //Pour chaque sous chaine
        for(int i=0;i<splittings.length;i++)
        {
        	//On définit une fin de page pour la ligne totale
        	int end = (i+1)*numLinesPerPage-1;
        	// Only the last page can run past the final line; it is clipped to the last line.
        	if(end>=totalLinesCount)
        		end = totalLinesCount - 1;
        	//et on ajoute au tableau la page en retrouvant la position du caractère de début de ligne et celle du caractère de fin de ligne
        	splittings[i] = text.substring(textView.getLayout().getLineStart(i*numLinesPerPage), textView.getLayout().getLineEnd(end));
        }
        
        return splittings;
	}
	
	public static String[] paginate(Context ctx, String text, int layout_id_1, int tv_id_1, int layout_id_2, int tv_id_2, int width, int height)
	{
        //On mesure la zone de texte du premier layout puis on découpe le texte avec le second
        int[] size = measureView(ctx, layout_id_1, tv_id_1, width, height);
        // The text area measured in the first layout becomes the exact size of the second layout,
        // which does the split.
        return splitPages(ctx, text, layout_id_2, tv_id_2, size[0], size[1]);
	}

	@Override
	public int getCount()
	{
		return pages.length;
	}
	
	@Override
	public com.sonyericsson.extras.liveware.extension.util.a.b createItem(int listReference, int position)
	{
		// The page label is 1-based: position 0 of 3 pages shows "1/3".
		com.sonyericsson.extras.liveware.extension.util.a.b item = super.createItem(listReference, position);
		
		item.b = R.layout.extension_item_text;
        item.e = new Bundle[] {
                ExtensionControl.createTextBundle(R.id.text, pages[position]),
                ExtensionControl.createTextBundle(R.id.num_page, (position+1) + "/" + getCount()),
        };
		
		return item;
	}
	
	public String getPage(int pos)
	{
		return pages[pos];
	}

	@Override
	public Object getItem(int position) {
		return getPage(position);
	}
}
