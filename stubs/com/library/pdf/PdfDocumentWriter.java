package com.library.pdf;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.zip.Deflater;

/**
 * Stand-in for the outside PDF library the app was built with, which no package registry
 * serves. It holds only the members the PDF converter calls and does the real work: addImage
 * makes a one-page PDF 1.4 document (catalog, page tree, one page the size of the picture
 * showing it as an RGB image XObject, FlateDecode) with its cross-reference table and trailer,
 * and asBytes returns that document.
 */
public class PdfDocumentWriter {
	private byte[] document;

	/** Makes the document one page that shows the bitmap at one point per pixel. */
	public void addImage(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] rgb = new byte[pixels.length * 3];
		for (int i = 0; i < pixels.length; i++) {
			rgb[i * 3] = (byte) (pixels[i] >> 16);
			rgb[i * 3 + 1] = (byte) (pixels[i] >> 8);
			rgb[i * 3 + 2] = (byte) pixels[i];
		}
		byte[] image = deflate(rgb);
		byte[] content = ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n")
				.getBytes(StandardCharsets.US_ASCII);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int[] offsets = new int[6];
		write(out, "%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n");
		offsets[1] = out.size();
		write(out, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
		offsets[2] = out.size();
		write(out, "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n");
		offsets[3] = out.size();
		write(out, "3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height
				+ "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>\nendobj\n");
		offsets[4] = out.size();
		write(out, "4 0 obj\n<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
				+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode /Length "
				+ image.length + " >>\nstream\n");
		out.write(image, 0, image.length);
		write(out, "\nendstream\nendobj\n");
		offsets[5] = out.size();
		write(out, "5 0 obj\n<< /Length " + content.length + " >>\nstream\n");
		out.write(content, 0, content.length);
		write(out, "endstream\nendobj\n");
		int xref = out.size();
		StringBuilder table = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
		for (int i = 1; i < 6; i++) {
			table.append(String.format(Locale.US, "%010d 00000 n \n", offsets[i]));
		}
		table.append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		write(out, table.toString());
		document = out.toByteArray();
	}

	/** The document made by the last addImage. */
	public byte[] asBytes() {
		return document;
	}

	private static byte[] deflate(byte[] data) {
		Deflater deflater = new Deflater();
		deflater.setInput(data);
		deflater.finish();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (!deflater.finished()) {
			int n = deflater.deflate(buffer);
			out.write(buffer, 0, n);
		}
		deflater.end();
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) {
		byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
		out.write(bytes, 0, bytes.length);
	}
}
