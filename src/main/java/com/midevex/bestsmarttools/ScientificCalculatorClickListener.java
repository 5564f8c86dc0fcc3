/*
 * Starts ScientificCalActivity when the scientific calculator icon is tapped. The home screen
 * stays below it on the back stack, so back returns there after use.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.scientificcalculator.ScientificCalActivity;

/**
 * Scientific calculator icon on the home screen: opens the calculator.
 */
public class ScientificCalculatorClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public ScientificCalculatorClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, ScientificCalActivity.class));
	}
}
