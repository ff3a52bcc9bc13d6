// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util.c;

import android.content.ContentValues;

/**
 * What an extension tells the host when it registers.
 */
public abstract class j
{
	/** The notification API version that the extension needs, 0 for none. */
	public abstract int a();

	/** Whether the extension can show its control on a display of this size. */
	public abstract boolean a(int width, int height);

	/** A yes/no setting kept with the registration; this stand-in does not read it. */
	public abstract boolean b();

	/** The registration values: name, key, icons, package, configuration activity. */
	public abstract ContentValues c();

	/** The widget API version that the extension needs, 0 for none. */
	public abstract int d();

	/** The control API version that the extension needs, 0 for none. */
	public abstract int e();

	/** The sensor API version that the extension needs, 0 for none. */
	public abstract int f();
}
