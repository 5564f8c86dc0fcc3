/*
 * Dismisses the dialog and then finishes the Level it was built with, so the screen does not stay
 * open without a sensor.
 */
package com.midevex.bestsmarttools.bubble;

import android.content.DialogInterface;

/**
 * OK of the no-accelerometer dialog: closes the level.
 */
public class NoSensorListener implements DialogInterface.OnClickListener {

	private final Level activity;

	public NoSensorListener(Level activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
