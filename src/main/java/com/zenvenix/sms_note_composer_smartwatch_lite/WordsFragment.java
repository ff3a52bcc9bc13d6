package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.app.AlertDialog;
import android.app.ListFragment;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shares database.sqlite and its two tables with NotesFragment.
 */
public class WordsFragment extends ListFragment implements View.OnClickListener
{
	SQLiteDatabase db;
	ArrayList<String> words = new ArrayList<String>();
	
	public WordsFragment()
	{
		super();
	}
	
	public void openDatabase()
	{
		//On prend le fichier de base de données
		File f = getActivity().getDatabasePath("database.sqlite");
		// Checked before opening, because openOrCreateDatabase creates the file.
		boolean existe = f.exists();
		//Si elle existe pas
		if(!existe)
			//On crée le dossier des bases de données
			new File("/data/data/"+getActivity().getPackageName()+"/databases").mkdir();
		
		//On l'ouvre
		db = SQLiteDatabase.openOrCreateDatabase(f.getAbsolutePath(), null);

		//Si elle n'exsitait pas
		if(!existe)
		{
			//On crée les tables
			db.execSQL("CREATE TABLE Mot (mot TEXT)");
			// Both tables are created here too, so either fragment can open the database first.
			db.execSQL("CREATE TABLE Note (nom TEXT,text TEXT,date_creation BIGINT,date_modification BIGINT)");
		}
		//S'il existait déjà
		else
			readWords(db, words);
	}
	
	/**
	 * Adds the words of table Mot to the list. The watch reads them this way too.
	 */
	static void readWords(SQLiteDatabase db, ArrayList<String> words)
	{
		// Words load in table order with duplicates kept.
		Cursor cusr = db.query("Mot", new String[]{"mot"}, null, null, null, null, null);
		//On récupère tous les mots
		if(cusr.moveToFirst())
		{
			do
			{
				words.add(cusr.getString(0));
			}while(cusr.moveToNext());
		}
		cusr.close();
	}
	
	//Pour supprimer un mot
	public void deleteWord(String w)
	{
		// For a duplicate word, the list and the table both lose every copy.
		words.removeAll(Collections.singleton(w));
		db.delete("Mot", "mot=?", new String[]{w});
		((BaseAdapter)this.getListAdapter()).notifyDataSetChanged();
	}
	
	//Pour ajouter un nouveau mot
	public void addWord(String word)
	{
		// The list changes first, then the table, then the view.
		words.add(word);
		//On enregistre l'information dans la base de données
		ContentValues valeurs = new ContentValues();
		valeurs.put("mot", word);
		db.insert("Mot", null, valeurs);
		((BaseAdapter)this.getListAdapter()).notifyDataSetChanged();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Must run before the adapter is set, so words and db are ready.
		openDatabase();
		//Juste avant que la vue soit effectivement créé, on lui donne son adapter
		setListAdapter(new NoteAdapter(this,getActivity()));
	}
	
	@Override
	public void onClick(View v)
	{
		//Lorsque l'on clic sur le bouton ajouter mot de la vue du framgent
		if(v.getId()==R.id.btn_add)
		{
			//On affiche la boite de dialog de création de mot
			//Cette boite comporte 2 boutons et un champ de saisie
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			// A single-line field keeps newlines out of a word.
			EditText addNewWord = new EditText(getActivity());
			addNewWord.setSingleLine(true);
			builder.setTitle("New word").setView(addNewWord);
			
			//Le champ contiendra le nouveau mot à inscrire
			
			//On ajoute le bouton et on attribut le gestionnaire de clics
			builder.setPositiveButton("Add", new SaveWordListener(this, addNewWord));
			
			//On ajoute le bouton et on attribut le gestionnaire de clics
			builder.setNegativeButton("Cancel", new CancelWordListener(this));
			
			//On affiche la boite de dialog
			builder.show();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//On crée la vue en associant le layout XML (layout_list_fragment)
		View v =  inflater.inflate(R.layout.layout_list_fragment, container, false);
		//Le bouton avec l'id "btn_add" est celui avec l'option ajouter mot
		((Button)v.findViewById(R.id.btn_add)).setText(getString(R.string.add_word));
		//On gère les clics sur le bouton ajouter mot
		v.findViewById(R.id.btn_add).setOnClickListener(this);
		
		return v;
	}
	
	@Override
	public void onDestroy()
	{
		//On ferme la base de données
		db.close();
		// Closes db, so nothing may use it after this point.
		super.onDestroy();
	}
}
