/*
 * Starts ConvertPadActivity, the unit converter, when its home icon is tapped. The home screen
 * stays below it on the back stack.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

/**
 * Unit converter icon on the home screen: opens the unit converter.
 */
public class UnitConverterClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public UnitConverterClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ConvertPadActivity.class));
	}
}
