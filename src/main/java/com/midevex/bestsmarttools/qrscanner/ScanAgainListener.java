/*
 * Restores the decoding callback that showResult cleared; if the camera was already released,
 * nothing happens until onResume.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.content.DialogInterface;

/**
 * OK of the result dialog: the scan goes on.
 */
public class ScanAgainListener implements DialogInterface.OnClickListener {

	private final CaptureActivity activity;

	public ScanAgainListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.scanAgain();
	}
}
