/*
 * Robolectric tests for the Compass activity, run against shadowed sensor, camera and dialog
 * services. A helper registers a magnetic-field sensor, an orientation sensor and a back camera,
 * and only then builds the activity. One test pushes a fake orientation reading through the shadow
 * sensor manager and checks that the dial redraws with it. Another feeds surface callbacks to a
 * preview that never received a surface. A third builds the activity with no sensors registered
 * and expects the error dialog.
 */
package com.midevex.bestsmarttools.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import com.midevex.bestsmarttools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {
	/**
	 * Shadow of the application's sensor manager. Sensors added here are the ones the activity
	 * finds, and sendSensorEventToListeners reaches every listener the activity registered with
	 * it.
	 */
	private final ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment
			.getApplication().getSystemService(Context.SENSOR_SERVICE));

	/**
	 * One Sensor instance is both registered and set as the event's source, so the fake event
	 * matches the sensor the activity listens to.
	 */
	private final Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);

	/**
	 * Sensors and the camera are registered before buildActivity, so they already exist while
	 * setup() runs the activity through its lifecycle.
	 */
	private Compass compassWithCamera() {
		sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		sensors.addSensor(orientation);
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		return Robolectric.buildActivity(Compass.class).setup().get();
	}

	@Test
	public void orientationEventReachesDial() {
		Compass compass = compassWithCamera();
		CustomDrawableView dial = compass.drawableView;
		// Clearing the flag first means the later wasInvalidated check can only be satisfied by
		// the event itself, not by drawing done during setup.
		shadowOf(dial).clearWasInvalidated();

		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(orientation).setValues(new float[] {123f, 0f, 0f}).build());

		assertTrue(shadowOf(dial).wasInvalidated());
		// The event's first value, 123, must reach orientationValues[0] of the dial's compass
		// unchanged, so the exact delta 0 is used.
		assertEquals(123f, dial.compass.orientationValues[0], 0f);
	}

	@Test
	public void previewWithoutACameraIgnoresSurfaceChanges() {
		// The preview under test is the first child of the cameraPreview container.
		CameraPreview preview = (CameraPreview) ((ViewGroup) compassWithCamera()
				.findViewById(R.id.cameraPreview)).getChildAt(0);
		// No surface was created, as when attaching the display failed: the preview has no camera
		preview.surfaceChanged(preview.holder, 0, 480, 800);
		// There is no assertion here: the test passes as long as surfaceChanged and
		// surfaceDestroyed both return without throwing.
		preview.surfaceDestroyed(preview.holder);
	}

	@Test
	public void withoutMagnetometerShowsDeviceError() {
		// Nothing is registered with the shadow sensor manager before this build, so the activity
		// finds no magnetometer.
		Robolectric.buildActivity(Compass.class).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Device Error", shadowOf(dialog).getTitle().toString());
	}
}
