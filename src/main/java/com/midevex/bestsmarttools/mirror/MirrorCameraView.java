/*
 * Ties the front camera's lifetime to the surface. A created surface opens the camera and starts
 * the preview. A destroyed surface stops, releases and nulls it. In between, camera is non-null
 * only when a front camera was found, so code using the public field has to allow for null.
 */
package com.midevex.bestsmarttools.mirror;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Preview surface for the front camera. The camera is opened when the surface is created and
 * released when it is destroyed; the activity turns it through the public camera field.
 */
public class MirrorCameraView extends SurfaceView implements SurfaceHolder.Callback {
	public Camera camera;
	public SurfaceHolder surfaceHolder;

	public MirrorCameraView(Context context) {
		super(context);
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Camera preview needs push buffers before Android 3.0; later versions ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Returns the id of the first front-facing camera, or -1 when there is none.
	 */
	public int findFirstFrontFacingCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Camera ids run from 0 to the count minus one; on a phone with back camera 0 and front
		// camera 1 this returns 1.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The widget opens the mirror without asking for a front camera; with none, no preview.
		int id = findFirstFrontFacingCamera();
		if (id < 0) {
			return;
		}
		camera = Camera.open(id);
		try {
			// The display must be attached before startPreview, or the preview has nowhere to
			// draw.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			Log.e("Mirror", "no preview", e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera == null) {
			return;
		}
		camera.stopPreview();
		camera.release();
		camera = null;
	}
}
