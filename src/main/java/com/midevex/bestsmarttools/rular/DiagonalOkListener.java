/*
 * Works on the activity's fields directly: edit for input, sp for storage, rularView for the
 * redraw and dialog to close.
 */
package com.midevex.bestsmarttools.rular;

import android.content.SharedPreferences;
import android.view.View;

/**
 * OK in the calibrate dialog: stores the entered diagonal in millimetres under "diagonalrular",
 * redraws the ruler with it and closes the dialog.
 */
public class DiagonalOkListener implements View.OnClickListener {
	private final DiagonalRularActivity activity;

	public DiagonalOkListener(DiagonalRularActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Accepts only a whole number, with surrounding spaces trimmed: " 127 " gives 127.
		int mm = Integer.parseInt(activity.edit.getText().toString().trim());
		SharedPreferences.Editor editor = activity.sp.edit();
		editor.putInt("diagonalrular", mm);
		editor.commit();
		// The static value is set so the redraw uses it without reading preferences again.
		DiagonalRularActivity.diagonalMm = mm;
		activity.rularView.invalidate();
		activity.dialog.dismiss();
	}
}
