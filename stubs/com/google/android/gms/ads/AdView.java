// Stand-in for the ad service's banner view. Ad services are not rebuilt: this view never
// serves an ad and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is ignored here, while the public AdView keeps the size and lays the banner out by
	 * it.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	/** No ad ever loads, so the banner takes no room in its layout. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/** There is no fill: nothing is fetched or shown. */
	public void loadAd(AdRequest request) {
	}
}
