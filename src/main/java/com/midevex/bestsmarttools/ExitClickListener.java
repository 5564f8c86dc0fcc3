/*
 * Closes the exit dialog and then finishes the home activity.
 */
package com.midevex.bestsmarttools;

import android.view.View;

/**
 * Exit in the exit dialog: closes the dialog and leaves the home screen.
 */
public class ExitClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public ExitClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Dismissing first keeps the dialog's window from outliving the finishing activity.
		activity.exitDialog.dismiss();
		activity.finish();
	}
}
