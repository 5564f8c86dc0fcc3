/*
 * Either of two events can start the preview: setCamera when the surface already exists, or
 * surfaceCreated when the camera came first. It never opens or releases the camera. When the
 * surface goes, it only stops the preview and leaves release to the activity.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The surface the scanner's camera shows its preview on. The activity hands it the camera it has
 * opened, and null once it releases it; the preview starts when both camera and surface are there.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	private Camera camera;
	private SurfaceHolder surfaceHolder;

	public CameraPreview(Context context) {
		super(context);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Camera preview needs push buffers before Android 3.0; later versions ignore this.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	void setCamera(Camera camera) {
		this.camera = camera;
		if (camera != null && surfaceHolder.getSurface().isValid()) {
			startPreview();
		}
	}

	private void startPreview() {
		try {
			// setPreviewDisplay has to come before startPreview, or frames have no surface to show
			// on.
			camera.setPreviewDisplay(surfaceHolder);
			// portrait, as the magnifier; the decoder reads a code in any direction
			camera.setDisplayOrientation(90);
			// The rotation above changes only what is shown; the frame bytes given to preview
			// callbacks stay in sensor orientation.
			camera.startPreview();
		} catch (IOException e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera != null) {
			camera.stopPreview();
		}
	}
}
