// Stand-in for the ad service's banner sizes. Ad services are not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * BANNER carries no width or height here, unlike the public AdSize, where it is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
