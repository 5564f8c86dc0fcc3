/*
 * Dismisses the home screen's exit dialog on a tap and does nothing else, so the activity keeps
 * running. exitDialog must already exist when this fires.
 */
package com.midevex.bestsmarttools;

import android.view.View;

/**
 * Cancel in the exit dialog: closes the dialog and stays on the home screen.
 */
public class CancelClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public CancelClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.exitDialog.dismiss();
	}
}
