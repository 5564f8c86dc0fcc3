/*
 * Connects the accelerometer to the BubbleView. onCreate finds the view and the sensor, onResume
 * registers LevelSensorListener and puts a banner ad in the banner frame, and onPause unregisters
 * the listener. The listener holds this activity and reads its bubbleView field at each reading,
 * so the view must be found first, and onCreate does this before onResume can register.
 */
package com.midevex.bestsmarttools.bubble;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A bubble level: the accelerometer's readings tilt the bubble of a BubbleView. Without an
 * accelerometer, a dialog says so.
 */
public class Level extends Activity {

	private TextView titleView;
	private SensorManager sensorManager;
	Sensor accelerometer;
	BubbleView bubbleView;
	private SensorEventListener sensorListener = new LevelSensorListener(this);

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The platform requires requestWindowFeature before setContentView, and calling it later
		// throws. setFeatureInt comes after setContentView to fill in the custom title.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.level_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.level_title);

		bubbleView = (BubbleView) findViewById(R.id.level_bubble);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer == null) {
			// The dialog can't be cancelled; its OK button closes the level.
			new AlertDialog.Builder(this)
					.setTitle(R.string.level_error)
					.setMessage(R.string.level_no_sensor)
					.setCancelable(false)
					.setNeutralButton(R.string.level_ok, new NoSensorListener(this))
					.show();
		}
	}

	@Override
	protected void onResume() {
		if (accelerometer != null) {
			// SENSOR_DELAY_UI delivers readings at a rate suited to redrawing a view, not the
			// fastest rate the sensor allows.
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_UI);
		}
		try {
			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
			// One banner a screen: a later resume finds it in place and adds no other.
			if (layout.getChildCount() == 0) {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(adUnitId);
				layout.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {
			// Any failure while setting up the ad is only logged, so the level keeps working
			// without it. String.valueOf turns a null message into "null" before it reaches Log.
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// no readings while the level is not shown
		sensorManager.unregisterListener(sensorListener);
		super.onPause();
	}
}
