package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Hue, saturation and value each use a 0 to 1000 scale. Value counts darkness, so 0 is full
 * brightness and 1000 is black. The defaults give fully saturated, bright red.
 */
public class ColorPickerView extends View
{
	int saturation = 1000;
	int value = 0;
	int hue = 0;
	Paint paint = new Paint();
	OnColorChangeListener colorChangeListener;
	
	public ColorPickerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	// Convertit une teinte exprimée entre 0 et 1000 en valeur RGB
	public int hueToRgb(int hue)
	{
		int red, green, blue, hue_mult;
		
		// hue_mult spans 0 to 1529 in six segments 255 wide. Hue 500 gives 765, which is segment
		// 3, pure cyan. Hue must stay below 1000: 1000 gives 1530, segment 6, which matches no
		// case and leaves black.
		hue_mult = hue * 255 * 6 / 1000;
		
		red = green = blue = 0;
		
		switch(hue_mult / 255)
		{
			case 0:
				red = 255;
				green = hue_mult % 255;
				break;
			case 1:
				red = 255 - hue_mult % 255;
				green = 255;
				break;
			case 2:
				green = 255;
				blue = hue_mult % 255;
				break;
			case 3:
				green = 255 - hue_mult % 255;
				blue = 255;
				break;
			case 4:
				blue = 255;
				red = hue_mult % 255;
				break;
			case 5:
				blue = 255 - hue_mult % 255;
				red = 255;
				break;
		}

		return Color.rgb(red, green, blue);
	}
	
	// Applique saturation et luminosité à une couleur RGB, les deux valeurs étant exprimées entre 0 et 1000
	public int applySaturationAndValue(int color, int saturation, int value)
	{
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
				
		// Saturation first blends toward white, then value scales toward black. Red (255,0,0) with
		// saturation 500 and value 500 becomes (255,127,127), then (127,63,63).
		red = red + (255 - red) * (1000 - saturation) / 1000;
		green = green + (255 - green) * (1000 - saturation) / 1000;
		blue = blue + (255 - blue) * (1000 - saturation) / 1000;
		red = red * (1000 - value) / 1000;
		green = green * (1000 - value) / 1000;
		blue = blue * (1000 - value) / 1000;

		return Color.rgb(red, green, blue);
	}
	
	// Définit la couleur à partir d'une valeur RGB. La couleur sera visible par getColor()
	public void setFromColor(int color, boolean redraw)
	{
		float h;
		
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		int max = Math.max(red, Math.max(green, blue));
		int min = Math.min(red, Math.min(green, blue));
		
		h = 0;
		
		// For a grey, max equals min and the float division yields NaN. The int cast below turns
		// NaN into 0, so greys get hue 0.
		if(red == max)
		{
			h = (float)(green-blue)/(6*(max-min));
			// Adding 1 wraps the negative half. Magenta (255,0,255) gives -1/6, which is stored as
			// 5/6, hue 833.
			h = (h + 1) % 1;
		}
		else if(green == max)
		{
			h = (float)(blue-red)/(6*(max-min)) + (float)1/3;
			h = h % 1;
		}
		else if(blue == max)
		{
			h = (float)(red-green)/(6*(max-min)) + (float)2/3;
			h = h % 1;
		}
		
		hue = (int)(h*1000);
		
		if(max == 0)
			saturation = 0;
		else
			saturation = 1000 - min * 1000 / max;
		
		value = 1000 - max * 1000 / 255;
		
		if(redraw)
			invalidate();
	}
	
