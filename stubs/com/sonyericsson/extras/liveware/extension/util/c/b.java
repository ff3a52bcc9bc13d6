// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.Context;

/**
 * Tells which watch a host app drives.
 */
public final class b
{
	/** The package name of the host app that drives a SmartWatch 2. */
	public static final String SMARTWATCH_2_HOST = "com.sonymobile.smartconnect.smartwatch2";

	private b()
	{
	}

	/**
	 * Whether the host with this package name drives a SmartWatch 2.
	 */
	public static boolean a(Context context, String hostPackage)
	{
		return SMARTWATCH_2_HOST.equals(hostPackage);
	}
}
