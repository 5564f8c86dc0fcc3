/*
 * Works on the activity's fields directly: edit for input, sp for storage, horizontalRularView for
 * the redraw and dialog to close.
 */
package com.midevex.bestsmarttools.rular;

import android.content.SharedPreferences;
import android.view.View;

/**
 * OK in the calibrate dialog: stores the entered length in millimetres under "horizontalrular",
 * redraws the ruler with it and closes the dialog.
 */
public class HorizontalOkListener implements View.OnClickListener {
	private final HorizontalRularActivity activity;

	public HorizontalOkListener(HorizontalRularActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Accepts only a whole number, with surrounding spaces trimmed: " 85 " gives 85.
		int mm = Integer.parseInt(activity.edit.getText().toString().trim());
		SharedPreferences.Editor editor = activity.sp.edit();
		editor.putInt("horizontalrular", mm);
		editor.commit();
		// The static value is set so the redraw uses it without reading preferences again.
		HorizontalRularActivity.widthMm = mm;
		activity.horizontalRularView.invalidate();
		activity.dialog.dismiss();
	}
}
