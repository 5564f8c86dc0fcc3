/*
 * Tests the QR scanner screen with Robolectric's camera shadow. The first test registers a back
 * camera, pushes one synthetic NV21 preview frame that holds a QR code for a link, and expects a
 * dialog that shows the link, that is not raised again for a second frame, and whose positive
 * button starts a VIEW intent. The second test registers no camera and expects an error dialog
 * whose neutral button finishes the activity.
 */
package com.midevex.bestsmarttools.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	@Test
	public void decodedFrameShowsTheCodeStopsTheScanAndOpensTheLink() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Without a registered back-facing camera, the activity takes the no-camera path covered
		// by the second test.
		ShadowCamera.addCameraInfo(0, back);
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		Camera.Parameters p = a.camera.getParameters();
		// The preview size is set to 240x200 so the callback reads the frame with the same width
		// and height it was built with.
		p.setPreviewSize(240, 200);
		a.camera.setParameters(p);
		String link = "https://example.com/qr";
		// The matrix is the same 240x200 as the frame, so each frame pixel maps to one matrix cell
		// at the same (x, y).
		BitMatrix code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 240, 200);
		// NV21: the luminance plane, then the colour plane at grey
		byte[] frame = new byte[240 * 200 * 3 / 2];
		// 128 is the neutral value for the colour plane; the luminance plane is overwritten in the
		// loop below.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < 200; y++) {
			for (int x = 0; x < 240; x++) {
				// Dark cells become luminance 0 and light cells 255, which gives the decoder full
				// contrast.
				frame[y * 240 + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		shadowOf(a.camera).invokePreviewCallback(frame);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(link, shadowOf(d).getMessage().toString());
		// A second identical frame must not raise a new dialog, because scanning stops after the
		// first decode.
		shadowOf(a.camera).invokePreviewCallback(frame);
		assertSame(d, ShadowAlertDialog.getLatestAlertDialog());

		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse(link), open.getData());
	}

	@Test
	public void withoutBackCameraADialogClosesTheScanner() {
		CaptureActivity a = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry, Camera not detecting...", shadowOf(d).getMessage().toString());
		// The neutral button closes the scanner; idling runs the posted dismissal so isFinishing
		// can be checked.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
