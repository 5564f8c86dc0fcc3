/*
 * Tests the mirror screen. A helper registers a back camera as id 0 and a front camera, mounted at
 * 270, as id 1 before building the activity. Frame buttons step a frame index through five frame
 * drawables, wrapping at both ends, and the container background follows the index. The camera
 * view's surface callbacks are called by hand: creating the surface opens the front camera, a
 * delayed task sets its display orientation, and destroying the surface releases the camera and
 * clears the field.
 */
package com.midevex.bestsmarttools.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.widget.FrameLayout;

import com.midevex.bestsmarttools.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class MirrorTest {
	private Mirror_CameraPreview start() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// The front camera is mounted at 270, which the test expects to become a display
		// orientation of 90.
		front.orientation = 270;
		ShadowCamera.addCameraInfo(1, front);
		return Robolectric.buildActivity(Mirror_CameraPreview.class).setup().get();
	}

	private static void assertFrame(Mirror_CameraPreview activity, int index, int resId) {
		assertEquals(index, activity.currentFrame);
		// The frame is identified by the resource id of the container's background drawable.
		assertEquals(resId, shadowOf(activity.frameContainer.getBackground()).getCreatedFromResId());
	}

	@Test
	public void nextAndPreviousStepFramesAndWrap() {
		Mirror_CameraPreview activity = start();
		// From frame 0, previous wraps to index 4 (frame5), and next from there wraps back to 0.
		activity.findViewById(R.id.preFrame).performClick();
		assertFrame(activity, 4, R.drawable.frame5);
		activity.findViewById(R.id.nextFrame).performClick();
		assertFrame(activity, 0, R.drawable.frame1);
		activity.findViewById(R.id.nextFrame).performClick();
		assertFrame(activity, 1, R.drawable.frame2);
		activity.findViewById(R.id.preFrame).performClick();
		assertFrame(activity, 0, R.drawable.frame1);
	}

	@Test
	public void surfaceOpensFrontCameraWhichRetryTaskTurns() {
		Mirror_CameraPreview activity = start();
		MirrorCameraView view = (MirrorCameraView) ((FrameLayout) activity
				.findViewById(R.id.camPreview)).getChildAt(0);
		// There is no real surface, so the callback is called directly with the view's own holder.
		view.surfaceCreated(view.surfaceHolder);
		// Id 1 is the front camera registered in start().
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		Camera camera = view.camera;

		// One second of queued time runs the delayed task that turns the camera.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(90, shadowOf(camera).getDisplayOrientation());

		view.surfaceDestroyed(view.surfaceHolder);
		assertEquals(true, shadowOf(camera).isReleased());
		// Destroying the surface both releases the camera and clears the view's reference to it.
		assertNull(view.camera);
	}
}
