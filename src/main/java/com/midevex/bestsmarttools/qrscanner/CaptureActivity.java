/*
 * Ties the camera to the visible lifetime. onCreate only finds the back camera and adds the
 * preview view. onResume opens the camera, attaches DecodeCallback and hands the camera to the
 * preview, and onPause undoes this in reverse. showResult switches decoding off when a code is
 * read, and scanAgain or the next onResume switches it back on. The banner is added on the first
 * resume only.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.app.Activity;
import android.app.AlertDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Scans for QR codes in the back camera's preview. A decoded code stops the scan and shows its
 * text in a dialog, which offers to open a link. Without a back camera, only a dialog is shown.
 */
public class CaptureActivity extends Activity {

	private TextView titleView;
	/**
	 * Open only while the screen is shown, so other apps can have the camera meanwhile.
	 */
	Camera camera;
	CameraPreview cameraPreview;
	/**
	 * The first back-facing camera, or -1 when the device has none.
	 */
	int cameraId = -1;
	/**
	 * One callback instance serves every resume and rescan, so its QR reader is kept across
	 * frames.
	 */
	Camera.PreviewCallback previewCallback = new DecodeCallback(this);

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.qr_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.qr_title);

		// The first back-facing camera wins: with ids 0 front and 1 back, cameraId becomes 1.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				break;
			}
		}
		if (cameraId == -1) {
			// As the magnifier: the dialog can't be cancelled and its OK button closes the scanner.
			new AlertDialog.Builder(this)
					.setTitle(R.string.qr_error)
					.setMessage(R.string.qr_no_camera)
					.setCancelable(false)
					.setNeutralButton(R.string.qr_ok, new NoCameraListener(this))
					.show();
		} else {
			// The preview exists only when a camera id was found, so every later use of
			// cameraPreview sits behind a cameraId or camera check.
			cameraPreview = new CameraPreview(this);
			((FrameLayout) findViewById(R.id.qr_preview)).addView(cameraPreview);
		}
	}

	/**
	 * Called by DecodeCallback with the text of a decoded code.
	 */
	void showResult(String text) {
		// Clearing the callback first keeps later frames from opening more result dialogs while
		// this one is shown.
		camera.setPreviewCallback(null);
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle(R.string.qr_result)
				.setMessage(text)
				.setCancelable(false)
				.setNeutralButton(R.string.qr_ok, new ScanAgainListener(this));
		// isNetworkUrl accepts only http and https URLs, so plain text gets no Open button.
		if (URLUtil.isNetworkUrl(text)) {
			builder.setPositiveButton(R.string.qr_open, new OpenLinkListener(this, text));
		}
		builder.show();
	}

	void scanAgain() {
		// camera is null after onPause or when opening failed; rescanning then waits for the next
		// onResume.
		if (camera != null) {
			camera.setPreviewCallback(previewCallback);
		}
	}

	@Override
	protected void onResume() {
		if (cameraId != -1) {
			try {
				camera = Camera.open(cameraId);
				camera.setPreviewCallback(previewCallback);
				// If the surface is ready, this starts the preview at once; otherwise
				// surfaceCreated does.
				cameraPreview.setCamera(camera);
			} catch (RuntimeException e) {
				// the camera is in use by another app: no preview
				Log.e("camera", "can't open the camera", e);
			}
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
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// Detaching the preview and clearing the callback before stop and release keeps both
			// from touching a released camera.
			cameraPreview.setCamera(null);
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Null marks the camera as released for scanAgain and the next pause.
			camera = null;
		}
		super.onPause();
	}
}
