package com.midevex.bestsmarttools.compass;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * Preview surface for the back camera. The camera is opened when the surface is created and
 * released when it is destroyed, so it only exists while the surface does.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder holder;
	Camera camera;

	public CameraPreview(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		// Older platforms need this type for a camera preview surface; newer ones set it on their
		// own.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	@Override
	public void surfaceChanged(SurfaceHolder h, int format, int width,
			int height) {
		// No camera when attaching the display failed in surfaceCreated.
		if (camera == null)
			return;
		// The preview size can only change while the preview is stopped. It is restarted once the
		// new size is set.
		camera.stopPreview();
		Camera.Parameters parameters = camera.getParameters();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		Camera.Size optimalSize = null;
		// The preview is turned a quarter turn, so a camera size's width runs along the surface's
		// height. A size counts as matching when its ratio is within 0.05 of this. For example, a
		// 720x1280 surface accepts 1280x720, whose ratio is 1.778.
		double aspect = (double) (height) / width;
		double minDiff = Double.MAX_VALUE;
		if (sizes != null) {
			// prefer a size with that ratio, its height closest to the surface width
			for (Camera.Size size : sizes) {
				double ratio = (double) size.width / size.height;
				if (Math.abs(ratio - aspect) > 0.05)
					continue;
				if (Math.abs(size.height - width) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - width);
				}
			}
			// otherwise take the size whose height is closest to the surface width
			if (optimalSize == null) {
				minDiff = Double.MAX_VALUE;
				for (Camera.Size size : sizes) {
					if (Math.abs(size.height - width) < minDiff) {
						optimalSize = size;
						minDiff = Math.abs(size.height - width);
					}
				}
			}
		}
		parameters.setPreviewSize(optimalSize.width, optimalSize.height);
		camera.setParameters(parameters);
		camera.startPreview();
	}

	@Override
	public void surfaceCreated(SurfaceHolder h) {
		camera = Camera.open();
		try {
			camera.setPreviewDisplay(h);
			// Turns the preview a quarter turn so it appears upright in portrait.
			camera.setDisplayOrientation(90);
		} catch (IOException exception) {
			// Releases the camera when the display cannot be attached, so the device is not left
			// holding it.
			camera.release();
			camera = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (camera == null)
			return;
		camera.stopPreview();
		camera.release();
		camera = null;
	}
}
