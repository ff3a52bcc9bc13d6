// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util;

import android.content.Context;

/**
 * Resource addresses that the host can read.
 */
public final class g
{
	private g()
	{
	}

	/**
	 * The android.resource:// URI string of a resource of the context's package.
	 */
	public static String a(Context context, int resourceId)
	{
		return "android.resource://" + context.getPackageName() + "/" + resourceId;
	}
}
