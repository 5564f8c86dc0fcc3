/*
 * Opens a picker over the shared external images collection; the choice returns as a content URI
 * in the result intent's data, told apart from the camera result by its request code.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Gallery button: lets the user pick an image; the result comes back to
 * onActivityResult with request code 1.
 */
public class GalleryClickListener implements View.OnClickListener {
	private final PDFConverterActivity activity;

	public GalleryClickListener(PDFConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		activity.startActivityForResult(intent, 1);
	}
}
