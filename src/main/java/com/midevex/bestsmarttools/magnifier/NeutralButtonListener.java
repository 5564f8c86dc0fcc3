/*
 * Ignores which button was pressed and finishes the activity, which takes the dialog's window down
 * with it.
 */
package com.midevex.bestsmarttools.magnifier;

import android.content.DialogInterface;

/**
 * OK on the "camera not detecting" dialog: closes the magnifier.
 */
public class NeutralButtonListener implements DialogInterface.OnClickListener {
	private final MagnifierActivity activity;

	public NeutralButtonListener(MagnifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
