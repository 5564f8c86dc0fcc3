package com.midevex.bestsmarttools.magnifier;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Preview surface for a Camera it is given but does not open. It releases that camera when the
 * surface is destroyed, so the caller must not use it afterwards.
 */
public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback, Camera.PreviewCallback {

	String photoPath;
	int zoomLevel=0, spareCounter = 0;
	Boolean takingPicture = false;
	Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(
			this);
	Camera.ShutterCallback shutterCallback = new ShutterListener(
			this);
	Camera.PictureCallback pictureCallback = new JpegPictureListener(
			this);
	Camera.PictureCallback rawPictureCallback = new RawPictureListener(
			this);
	private SurfaceHolder surfaceHolder;
	private Camera camera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		try
		{
		this.camera = camera;
		
		// Install a SurfaceHolder.Callback so we get notified when the
		// underlying surface is created and destroyed.
		surfaceHolder = getHolder();
		surfaceHolder.addCallback(this);
		// Camera preview needs push buffers before Android 3.0; later versions set this type on
		// their own and ignore the call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		catch(Exception ex)
		{
			
		}
	}

	public void CameraTakePicture(String photoPath)
	{
		try
		{
			takingPicture = true;
			this.photoPath = photoPath;
			// This only starts focusing; the capture outcome is delivered to autoFocusCallback
			// once focus completes.
			camera.autoFocus(autoFocusCallback);
		}
		catch(Exception ex)
		{
			
		}
	}
	@Override
	public void onPreviewFrame(byte[] data, Camera previewCamera) {
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The Surface has been created, now tell the camera where to draw the preview.
		try {
			camera.setPreviewDisplay(holder);
			// Rotation is fixed at 90 degrees, so the preview is laid out for portrait whatever
			// the device rotation.
			camera.setDisplayOrientation(90);
			camera.startPreview();
		} catch (IOException e) {

		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try
		{
			camera.stopPreview();
			camera.release();
		}
		catch(Exception ex)
		{
			
		}
	}

	/**
	 * Steps down by the same step as zoom and never applies a value below 0.
	 */
	public void unzoom()
	{
		try
		{
		int MaxZoom = camera.getParameters().getMaxZoom();
		Camera.Parameters params = camera.getParameters();
		if (zoomLevel > 0) 
		{
			zoomLevel -= Math.max(1, MaxZoom / 5);
			if (zoomLevel > 0) 
			{
				
				params.setZoom(zoomLevel);

			}
			else
			{
				params.setZoom(0);
			}
			camera.setParameters(params);
		}
		else
		{
			camera.setParameters(params);
		}
		}
		catch(Exception ex)
		{
			
		}
		
	}

	/**
	 * Each press adds a fifth of the maximum zoom, at least 1, and clamps the applied value. With a
	 * maximum of 30 the steps are 6, 12, 18, 24 and 30, and the next press shows the toast.
	 */
	public void zoom()
	{
		try
		{
		int MaxZoom = camera.getParameters().getMaxZoom();

		Camera.Parameters params = camera.getParameters();
		if (zoomLevel < MaxZoom) 
		{
			zoomLevel += Math.max(1, MaxZoom / 5);
			
			if (zoomLevel <= MaxZoom) 
			{
				params.setZoom(zoomLevel);
			}
			else
			{
				params.setZoom(MaxZoom);
			}
			camera.setParameters(params);
		} 
		else
		{
			
			Toast.makeText(getContext(), "no zoom here..", Toast.LENGTH_LONG).show();
		}
		}
		catch(Exception ex)
		{
			
		}
		
	}
}
