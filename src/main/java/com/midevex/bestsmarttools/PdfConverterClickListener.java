/*
 * Starts the PDF converter screen when its home icon is tapped. The home screen stays below it on
 * the back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.pdfconverter.PDFConverterActivity;

/**
 * Convert to PDF icon on the home screen: opens the PDF converter.
 */
public class PdfConverterClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public PdfConverterClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, PDFConverterActivity.class));
	}
}
