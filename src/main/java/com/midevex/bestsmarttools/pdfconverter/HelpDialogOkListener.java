/*
 * The activity argument is ignored; onClick dismisses whichever dialog calls it, whatever button
 * index it reports.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.content.DialogInterface;

/**
 * Ok of the help dialog shown when the screen opens: closes the dialog.
 */
public class HelpDialogOkListener implements DialogInterface.OnClickListener {
	public HelpDialogOkListener(PDFConverterActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
