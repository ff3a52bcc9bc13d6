package com.zenvenix.sms_note_composer_smartwatch_lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

// Apercu de l'aspect sur smartwatch
public class SmartwatchView extends View
{
	String keys[][];
	int backgroundColor = Color.WHITE;
	int textColor;
	Bitmap spaceMask, backspaceMask;
	Paint paint = new Paint();
	
	public SmartwatchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		// The array is indexed [column][row]: four columns of three rows, matching the 4 by 3 loop
		// in onDraw. The entries "<--" and "___" are markers drawn as icons, not as text.
		keys = new String[4][3];

		// Composez vos propres caractères et signes ici
		keys[0][0] = "0-9";
		keys[1][0] = "ABC";
		keys[2][0] = "DEF";
		keys[0][1] = "GHI";
		keys[1][1] = "JKL";
		keys[2][1] = "MNO";
		keys[0][2] = "PQRS";
		keys[1][2] = "TUV";
		keys[2][2] = "WXYZ";
		keys[3][0] = "<--";
		keys[3][1] = ".?*";
		keys[3][2] = "___";
		
		// extractAlpha keeps only the shape, so drawing with the paint tints the icon in
		// textColor.
		backspaceMask = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.touche_back)).getBitmap().extractAlpha();
		spaceMask = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.touche_espace)).getBitmap().extractAlpha();
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		Drawable background;
				
		background = getContext().getResources().getDrawable(R.drawable.contour_smartwatch);
		background.setBounds(0, 0, getWidth(), getHeight());
		background.draw(canvas);
		// The state saved here is restored at the end, so the translate and scale below do not
		// outlive this draw.
		canvas.save();

		// Sachant quel l'image de la smartwatch en contour a les proportions 395 x 384, et que
		// le cadre de l'écran fait du 220x176, et que le point d'origine X de l'écran fait du 40 , et que
		// celui de Y fait du 64, on a donc la taille réelle de notre affichage
		float cadreX = getWidth() * 40 / 395;
		// A 395 by 384 view gives an offset of 40, 64 and a screen area of 300 by 240.
		float cadreY = getHeight() * 64 / 384;
		float cadreLargeur = getWidth() * 300 / 395;
		float cadreHauteur = getHeight() * 240 / 384;

		// On décale le canvas du point de départ de l'écran
		canvas.translate(cadreX, cadreY);
		// On réadapte l'échelle de l'écran par rapport à notre taille de départ souhaitée (220x176)
		canvas.scale(cadreLargeur/220, cadreHauteur/176);

		drawScreen(canvas, getContext().getString(R.string.text));
		
		canvas.restore();
	}
	
	/**
	 * Draws the watch's 220 x 176 screen: the text in the band over the keys, its end when it is
	 * longer than the band, then the keys. ExtensionControl draws the watch with it too.
	 */
	void drawScreen(Canvas canvas, String text)
	{
		// Et comme l'échelle a changé, on définit les propriétés du texte par rapport à cette nouvelle base
		paint.setTextSize(18);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		paint.setColor(textColor);
		while(paint.measureText(text) > 210)
			text = text.substring(1);
		canvas.drawText(text, 5, 22, paint);
		
		// Above the keys is a 32-high text band. Each key cell is 55 wide and 48 high, inset 1 on
		// each side. Key (1,2), "TUV", spans 56 to 109 across and 129 to 175 down.
		for(int x=0; x<4; x++)
			for(int y=0; y<3; y++)
			{
				paint.setColor(backgroundColor);
                canvas.drawRect(1 + x * 220f / 4f, 1 + 32 + y * (176f - 32) / 3f, (x+1) * 220f / 4f -1, 32 + (y+1) * (176f - 32) / 3f - 1, paint);
                
                if(keys[x][y] != null)
                {
                	paint.setColor(textColor);
	            	if(keys[x][y].equals("<--"))
	            		canvas.drawBitmap(backspaceMask, null, new RectF(1 + x * 220f / 4f, 1 + 32 + y * (176f - 32) / 3f, (x+1) * 220f / 4f - 1, 32 + (y+1) * (176f - 32) / 3f - 1), paint);
	            	else if(keys[x][y].equals("___"))
	            		canvas.drawBitmap(spaceMask, null, new RectF(1 + x * 220f / 4f, 1 + 32 + y * (176f - 32) / 3f, (x+1) * 220f / 4f - 1, 32 + (y+1) * (176f - 32) / 3f - 1), paint);
	            	else
	            	{
	            		float width = paint.measureText(keys[x][y]);
	            		// The label is centred on the cell's midpoint (27.5 plus 55 per column),
	            		// with its baseline 25 below the cell top.
	            		canvas.drawText(keys[x][y], 220f / 8f + x * 220f / 4f - width/2f, 32 + y * (176f - 32) / 3f + 25, paint);
	            	}
                }
			}
	}
}
