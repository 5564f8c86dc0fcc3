/*
 * Starts the compass screen when its home icon is tapped. The home screen stays below it on the
 * back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.compass.Compass;

/**
 * Compass icon on the home screen: opens the compass.
 */
public class CompassClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public CompassClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, Compass.class));
	}
}
