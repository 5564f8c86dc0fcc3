/*
 * Tests the magnifier screen against Robolectric's shadow camera. Zoom buttons step the camera's
 * zoom parameter up to a set maximum and back to zero. The capture button writes a JPEG under the
 * public Pictures directory, shows a progress dialog that closes after a delay, and restarts the
 * preview. The preview's own capture waits for autofocus before writing to the given path. A
 * custom shadow makes Camera.open return null so the no-camera dialog can be checked.
 */
package com.midevex.bestsmarttools.magnifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MagnifierTest {
	/** A device whose Camera.open() finds no back camera. */
	@Implements(Camera.class)
	public static class NoCameraShadow extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			return null;
		}
	}

	private MagnifierActivity start() {
		return Robolectric.buildActivity(MagnifierActivity.class).setup().get();
	}

	@Test
	public void zoomStepsUpToMaxAndBackToZero() {
		MagnifierActivity activity = start();
		Camera.Parameters params = activity.camera.getParameters();
		// With max-zoom set to 30, each tap adds 6, so five taps reach 30.
		params.set("max-zoom", 30);
		activity.camera.setParameters(params);

		activity.zoomInButton.performClick();
		assertEquals(6, activity.camera.getParameters().getZoom());
		for (int i = 0; i < 4; i++) {
			activity.zoomInButton.performClick();
		}
		assertEquals(30, activity.camera.getParameters().getZoom());
		activity.zoomInButton.performClick();
		// A tap at the maximum leaves the zoom unchanged and shows this toast.
		assertEquals("no zoom here..", ShadowToast.getTextOfLatestToast());

		for (int i = 0; i < 5; i++) {
			activity.zoomOutButton.performClick();
		}
		// Five zoom-out taps bring the zoom from 30 back to 0.
		assertEquals(0, activity.camera.getParameters().getZoom());
	}

	@Test
	public void captureSavesJpegThenClosesProgressAndRestartsPreview() {
		MagnifierActivity activity = start();
		activity.captureButton.performClick();

		// The capture is written under Pictures/BestTools, and it is already there when the click
		// returns.
		File[] files = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "BestTools").listFiles();
		assertEquals(1, files.length);
		assertTrue(files[0].getName().endsWith(".jpg"));
		// The toast shows the saved file's full path.
		assertEquals(files[0].getPath(), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.progressDialog.isShowing());

		// After one second of queued time the progress dialog is closed and the preview is running
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.progressDialog.isShowing());
		assertTrue(shadowOf(activity.camera).isPreviewing());
	}

	@Test
	public void previewCaptureFocusesThenWritesPhotoPath() {
		MagnifierActivity activity = start();
		File photo = new File(activity.getCacheDir(), "photo.jpg");
		// The capture only sets takingPicture. Invoking the shadow's autofocus callback with
		// success is what writes the photo and clears the flag.
		activity.cameraPreview.CameraTakePicture(photo.getPath());
		assertTrue(activity.cameraPreview.takingPicture);

		shadowOf(activity.camera).invokeAutoFocusCallback(true, activity.camera);
		assertTrue(photo.exists());
		assertFalse(activity.cameraPreview.takingPicture);
	}

	@Test
	@Config(shadows = NoCameraShadow.class)
	public void withoutCameraDialogOkFinishes() {
		MagnifierActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());

		// The neutral button finishes the activity; idling lets the click handler run first.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
