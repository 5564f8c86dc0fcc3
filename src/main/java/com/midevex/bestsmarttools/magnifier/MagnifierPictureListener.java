/*
 * Receives the JPEG from CaptureClickListener's capture and shares the activity's handler, delayed
 * task and progress dialog with the rest of the save cycle.
 */
package com.midevex.bestsmarttools.magnifier;

import android.hardware.Camera;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves the taken JPEG in a new file under Pictures/BestTools, tells its path, and then lets
 * DelayedFinishTask close the progress dialog and restart the preview.
 */
public class MagnifierPictureListener implements Camera.PictureCallback {
	private final MagnifierActivity activity;

	public MagnifierPictureListener(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		try {
			File imageFile = MagnifierActivity.createImageFile();
			FileOutputStream out = new FileOutputStream(imageFile);
			out.write(data);
			out.close();
			// The path toast is skipped when saving throws.
			Toast.makeText(activity, imageFile.getPath(), Toast.LENGTH_LONG).show();
		} catch (Exception ex) {
			Log.e("Magnifier", "picture not saved", ex);
		}
		// Posted whether or not the save worked, so in both cases the dialog closes and the
		// preview restarts 1000 ms later.
		activity.handler.postDelayed(activity.delayedTask, 1000);
	}
}
