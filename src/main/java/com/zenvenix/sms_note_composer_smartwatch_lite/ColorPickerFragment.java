/*
 * Lets the user pick the text colour: the picker's choice is kept in textColor and mirrored on the
 * smartwatch preview through FragmentColorListener. The colour is read from default preferences
 * under "text_color", red when absent, and written back in onStop. onActivityCreated relies on the
 * views that onCreateView found, and the fragment lifecycle runs onCreateView first.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ColorPickerFragment extends Fragment
{
	int textColor = Color.RED;
	SharedPreferences prefs;
	ColorPickerView colorPicker;
	SmartwatchView smartwatch;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		textColor = prefs.getInt("text_color", Color.RED);
		// Passing false sets hue, saturation and value without calling invalidate.
		colorPicker.setFromColor(textColor, false);
		smartwatch.textColor = textColor;
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_color, container, false);
        colorPicker = (ColorPickerView)rootView.findViewById(R.id.color_picker);
        colorPicker.setOnColorChangeListener(new FragmentColorListener(this) );
        smartwatch = (SmartwatchView)rootView.findViewById(R.id.smartwatchView);
        return rootView;
    }
    
    @Override
    public void onStop()
    {
    	SharedPreferences.Editor editor = prefs.edit();
    	editor.putInt("text_color", textColor);
    	editor.commit();
    	
    	super.onStop();
    }
}
