// Stand-in for the SmartConnect extension library, which can't be had here (see README).
package com.sonyericsson.extras.liveware.extension.util.a;

import android.os.Bundle;

/**
 * One item of a list on the watch.
 */
public class b
{
	/** The list's reference: the id of the list view in the shown layout. */
	public int a;
	/** The item's layout. */
	public int b;
	/** The item's position in the list. */
	public int c;
	/** The item's id. */
	public int d;
	/** The item's data: each bundle fills one view of the layout. */
	public Bundle[] e;
}
