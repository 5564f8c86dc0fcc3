/*
 * Starts the flash light screen when its home icon is tapped. The home screen stays below it on
 * the back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.flashlight.FlashLightActivity;

/**
 * Flash light icon on the home screen: opens the flash light.
 */
public class FlashlightClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public FlashlightClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, FlashLightActivity.class));
	}
}
