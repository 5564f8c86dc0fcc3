/*
 * Forwards each click to the preview the activity holds at that moment, so cameraPreview must be
 * set before the button is usable.
 */
package com.midevex.bestsmarttools.magnifier;

import android.view.View;

/**
 * Zoom in button: steps the preview's zoom up.
 */
public class ZoomInClickListener implements View.OnClickListener {
	private final MagnifierActivity activity;

	public ZoomInClickListener(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cameraPreview.zoom();
	}
}
