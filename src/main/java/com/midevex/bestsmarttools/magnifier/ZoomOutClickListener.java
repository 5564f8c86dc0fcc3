/*
 * Forwards each click to the activity's current cameraPreview, so that field must be set before
 * the button is usable.
 */
package com.midevex.bestsmarttools.magnifier;

import android.view.View;

/**
 * Zoom out button: steps the preview's zoom down.
 */
public class ZoomOutClickListener implements View.OnClickListener {
	private final MagnifierActivity activity;

	public ZoomOutClickListener(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.cameraPreview.unzoom();
	}
}
