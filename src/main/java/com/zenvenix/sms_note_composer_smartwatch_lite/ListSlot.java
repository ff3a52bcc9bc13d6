/*
 * Holds a label with its column and span sizes, plus an optional text value with a start and end
 * range.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

class ListSlot
{
    final ExtensionControl owner;
    String label;
    int columnIndex;
    int rowSpan;
    int colSpan;
    int selected;
    int baseline;
    int start;
    int end;
    String value;

    ListSlot(ExtensionControl owner, String label, int columnIndex, int rowSpan, int colSpan)
    {
        super();
        this.owner=owner;
        this.label = label;
        this.columnIndex = columnIndex;
        this.rowSpan = rowSpan;
        this.colSpan = colSpan;
        // selected and start begin at -1, while end stays 0 and value stays null until setValue is
        // called.
        this.selected = -1;
        // This copies owner.currentIndex once, so later changes to the owner's index do not update
        // baseline.
        this.baseline = this.owner.currentIndex;
        this.start=-1;
        
        
    }
    
    void setValue(String value, int start, int end)
    {
    	this.value = value;
    	this.end = end;
    	this.start = start;
    }
}
