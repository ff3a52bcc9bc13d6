// Stand-in for the ad service's request builder, which can't be had here (see README).
package com.google.android.gms.ads;

/**
 * Builds an ad request.
 */
public class d_2
{
	/** An ad request; the stand-in's carries nothing. */
	public static final class Request
	{
	}

	/**
	 * Builds the request.
	 */
	public Request a()
	{
		return new Request();
	}
}
