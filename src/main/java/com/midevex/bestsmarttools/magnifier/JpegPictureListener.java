/*
 * Finishes the capture that AutoFocusListener starts, sharing the takingPicture flag with the
 * preview.
 */
package com.midevex.bestsmarttools.magnifier;

import android.hardware.Camera;
import android.util.Log;

import java.io.FileOutputStream;

/**
 * JPEG callback of the preview's capture: writes the picture to the preview's photoPath and
 * ends the capture.
 */
public class JpegPictureListener implements Camera.PictureCallback {
	private final CameraPreview preview;

	public JpegPictureListener(CameraPreview preview) {
		this.preview = preview;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// A failure in opening or writing the file is only logged, and the picture is then lost.
		try {
			FileOutputStream out = new FileOutputStream(preview.photoPath);
			out.write(data);
			out.close();
		} catch (Exception ex) {
			Log.e("Magnifier", "picture not saved", ex);
		}
		// Cleared after the save attempt, whether it worked or not, so the preview is never left
		// marked as capturing.
		preview.takingPicture = false;
	}
}
