/*
 * Holds only the activity and does nothing but call back into it; whether and when it runs again
 * is decided there.
 */
package com.midevex.bestsmarttools.mirror;

/**
 * Sets the preview's orientation and size again; setCameraDisplayOrientationAndSize posts this
 * task once more, so it repeats.
 */
public class OrientationRetryTask implements Runnable {
	private final Mirror_CameraPreview activity;

	public OrientationRetryTask(Mirror_CameraPreview activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setCameraDisplayOrientationAndSize();
	}
}
