/*
 * Runs on every preview frame while the activity has it set, and decodes the whole frame as one QR
 * code with a single shared reader.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * Looks for a QR code in each preview frame and hands a decoded one to the activity.
 */
public class DecodeCallback implements Camera.PreviewCallback {

	private final CaptureActivity activity;
	private final QRCodeReader reader = new QRCodeReader();

	public DecodeCallback(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Read for each frame; a 640×480 frame starts with 640 × 480 = 307,200 luminance bytes,
		// followed by 153,600 chroma bytes that the source skips.
		Camera.Size size = camera.getParameters().getPreviewSize();
		// A frame in the default format NV21 starts with a full plane of luminance bytes, all
		// that the decoder reads.
		LuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			// showResult clears this callback, so later frames stop arriving until scanning is
			// resumed.
			activity.showResult(result.getText());
		} catch (ReaderException e) {
			// no code in this frame: the next one is tried
		} finally {
			// reset runs after every attempt, found or not, so no reader state carries into the
			// next frame.
			reader.reset();
		}
	}
}
