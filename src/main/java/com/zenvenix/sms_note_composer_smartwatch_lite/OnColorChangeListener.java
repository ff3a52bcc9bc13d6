/*
 * Receives each new colour, as a packed RGB int, from ColorPickerView.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

public interface OnColorChangeListener
{
	void onColorChanged(int color);
}
