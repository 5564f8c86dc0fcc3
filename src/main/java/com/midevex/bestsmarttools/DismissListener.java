/*
 * Closes whichever dialog reports the click. The activity passed in is not kept, because each
 * click brings its own dialog.
 */
package com.midevex.bestsmarttools;

import android.content.DialogInterface;

/**
 * OK in the converter's alert: closes it.
 */
public class DismissListener implements DialogInterface.OnClickListener {
	public DismissListener(ConvertPadActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
