// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sonyericsson.extras.liveware.extension.util.b_2;

import java.io.ByteArrayOutputStream;

/**
 * A control: what the extension shows on one host's watch. The lifecycle and input methods do
 * nothing by themselves; the show methods send what is shown to the host's package.
 */
public class a
{
	public static final int SWIPE_UP = 0;
	public static final int SWIPE_DOWN = 1;
	public static final int SWIPE_LEFT = 2;
	public static final int SWIPE_RIGHT = 3;

	protected final Context context;
	protected final String hostPackage;

	public a(Context context, String hostPackage)
	{
		this.context = context;
		this.hostPackage = hostPackage;
	}

	public void onStart()
	{
	}

	public void onResume()
	{
	}

	public void onStop()
	{
	}

	public void onDestroy()
	{
	}

	public void onTouch(int x, int y)
	{
	}

	public void onSwipe(int direction)
	{
	}

	public void onBack()
	{
	}

	public void onRequestListItem(int listReference, int position)
	{
	}

	public void onListItemClick(int listReference, int position)
	{
	}

	/** Shows a bitmap on the whole screen, sent as PNG bytes. */
	protected void showBitmap(Bitmap bitmap)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		send(new Intent(b_2.ACTION_SHOW_BITMAP).putExtra(b_2.EXTRA_PNG, out.toByteArray()));
	}

	/** Shows a layout, each bundle filling one of its views. */
	protected void showLayout(int layout, Bundle[] data)
	{
		send(new Intent(b_2.ACTION_SHOW_LAYOUT).putExtra(b_2.EXTRA_LAYOUT, layout).putExtra(b_2.EXTRA_BUNDLES, data));
	}

	/** Tells how many items a list of the shown layout has; the host then asks for each. */
	protected void sendListCount(int listReference, int count)
	{
		send(new Intent(b_2.ACTION_LIST_COUNT).putExtra(b_2.EXTRA_LIST_REFERENCE, listReference).putExtra(b_2.EXTRA_COUNT, count));
	}

	/** Sends one list item that the host asked for. */
	protected void sendListItem(b item)
	{
		send(new Intent(b_2.ACTION_LIST_ITEM).putExtra(b_2.EXTRA_LIST_REFERENCE, item.a).putExtra(b_2.EXTRA_LAYOUT, item.b)
				.putExtra(b_2.EXTRA_POSITION, item.c).putExtra(b_2.EXTRA_ITEM_ID, item.d).putExtra(b_2.EXTRA_BUNDLES, item.e));
	}

	private void send(Intent intent)
	{
		context.sendBroadcast(intent.setPackage(hostPackage));
	}
}
