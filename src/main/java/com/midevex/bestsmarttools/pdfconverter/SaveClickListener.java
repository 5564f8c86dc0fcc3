/*
 * Only reads the writer that ConvertClickListener stored and leaves it in place, so pressing Save
 * again writes the same PDF to another file.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Save button: writes the converted PDF to a new file in the public Documents folder and
 * toasts its path. Before any conversion it says so instead.
 */
public class SaveClickListener implements View.OnClickListener {
	private final PDFConverterActivity activity;

	public SaveClickListener(PDFConverterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.pdfWriter == null) {
			Toast.makeText(activity, "Convert an image to PDF first", Toast.LENGTH_SHORT).show();
			return;
		}
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
		// Names run to the second, as PDF_yyyyMMdd_HHmmss.pdf; two saves within one second get the
		// same name, and the second overwrites the first.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		File pdfFile = new File(dir, "PDF_" + timeStamp + ".pdf");
		try {
			// The mkdirs result is ignored; a folder that can't be made shows up as the
			// IOException from opening the stream.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(pdfFile);
			try {
				out.write(activity.pdfWriter.asBytes());
			} finally {
				out.close();
			}
			Toast.makeText(activity, "PDF saved to " + pdfFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
		} catch (IOException ex) {
			Log.e("PDFConverter", "could not save the PDF", ex);
			Toast.makeText(activity, "Could not save the PDF", Toast.LENGTH_SHORT).show();
		}
	}
}
