/*
 * Starts the magnifier's save cycle, which MagnifierPictureListener and DelayedFinishTask
 * complete.
 */
package com.midevex.bestsmarttools.magnifier;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Capture button: shows the progress dialog and takes a picture, which the activity's
 * pictureCallback saves.
 */
public class CaptureClickListener implements View.OnClickListener {
	private final MagnifierActivity activity;

	public CaptureClickListener(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The dialog is kept on the activity so DelayedFinishTask can dismiss it later; it has an
		// empty title.
		activity.progressDialog = ProgressDialog.show(activity, "", "Saving picture...");
		// Only the JPEG callback is given; the shutter and raw stages get none.
		activity.camera.takePicture(null, null, activity.pictureCallback);
	}
}
