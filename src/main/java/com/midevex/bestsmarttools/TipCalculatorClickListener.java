/*
 * Starts TipsterActivity when the tip calculator icon is tapped. The home screen stays below it on
 * the back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.tipcalc.TipsterActivity;

/**
 * Tip calculator icon on the home screen: opens the tip calculator.
 */
public class TipCalculatorClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public TipCalculatorClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, TipsterActivity.class));
	}
}
