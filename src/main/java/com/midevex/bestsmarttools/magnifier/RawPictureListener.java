/*
 * The constructor keeps nothing of its preview argument, and onPictureTaken does no work with
 * data, which the camera may pass as null.
 */
package com.midevex.bestsmarttools.magnifier;

import android.hardware.Camera;

/**
 * Raw picture callback of the preview's capture. Only the JPEG is kept, so the raw data is
 * ignored.
 */
public class RawPictureListener implements Camera.PictureCallback {
	public RawPictureListener(CameraPreview preview) {
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
	}
}
