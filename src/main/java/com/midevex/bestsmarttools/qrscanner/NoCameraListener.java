/*
 * Dismisses the dialog before finishing so its window is gone before the activity; which button
 * was pressed doesn't matter.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.content.DialogInterface;

/**
 * OK of the no-camera dialog: closes the scanner.
 */
public class NoCameraListener implements DialogInterface.OnClickListener {

	private final CaptureActivity activity;

	public NoCameraListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
