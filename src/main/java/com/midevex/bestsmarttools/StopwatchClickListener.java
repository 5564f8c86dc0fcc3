/*
 * Starts the stopwatch screen when its home icon is tapped. The home screen stays below it on the
 * back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.stopwatch.StopwatchActivity;

/**
 * Stopwatch icon on the home screen: opens the stopwatch.
 */
public class StopwatchClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public StopwatchClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, StopwatchActivity.class));
	}
}
