/*
 * Last step of the magnifier's save cycle; it reads the dialog and camera from the activity when
 * it runs, so both must still be set then.
 */
package com.midevex.bestsmarttools.magnifier;

/**
 * Runs after a picture was saved: closes the progress dialog and restarts the preview, which
 * stops when a picture is taken.
 */
public class DelayedFinishTask implements Runnable {
	private final MagnifierActivity activity;

	public DelayedFinishTask(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		activity.camera.startPreview();
	}
}
