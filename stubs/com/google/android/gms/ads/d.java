// Stand-in for the ad service's short-named size holder that the code calls as it is.
// Ad services are not rebuilt.
package com.google.android.gms.ads;

public class d {
	public static final AdSize a = AdSize.BANNER;
}
