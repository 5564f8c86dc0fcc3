/*
 * Moves the shared currentFrame index back and sets that frame's drawable as the container's
 * background; with three frames, index 0 wraps to 2. Each entry is cast to Integer and unboxed to
 * a resource id.
 */
package com.midevex.bestsmarttools.mirror;

import android.view.View;

/**
 * Previous button: shows the frame before the current one, going from the first to the last.
 */
public class PreFrameClickListener implements View.OnClickListener {
	private final Mirror_CameraPreview activity;

	public PreFrameClickListener(Mirror_CameraPreview activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentFrame--;
		if (activity.currentFrame < 0) {
			activity.currentFrame = activity.frameResourceIds.size() - 1;
		}
		activity.frameContainer.setBackgroundResource(
				(Integer) activity.frameResourceIds.get(activity.currentFrame));
	}
}
