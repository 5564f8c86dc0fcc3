// Stand-in for the ad service's listener. Ad services are not rebuilt: the stand-in only ever
// calls onAdFailedToLoad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
