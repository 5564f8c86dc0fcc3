/*
 * Chains focus to capture: the success flag is ignored, so a failed focus still gives a shot,
 * taken with the camera the callback passes in.
 */
package com.midevex.bestsmarttools.magnifier;

import android.hardware.Camera;

/**
 * Once focusing ends, takes the picture with the preview's shutter, raw and JPEG callbacks.
 */
public class AutoFocusListener implements Camera.AutoFocusCallback {
	private final CameraPreview preview;

	public AutoFocusListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		camera.takePicture(preview.shutterCallback, preview.rawPictureCallback,
				preview.pictureCallback);
	}
}
