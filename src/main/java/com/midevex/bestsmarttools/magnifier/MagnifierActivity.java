package com.midevex.bestsmarttools.magnifier;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.BaseActivity;
import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MagnifierActivity extends BaseActivity 
{
	ImageView zoomInButton;
	ImageView zoomOutButton;
	ImageView captureButton;
	Camera camera;
	CameraPreview cameraPreview;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private TextView titleView;
	// Not private: MagnifierPictureListener posts delayedTask on this handler.
	Handler handler = new Handler(Looper.getMainLooper());

	Runnable delayedTask = new DelayedFinishTask(this);

	
	Camera.PictureCallback pictureCallback = new MagnifierPictureListener(this);
	ProgressDialog progressDialog;
	
	/**
	 * Returns a timestamped JPEG path in the shared Pictures/BestTools folder without creating the
	 * file. It returns null if the folder can't be made or an exception is thrown.
	 */
	static File createImageFile()
	{
	    File imageFile = null;
		try
	    {
    	    File mediaStorageDir = new File(Environment
    	        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BestTools");
    	 // This location works best if you want the created images to be shared
    	 // between applications and persist after your app has been uninstalled.
    	 // Create the storage directory if it does not exist
    	 if (! mediaStorageDir.exists()){
    	     if (! mediaStorageDir.mkdirs()){
    	         Log.d("MyCameraApp", "failed to create directory");
    	         return null;
    	     }
    	 }

    	 // Create a media file name
    	 String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    	 
    	 
    	 // Names resolve only to the second, so two calls within the same second yield the same
    	 // path.
    	 imageFile = new File(mediaStorageDir.getPath() + File.separator +
    	     "IMG_"+ timeStamp + ".jpg");
	    }
		catch(Exception ex)
        {
        	
        }
		return imageFile;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title must be requested before setContentView, and its layout is applied only
		// after the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.magnifier);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_bar);
	    titleView = (TextView) findViewById(R.id.titleText);
	    titleView.setText("Magnifier");
		final RelativeLayout preview = (RelativeLayout) findViewById(R.id.camera_preview);
		camera = null;
        try
        {
        	// Camera.open() returns null when the device has no back-facing camera, and throws when
        	// the camera is busy or not allowed. The dialog below reports both.
        	try {
        		camera = Camera.open();
        	} catch (RuntimeException e) {
        	}
           if(camera == null)
           {
        	   AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
  			  // set title
  			 dialogBuilder.setTitle("Error");
  			 // The dialog is not cancelable, so it closes only through its OK button listener.
  			 dialogBuilder.setMessage("Sorry, Camera not detecting...")
  			.setCancelable(false)
  			.setNeutralButton("OK",new NeutralButtonListener(this));
  				// create alert dialog
  				AlertDialog alertDialog = dialogBuilder.create();

  				// show alert
  				alertDialog.show();
           }
           else
           {
              // The preview view is added only when a camera was opened, but the zoom and capture
              // buttons below are wired either way.
              cameraPreview = new CameraPreview(this,camera);
              preview.addView(cameraPreview);
              
           }
        }
        catch(Exception ex)
        {
        	
        }
		zoomInButton = (ImageView) findViewById(R.id.zoomin);
		zoomOutButton = (ImageView) findViewById(R.id.zoomout);
		
		zoomInButton.setOnClickListener(new ZoomInClickListener(this));
		zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));

		captureButton = (ImageView) findViewById(R.id.capture);
		captureButton.setOnClickListener(new CaptureClickListener(this));
	}

		
	@Override
	protected void onResume() {
		try {

			FrameLayout layout = (FrameLayout) this.findViewById(R.id.banner);
			// One banner a screen: a later resume finds it in place and adds no other.
			if (layout.getChildCount() == 0) {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(adUnitId);

				layout.addView(mAdView);

				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}

		} catch (Exception ex) {
			Log.e("exception in admob", String.valueOf(ex.getMessage()));
		}

		super.onResume();
		

	}
	
}
