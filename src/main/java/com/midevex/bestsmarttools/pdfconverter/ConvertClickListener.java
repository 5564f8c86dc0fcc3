/*
 * Each press builds a new writer from the bitmap selected at that moment and replaces any earlier
 * one, so Save always writes the latest conversion.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.view.View;

import com.library.pdf.PdfDocumentWriter;

/**
 * Convert button: turns the selected picture into a one-page PDF, held in the activity's
 * pdfWriter until Save writes it out.
 */
public class ConvertClickListener implements View.OnClickListener {
	private final PDFConverterActivity activity;

	public ConvertClickListener(PDFConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		PdfDocumentWriter writer = new PdfDocumentWriter();
		writer.addImage(activity.selectedBitmap);
		// The writer is stored only after the image was added.
		activity.pdfWriter = writer;
	}
}
