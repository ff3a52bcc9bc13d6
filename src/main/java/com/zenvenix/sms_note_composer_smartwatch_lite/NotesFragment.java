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
import java.util.Date;

public class NotesFragment extends ListFragment implements View.OnClickListener
{
	SQLiteDatabase db;
	ArrayList<Note> notes = new ArrayList<Note>();
	
	public NotesFragment()
	{
		super();
	}
	
	/**
	 * Shares database.sqlite with WordsFragment. Whichever opens it first creates both tables, so
	 * both schemas must stay the same.
	 */
	public void openDatabase()
	{
		//On prend le fichier de base de données
		File f = getActivity().getDatabasePath("database.sqlite");
		// Checked before opening, because openOrCreateDatabase creates the file and would hide a
		// first run.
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
			db.execSQL("CREATE TABLE Note (nom TEXT,text TEXT,date_creation BIGINT,date_modification BIGINT)");
		}
		//S'il existait déjà
		else
			readNotes(db, notes);
	}
	
	/**
	 * Adds the notes of table Note to the list, in table order. The watch reads them this way too.
	 */
	static void readNotes(SQLiteDatabase db, ArrayList<Note> notes)
	{
		// Column order here must match the Note constructor: id, title, text, creation date,
		// modification date.
		Cursor cusr = db.query("Note", new String[]{"rowid","nom","text","date_creation","date_modification"}, null, null, null, null, null);
		//On récupère toutes les notes
		if(cusr.moveToFirst())
		{
			do
			{
				notes.add(new Note(cusr.getLong(0),cusr.getString(1),cusr.getString(2),cusr.getLong(3),cusr.getLong(4)));
			}while(cusr.moveToNext());
		}
		cusr.close();
	}
	
	//Pour supprimer une note
	public void deleteNote(Note n)
	{
		notes.remove(n);
		((BaseAdapter)this.getListAdapter()).notifyDataSetChanged();
		// Notes are keyed by SQLite rowid, held in noteId.
		db.delete("Note", "rowid="+n.noteId, null);
	}
	
	//Pour modifier une note
	public void updateNote(Note n,String nom,String text)
	{
		//Attribution des nouvelles informations
		n.title = nom;
		n.content = text;
		// Only the modification date changes; the creation date is kept.
		n.modifiedDate = new Date(System.currentTimeMillis());
		((BaseAdapter)this.getListAdapter()).notifyDataSetChanged();
		
		ContentValues valeurs = new ContentValues();
		valeurs.put("nom", nom);
		valeurs.put("text", text);
		valeurs.put("date_modification", n.modifiedDate.getTime());
		//Mise a jour des informations de la note dans la base de données
		db.update("Note", valeurs, "rowid="+n.noteId, null);
	}
	//Pour ajouter une nouvelle note
	public void addNote(String nom,String text)
	{
		//nouvelle note
		ContentValues valeurs = new ContentValues();
		long ms = System.currentTimeMillis();
		valeurs.put("nom", nom);
		valeurs.put("text", text);
		valeurs.put("date_creation", ms);
		valeurs.put("date_modification", ms);
		// insert returns the new rowid, or -1 on failure; that value becomes the note's id.
		long i = db.insert("Note", null, valeurs);
		// A new note has the same creation and modification time.
		notes.add(new Note(i,nom,text,ms,ms));
		((BaseAdapter)this.getListAdapter()).notifyDataSetChanged();
	}
	
	//Pour afficher la boite de dialog de création/édition de note
	public void showNoteDialog(Note n)
	{
		//Cette boite comporte 2 boutons et un champ de saisie
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
		// A null note means create: empty fields and "new" labels; otherwise the fields are
		// prefilled for editing.
		final View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_note, null);
		//On pré remplis le champ de saisie avec les informations de la note en cour d'édition sinon vide
		if(n!=null)
		{
			EditText e = (EditText)v.findViewById(R.id.edit_nom);
			e.setText(n.title);
			e = (EditText)v.findViewById(R.id.edit_text);
			e.setText(n.content);
		}
		dialogBuilder.setTitle(getString(n==null?R.string.new_note:R.string.edit_note))
			.setView(v);

		//On ajoute le bouton et on attribut un gestionnaire de clic
		dialogBuilder.setPositiveButton(getString(n==null?R.string.add:R.string.edit), new SaveNoteListener(this, v, n));
		//On ajoute le bouton et on attribut un gestionnaire de clic
		dialogBuilder.setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this));
		dialogBuilder.show();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Must run before the adapter is set, so notes and db are ready when the list first counts
		// rows.
		openDatabase();
		//Juste avant que la vue soit effectivement créé, on lui donne son adapter
		setListAdapter(new NoteListAdapter(this,getActivity()));
	}
	
	@Override
	public void onClick(View v)
	{
		//Lorsque l'on clic sur le bouton ajouter note de la vue du framgent
		if(v.getId()==R.id.btn_add)
			//On affiche la boite de dialog de création de note
			showNoteDialog(null);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//On crée la vue en associant le layout XML (layout_list_fragment)
		View v = inflater.inflate(R.layout.layout_list_fragment, container, false);
		//On gère les clics sur le bouton ajouter note
		v.findViewById(R.id.btn_add).setOnClickListener(this);
		((Button)v.findViewById(R.id.btn_add)).setText(getString(R.string.add_note));
		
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
