/*
 * Shows a live camera mirror: onCreate places a MirrorCameraView in the preview container and
 * lists five frame drawables for the previous and next button listeners, which are given this
 * activity. Each resume turns the preview to match the screen rotation, sizes its surface to the
 * preview, and schedules an OrientationRetryTask one second later. The resume also adds a single
 * banner ad.
 */
package com.midevex.bestsmarttools.mirror;

import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.BaseActivity;
import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Mirror_CameraPreview extends BaseActivity 
{
	private MirrorCameraView mirrorView;
	private FrameLayout previewContainer;

	int currentFrame = 0;
	FrameLayout frameContainer;
	private Button nextFrameButton, prevFrameButton;
	private Camera camera;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	List frameResourceIds;
	private TextView titleView;

    /**
     * Created in onCreate with no looper argument, so it posts to the thread that ran onCreate;
     * onResume relies on it already being set.
     */
    private Handler handler ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.mirror_activity);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_bar);
	    titleView = (TextView) findViewById(R.id.titleText);
	    titleView.setText("Mirror");
		previewContainer = (FrameLayout) findViewById(R.id.camPreview);

		// Create our Preview view.
		mirrorView = new MirrorCameraView(this);
		previewContainer.addView(mirrorView);
		
		frameContainer = (FrameLayout) findViewById(R.id.frameLayout);
		prevFrameButton = (Button) findViewById(R.id.preFrame);
		nextFrameButton = (Button) findViewById(R.id.nextFrame);

		// Raw list of boxed drawable ids, in order frame1 to frame5.
		frameResourceIds = new ArrayList();
		frameResourceIds.add(R.drawable.frame1);
		frameResourceIds.add(R.drawable.frame2);
		frameResourceIds.add(R.drawable.frame3);
		frameResourceIds.add(R.drawable.frame4);
		frameResourceIds.add(R.drawable.frame5);

		prevFrameButton.setOnClickListener(new PreFrameClickListener(this));
		nextFrameButton.setOnClickListener(new NextFrameClickListener(this));

		handler = new Handler();
		
		
		

	}
	@Override
	protected void onResume() {
		try {
			// Runs before the ad code and catches its own exceptions, so an orientation failure
			// does not stop the banner from loading.
			setCameraDisplayOrientationAndSize();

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
		/**
		 * Works out the clockwise display orientation from the camera's mounted orientation and
		 * the screen rotation, applies it to mirrorView's camera, and sizes the surface to the
		 * preview. It does all this only on Gingerbread and later; any exception is logged, and
		 * then the retry is not posted.
		 */
		public void  setCameraDisplayOrientationAndSize() 
		{
	         try{ 
	        	 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
	         android.hardware.Camera.CameraInfo info =
	                 new android.hardware.Camera.CameraInfo();
	         android.hardware.Camera.getCameraInfo(mirrorView.findFirstFrontFacingCamera(), info);
	         int rotation = getWindowManager().getDefaultDisplay().getRotation();
	         Log.i("rotation", rotation+"");
	         // getRotation returns 0 to 3 for quarter turns, so ROTATION_90, which is 1, gives 90
	         // degrees.
	         int degrees = rotation * 90;
	         int result;
	         if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
	         {
	            // Front camera: add the screen rotation, then mirror by taking the complement.
	            // With orientation 270 and rotation 0, 270 becomes (360 - 270) % 360 = 90, and the
	            // outer modulo maps 360 back to 0.
	            result = (info.orientation + degrees) % 360;
	             result = (360 - result) % 360;  // compensate the mirror
	         } 
	         else { // back-facing
	             // Back camera: subtract the rotation. The added 360 keeps the value non-negative
	             // before the modulo, e.g. orientation 90 at 180 degrees gives (90 - 180 + 360) %
	             // 360 = 270.
	             result = (info.orientation - degrees + 360) % 360;
	         }
	         if(mirrorView.camera != null)
	         mirrorView.camera.setDisplayOrientation(result);
	         Log.i("resut", result+"");
	         
	         // The camera is the one mirrorView opened.
	         camera = mirrorView.camera;
	        if(camera != null)
	         {
	 			   //check the orientation
	 			   Camera.Size previewSize = camera.getParameters().getPreviewSize();
	 			   // At 90 or 270 the preview is sideways, so the surface takes the preview's
	 			   // height as its width and its width as its height.
	 			   if(result == 90 || result == 270)
	 			   {
	 				   //Here you interpret width as height and vice versa
	 				   mirrorView.surfaceHolder.setFixedSize(previewSize.height, previewSize.width);
	 			   }
	 			   else
	 			   {
	 				   mirrorView.surfaceHolder.setFixedSize(previewSize.width, previewSize.height);
	 			   }
	 		    }
	        	 

	        	 mirrorView.invalidate();
	        	    // Posted on every call, so each resume schedules another task one second
	        	    // later.
	        	    handler.postDelayed(new OrientationRetryTask(this),1000);	        	 
	        }
	         }
	         catch(Exception ex)
	         {
	        	 Log.e("Mirror", String.valueOf(ex.getMessage()));
	         }
		   }

}
