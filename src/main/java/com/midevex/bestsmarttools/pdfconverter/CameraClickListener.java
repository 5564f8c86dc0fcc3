/*
 * Hands the capture to whichever app answers the image capture action; no output URI extra is set,
 * so only the thumbnail comes back.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Camera button: asks the camera app for a picture; its small bitmap comes back to
 * onActivityResult with request code 1888.
 */
public class CameraClickListener implements View.OnClickListener {
	private final PDFConverterActivity activity;

	public CameraClickListener(PDFConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 1888 must match the code onActivityResult checks for a camera result.
		activity.startActivityForResult(intent, 1888);
	}
}
