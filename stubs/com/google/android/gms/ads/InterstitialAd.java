// Stand-in for the ad service's full-screen ad. Ad services are not rebuilt: it never loads an
// ad, so show has nothing to show; every load answers "no fill" to the listener.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * The listener hears the failure before loadAd returns, whereas the public InterstitialAd
	 * reports load results later, on the main thread.
	 */
	public void loadAd(AdRequest request) {
		if (adListener != null) {
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		}
	}

	public void show() {
	}
}
