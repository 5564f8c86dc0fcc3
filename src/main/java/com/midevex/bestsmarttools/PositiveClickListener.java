/*
 * Dismisses whichever dialog reports the Ok click. Which button was pressed is not checked.
 */
package com.midevex.bestsmarttools;

import android.content.DialogInterface;

/**
 * Ok on SCList's hint dialog: closes the hint.
 */
public class PositiveClickListener implements DialogInterface.OnClickListener {
	public PositiveClickListener(SCList scList) {
		// The dialog to close comes with each click, so nothing of SCList is kept.
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
