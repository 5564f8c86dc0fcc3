/*
 * Advances the shared currentFrame index and sets that frame's drawable as the container's
 * background; with three frames, index 2 wraps to 0. Each entry is cast to Integer and unboxed to
 * a resource id.
 */
package com.midevex.bestsmarttools.mirror;

import android.view.View;

/**
 * Next button: shows the frame after the current one, going from the last to the first.
 */
public class NextFrameClickListener implements View.OnClickListener {
	private final Mirror_CameraPreview activity;

	public NextFrameClickListener(Mirror_CameraPreview activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.currentFrame++;
		if (activity.currentFrame >= activity.frameResourceIds.size()) {
			activity.currentFrame = 0;
		}
		activity.frameContainer.setBackgroundResource(
				(Integer) activity.frameResourceIds.get(activity.currentFrame));
	}
}
