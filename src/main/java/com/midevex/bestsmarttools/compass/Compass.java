/*
 * Shows a compass screen. onCreate checks for a magnetic field sensor and, if there is one, adds a
 * CustomDrawableView, with a camera preview behind it when a back camera is found; without the
 * sensor it shows a dialog whose button ends the process. From onResume until onStop, orientation
 * sensor events arrive at game rate, and each one stores its values in orientationValues and
 * redraws drawableView. onResume also places one banner ad in the banner frame.
 */
package com.midevex.bestsmarttools.compass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Compass extends Activity {

	private TextView titleView;
	private SensorManager sensorManager;
	private Sensor orientationSensor;
	/**
	 * These are looked up in onCreate, but only magneticSensor is tested, to decide which screen
	 * is built; events come from orientationSensor.
	 */
	Sensor accelerometer, magneticSensor;
	private LinearLayout cameraLayout, compassLayout;
	private CameraPreview cameraPreview;
	CustomDrawableView drawableView;
	/**
	 * Latest orientation reading, set by the listener to the event's own value array, not a copy
	 * of it.
	 */
	float[] orientationValues;

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.compass_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("Compass");
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		if (magneticSensor != null) {
			// Index of the first back-facing camera, or -1 when there is none, which includes a
			// device that reports zero cameras; the code only compares it against -1.
			int camId = -1;
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					camId = i;
					break;
				}
			}
			// Without a back camera the preview layout is looked up but stays empty, so only the
			// drawn compass appears.
			if (camId == -1) {
				Toast.makeText(getApplicationContext(), "no back camera",
						Toast.LENGTH_LONG).show();
				cameraLayout = (LinearLayout) findViewById(R.id.cameraPreview);
				drawableView = new CustomDrawableView(this, this);
				compassLayout = (LinearLayout) findViewById(R.id.compassView);
				compassLayout.addView(drawableView);
			} else {
				cameraLayout = (LinearLayout) findViewById(R.id.cameraPreview);
				// CameraPreview opens the camera itself once its surface is created, so adding it
				// to the layout is all that is needed here.
				cameraPreview = new CameraPreview(Compass.this);
				cameraLayout.addView(cameraPreview);
				drawableView = new CustomDrawableView(this, this);
				compassLayout = (LinearLayout) findViewById(R.id.compassView);
				compassLayout.addView(drawableView);
			}

		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("Device Error");
			dialog.setMessage("There is no magnetic filed in this device..")
					.setCancelable(false)
					.setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Ends the whole process rather than only finishing this activity.
							System.exit(0);
						}
					});
			AlertDialog alert = dialog.create();
			alert.show();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Registered here and removed in onStop, so readings keep arriving while the activity
			// is paused but still visible.
			sensorManager.registerListener(sensorListener, orientationSensor,
					SensorManager.SENSOR_DELAY_GAME);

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
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(sensorListener);
		super.onStop();
	}

	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			orientationValues = event.values;
			drawableView.invalidate();
		}
	};
}
