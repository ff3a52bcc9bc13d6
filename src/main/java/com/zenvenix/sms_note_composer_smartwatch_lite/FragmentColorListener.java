/*
 * Copies each reported colour into the fragment's textColor and the preview's textColor, then
 * invalidates the preview so it redraws.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

class FragmentColorListener implements OnColorChangeListener
{
	final ColorPickerFragment fragment;

	FragmentColorListener(ColorPickerFragment f)
	{
		fragment = f;
	}

	@Override
	public void onColorChanged(int color)
	{
		fragment.textColor = color;
		fragment.smartwatch.textColor = color; 
		fragment.smartwatch.invalidate();
	}
}