	// Renvoie la couleur actuelle sous la forme RGB
	public int getColor()
	{
		return(applySaturationAndValue(hueToRgb(hue), saturation, value));
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		// On va avoir besoin de la teinte pure pour calculer la couleur du carré
		// Pour que le curseur n'aille pas chevaucher les flèches, on ne dessine qu'entre 10 et [hauteur]-10
		int cursY = 10 + hue * (getHeight() - 20) / 1000;
		
		// The shared Paint keeps the STROKE style left at the end of the previous onDraw, so FILL
		// must be set again before the bands and arrows.
		paint.setStyle(Paint.Style.FILL);
		// Dessiner le réglage de teinte (0 en haut, 1000 en bas)
		// Astuce : comme le tableau est de hauteur 0-1000, on laisse les 10 premier et les 10 derniers caractères vides (2x10)
		for(int i=0; i<80; i++)
		{
			int top = 10 + i * (getHeight() - 20) / 80;
			int bottom = 10 + (i + 1) * (getHeight() - 20) / 80;
			
			// The 80 bands span 10 to height minus 10, the same range cursY uses.
			paint.setColor(hueToRgb(i * 1000/80));
			canvas.drawRect(getWidth() - 85, top, getWidth() - 15, bottom, paint);
		}
		
		// Dessiner les flèches d'indication de réglage de teinte
		paint.setColor(Color.BLACK);
		// Two filled triangles point at the strip, with tips at width minus 15 and width minus 85.
		// The one Path is reset and reused.
		Path arrowRight = new Path();
		arrowRight.moveTo(getWidth() - 15, cursY);
		arrowRight.lineTo(getWidth(), cursY+6);
		arrowRight.lineTo(getWidth(), cursY-6);
		canvas.drawPath(arrowRight, paint);
		arrowRight.reset();
		arrowRight.moveTo(getWidth() - 85, cursY);
		arrowRight.lineTo(getWidth() - 100, cursY+6);
		arrowRight.lineTo(getWidth() - 100, cursY-6);
		canvas.drawPath(arrowRight, paint);

		// Dessiner l'espace d'importance (et les indications de saturation / valeur)
		int nb_colors = 50;
		int base_color = hueToRgb(hue);
		int squareWidth = getWidth() - 150;
		
		// This is a 50 by 50 grid. Saturation grows left to right and darkness grows top to
		// bottom, so the top left cell is white.
		for(int x=0; x<nb_colors; x++)
			for(int y=0; y<nb_colors; y++)
			{
				paint.setColor(applySaturationAndValue(base_color, x * 1000 / nb_colors, y * 1000 / nb_colors));
				canvas.drawRect(x * squareWidth / nb_colors, getHeight() * y / nb_colors, (x + 1) * squareWidth / nb_colors, (y + 1) * getHeight() / nb_colors, paint);
			}

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		canvas.drawRect(2, 2, getWidth() - 150 - 2, getHeight() - 2, paint);

		// Dessiner la position des cercles (on mesure sur une largeur égale à celle du rectangle, évidemment)
		paint.setColor(Color.WHITE);
		// The white ring of radius 8 sits inside a black ring of radius 10, so the marker shows on
		// both light and dark cells.
		paint.setStrokeWidth(2);
		canvas.drawCircle(saturation * (getWidth() - 150) / 1000, value * getHeight() / 1000, 8, paint);
		paint.setColor(Color.BLACK);
		canvas.drawCircle(saturation * (getWidth() - 150) / 1000, value * getHeight() / 1000, 10, paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
			// La fonction qui gère les actions est commune à tous les boutons pressés,
			// Pour l'utilisation telle qu'elle est faite ici, pas besoin d'être plus précis
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_MOVE:
				// Touches right of width minus 100 set hue, and touches left of it set saturation
				// and value. A touch exactly at width minus 100 only redraws. Touches between
				// width minus 150 and width minus 100 clamp saturation to 1000.
				if(event.getX() > getWidth() - 100)
				{
					hue = (int)(1000 * (event.getY()-10) / (getHeight()-20));
					// Hue is clamped to 0..999 because hueToRgb has no segment for 1000.
					if(hue < 0) hue = 0;
					if(hue >= 1000) hue = 999;
					if(colorChangeListener!=null)
						colorChangeListener.onColorChanged(getColor());
				}
				else if(event.getX() < getWidth() - 100)
				{
					saturation = (int)(1000 * event.getX() / (getWidth() - 150));
					value = (int)(1000 * event.getY() / getHeight());
					if(saturation < 0) saturation = 0;
					if(value < 0) value = 0;
					if(saturation > 1000) saturation = 1000;
					if(value > 1000) value = 1000;
					if(colorChangeListener!=null)
						colorChangeListener.onColorChanged(getColor());
				}
				
				invalidate();
				break;
		}
		
		// The event is always consumed, so MOVE and UP keep arriving after DOWN.
		return true;
	}
	
	public void setOnColorChangeListener(OnColorChangeListener colorChangeListener)
	{
		this.colorChangeListener = colorChangeListener;
	}
}
