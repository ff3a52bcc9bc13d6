// Stand-in for the ad service's listener, which can't be had here (see README).
package com.google.android.gms.ads;

/**
 * Told by AdView when an ad has loaded.
 */
public class AdListener
{
	/**
	 * Called once an ad has loaded; does nothing by itself.
	 */
	public void a()
	{
	}
}
