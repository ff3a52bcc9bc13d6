// Stand-in for the ad service's banner view, which can't be had here (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that loads a placeholder ad: a solid bar with the word "Ad".
 */
public class AdView extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private AdListener listener;
	private boolean loaded;

	public AdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Loads the placeholder and tells the listener, now or once it is set.
	 */
	public void a(d_2.Request request)
	{
		// Loads at once with no network request, unlike the real AdView, which fetches an ad
		// asynchronously.
		loaded = true;
		invalidate();
		if(listener != null)
			listener.a();
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
		if(loaded)
			listener.a();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		if(!loaded)
			return;
		canvas.drawColor(Color.rgb(255, 193, 7));
		paint.setColor(Color.BLACK);
		paint.setTextSize(getHeight() / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText("Ad", getWidth() / 2f, getHeight() * 0.68f, paint);
	}
}
