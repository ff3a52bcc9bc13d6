/*
 * Holds one note's id, title, content and dates. The short constructor sets noteId to -1 and
 * leaves both dates null.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import java.util.Date;

public class Note
{
	long noteId;
	String title;
	String content;
	Date createdDate;
	Date modifiedDate;
	
	public Note(long noteId, String title, String content, long created, long modified)
	{
		this.noteId = noteId;
		this.title = title;
		this.content = content;
		createdDate = new Date(created);
		modifiedDate = new Date(modified);
	}
	
	public Note(String title, String content)
	{
		this.title = title;
		this.content = content; 
		noteId = -1;
	}
	
	@Override
	public String toString()
	{
		// A title "A" with content "b" gives "A (b)".
		return(title + " ("+content+")");
	}
}
