/*
 * Forwards the x, y and z accelerations of each event in m/s² to the level's bubbleView, which
 * works out the angles and redraws. Accuracy changes are ignored.
 */
package com.midevex.bestsmarttools.bubble;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Hands each accelerometer reading to the level's bubble view.
 */
public class LevelSensorListener implements SensorEventListener {

	private final Level activity;

	public LevelSensorListener(Level activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		activity.bubbleView.setTilt(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
