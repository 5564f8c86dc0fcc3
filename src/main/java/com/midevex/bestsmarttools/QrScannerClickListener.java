/*
 * Starts the QR scanner screen when its home icon is tapped. The home screen stays below it on the
 * back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.qrscanner.CaptureActivity;

/**
 * QR scanner icon on the home screen: opens the scanner.
 */
public class QrScannerClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public QrScannerClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, CaptureActivity.class));
	}
}
