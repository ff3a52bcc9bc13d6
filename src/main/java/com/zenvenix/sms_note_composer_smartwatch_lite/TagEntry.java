/*
 * Holds a ranked title and a growing word list, and renders them as the title, a newline, then the
 * words joined by " - ".
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class TagEntry {
	
    String[] labels;
    
    int rank;
    
    String title;
    
    Bitmap icon;
    ArrayList<String> words;
    
    String[] aliases;

    public TagEntry(int rank, String title) {
        this.rank = rank;
        // A null title is stored as "?".
        this.title = title != null? title : "?";
        words = new ArrayList<String>();
    }
    
    public String joinWords(){
    	// For example, words A, B and C give "A - B - C", and an empty list gives "".
    	String str = "";
    	for (int i=0; i < words.size(); i++)
    		str = str + (i > 0 ? " - ": "") + words.get(i);
    	return str;
    }
    
    public void addWord(String word){
    	this.words.add(word);
    }

    @Override
    public String toString() {
        return title + "\n" + joinWords();
    }
}
