/*
 * Handles the error dialog's button: it closes the dialog, then sends the user back to the field
 * that holds the bad input.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.content.DialogInterface;

/**
 * Close in the error dialog: closes it and puts the focus on the field in error.
 */
public class ErrorDialogListener implements DialogInterface.OnClickListener {
    private final TipsterActivity activity;
    private final int viewId;

    public ErrorDialogListener(TipsterActivity activity, int viewId) {
        this.activity = activity;
        this.viewId = viewId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // viewId must name a view in the activity's current layout for the focus request to land.
        activity.findViewById(viewId).requestFocus();
    }
}
