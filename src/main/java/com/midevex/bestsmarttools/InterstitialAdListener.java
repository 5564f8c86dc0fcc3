/*
 * Shows the home screen's interstitial from the ad library's load callback, so show() is only
 * reached once an ad is ready.
 */
package com.midevex.bestsmarttools;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the home screen's interstitial ad once it has loaded. The stand-in ad never loads.
 */
public class InterstitialAdListener extends AdListener {
	private final BestToolsActivity activity;

	public InterstitialAdListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		// onBackPressed clears interstitialAd, so a load that ends after back shows nothing.
		if (activity.interstitialAd != null) {
			activity.interstitialAd.show();
		}
	}
}
