/*
 * Tests the bubble level. An accelerometer reading with the right edge raised moves the second
 * drawn circle to the right and changes the angle text from 0 to 30 degrees on X. draw() lays the
 * view out at 400 × 600 and records its drawing on a shadow canvas. Without an accelerometer, a
 * dialog says so, and its neutral button finishes the screen.
 */
package com.midevex.bestsmarttools.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class LevelTest {

	@Test
	public void accelerometerEventMovesTheBubbleAndTheAngles() {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before the activity is built, so the level finds an accelerometer
		// when it starts.
		shadowOf(sm).addSensor(accelerometer);
		Level a = Robolectric.buildActivity(Level.class).setup().get();
		ShadowCanvas flat = draw(a.bubbleView);
		// the right edge raised by 30 degrees
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {4.905f, 0f, 8.496f}).build());
		ShadowCanvas tilted = draw(a.bubbleView);
		assertEquals("X: 0.0°   Y: 0.0°", flat.getDrawnTextEvent(0).text);
		assertEquals("X: 30.0°   Y: 0.0°", tilted.getDrawnTextEvent(0).text);
		// Moving right by more than 10 px rules out rounding noise. The vertical position must not
		// change, within 0.01.
		assertTrue(tilted.getDrawnCircle(1).centerX > flat.getDrawnCircle(1).centerX + 10);
		assertEquals(flat.getDrawnCircle(1).centerY, tilted.getDrawnCircle(1).centerY, 0.01);
	}

	private static ShadowCanvas draw(BubbleView view) {
		// Both drawings use the same fixed layout, so circle positions can be compared between
		// them.
		view.layout(0, 0, 400, 600);
		Canvas canvas = new Canvas(Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		return shadowOf(canvas);
	}

	@Test
	public void withoutAccelerometerADialogSaysSoAndClosesTheLevel() {
		// No sensor is added here, so the level starts without an accelerometer.
		Level a = Robolectric.buildActivity(Level.class).setup().get();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry, this device has no accelerometer.", shadowOf(d).getMessage().toString());
		// Idling after the neutral-button click lets the dismissal run, and the screen is then
		// finishing.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}
}
