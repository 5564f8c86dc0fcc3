/*
 * Stateless: the constructor ignores its preview argument and onShutter returns at once.
 */
package com.midevex.bestsmarttools.magnifier;

import android.hardware.Camera;

/**
 * Shutter callback of the preview's capture. Passing one lets the platform play the shutter
 * sound; there is nothing else to do.
 */
public class ShutterListener implements Camera.ShutterCallback {
	public ShutterListener(CameraPreview preview) {
	}

	@Override
	public void onShutter() {
	}
}
