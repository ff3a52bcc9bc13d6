/*
 * Builds MainActivity through Robolectric's full setup lifecycle, then measures and lays out the
 * window's decor view at the screen size given by the qualifier, so the drawing has real bounds.
 * The NATIVE graphics mode makes the draw produce real pixels, which go into an ARGB bitmap
 * written as PNG. printTexts then walks the view tree and prints what the screen shows.
 */
package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, not a test: launches MainActivity as Android would, saves its screen as
 * target/screens/settings.png and prints the screen's texts. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart
{
	@Test
	public void start() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Exact specs make the decor view take precisely the display's width and height before it
		// is laid out and drawn.
		screen.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File file = new File("target/screens/settings.png");
		// Creates target/screens when it is missing; an existing folder is left as it is.
		file.getParentFile().mkdirs();
		try(FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
		printTexts(screen);
	}

	static void printTexts(View view)
	{
		// A hidden or gone view hides its whole subtree, so none of its texts are printed.
		if(view.getVisibility() != View.VISIBLE)
			return;
		// Depth first, parents before children; buttons and edit fields are TextViews too, and
		// those with no text print nothing.
		if(view instanceof TextView && ((TextView)view).getText().length() > 0)
			System.out.println(((TextView)view).getText());
		if(view instanceof ViewGroup)
			for(int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				printTexts(((ViewGroup)view).getChildAt(i));
	}
}
