/*
 * Checks ColorPickerView both inside the phone's colour screen and on its own: touches on the
 * right-hand hue strip set the hue, touches on the square set saturation and value, and the chosen
 * colour reaches the watch preview's textColor, the saved text_color preference and the picker
 * when reopened. In these assertions hue runs from 0 to 999 and saturation and value up to 1000.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest
{
	/**
	 * Every picker gets this size by layout, since no parent measures it; the touch coordinates
	 * below are reckoned from it.
	 */
	static final int WIDTH = 400, HEIGHT = 410;

	static void touch(View view, float x, float y)
	{
		// Only a down event is sent, and the assertions show that it alone moves the picker.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	static ColorPickerView picker()
	{
		ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), null);
		picker.layout(0, 0, WIDTH, HEIGHT);
		return picker;
	}

	@Test
	public void pickedColourColoursThePreviewAndIsSavedOnLeaving()
	{
		Phone phone = new Phone().open("color");
		ColorPickerFragment fragment = (ColorPickerFragment)phone.screen();
		// Red is the colour shown when nothing is saved.
		assertEquals(0xFFFF0000, fragment.smartwatch.textColor);
		fragment.colorPicker.layout(0, 0, WIDTH, HEIGHT);
		// Hue strip, half way down: cyan.
		touch(fragment.colorPicker, WIDTH - 50, 10 + (HEIGHT - 20) / 2);
		assertEquals(Color.rgb(0, 255, 255), fragment.smartwatch.textColor);
		// Square, half saturation, full brightness.
		touch(fragment.colorPicker, (WIDTH - 150) / 2, 0);
		assertEquals(Color.rgb(127, 255, 255), fragment.smartwatch.textColor);

		// Leaving the screen is what saves the colour.
		phone.up();
		assertEquals(Color.rgb(127, 255, 255), PreferenceManager.getDefaultSharedPreferences(phone.activity).getInt("text_color", 0));
		fragment = (ColorPickerFragment)phone.open("color").screen();
		assertEquals(Color.rgb(127, 255, 255), fragment.smartwatch.textColor);
		// Reopening recovers hue 500 from the saved colour, not just the colour itself.
		assertEquals(500, fragment.colorPicker.hue);
	}

	@Test
	public void coloursConvertBetweenRgbAndHueSaturationValue()
	{
		ColorPickerView picker = picker();
		assertEquals(Color.RED, picker.hueToRgb(0));
		assertEquals(Color.CYAN, picker.hueToRgb(500));
		// The last hue step lands just short of red again.
		assertEquals(Color.rgb(255, 0, 2), picker.hueToRgb(999));
		assertEquals(Color.rgb(127, 63, 63), picker.applySaturationAndValue(Color.RED, 500, 500));

		picker.setFromColor(Color.MAGENTA, false);
		assertEquals(833, picker.hue);
		assertEquals(1000, picker.saturation);
		// Magenta, a full-brightness colour, gives value 0.
		assertEquals(0, picker.value);
		picker.setFromColor(Color.rgb(0, 128, 0), false);
		assertEquals(333, picker.hue);
		// 128 green comes back as 127, so a round trip can lose one step.
		assertEquals(Color.rgb(0, 127, 0), picker.getColor());
		// A grey has no hue and no saturation.
		picker.setFromColor(Color.GRAY, false);
		assertEquals(0, picker.hue);
		assertEquals(0, picker.saturation);
	}

	@Test
	public void touchesPickHueOnTheStripAndSaturationValueOnTheSquare()
	{
		ColorPickerView picker = picker();
		int[] told = new int[1];
		// Counts listener calls, one per accepted touch.
		picker.setOnColorChangeListener(color -> told[0]++);
		// Above and below the strip the hue is clamped.
		touch(picker, WIDTH - 20, 0);
		assertEquals(0, picker.hue);
		touch(picker, WIDTH - 20, HEIGHT + 50);
		assertEquals(999, picker.hue);
		// Between the square and the strip saturation is clamped; value follows y.
		touch(picker, WIDTH - 120, HEIGHT / 2);
		assertEquals(1000, picker.saturation);
		assertEquals(500, picker.value);
		// Two strip touches and one square touch.
		assertEquals(3, told[0]);
		// Exactly on the boundary nothing changes.
		touch(picker, WIDTH - 100, 0);
		assertEquals(500, picker.value);
		assertEquals(3, told[0]);
	}
}
