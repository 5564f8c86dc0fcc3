/*
 * Starts the bubble level screen when its home icon is tapped. The home screen stays below it, so
 * back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.bubble.Level;

/**
 * Bubble level icon on the home screen: opens the bubble level.
 */
public class BubbleLevelClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public BubbleLevelClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, Level.class));
	}
}
