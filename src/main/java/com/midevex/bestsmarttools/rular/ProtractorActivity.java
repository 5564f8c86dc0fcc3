package com.midevex.bestsmarttools.rular;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Shows the protractor image fitted to the display, with a line that turns towards the touch
 * point.
 */
public class ProtractorActivity extends Activity {
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private Bitmap protractorBitmap;
	private DisplayMetrics metrics;
	private FrameLayout frameLayout;
	private ProtractorDrawView drawView;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		try 
		{
			protractorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.protractor);
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Height is fitted first, then width is checked on the already scaled bitmap, keeping
			// the aspect ratio. For example, a 1200x600 image on an 800x1280 display becomes
			// 800x400.
			if (metrics.heightPixels < protractorBitmap.getHeight()) {
				// if protractor's height greater than device's height of drawing
				// area then scale protractor
				protractorBitmap = Bitmap
						.createScaledBitmap(
								protractorBitmap,
								(int) (protractorBitmap.getWidth() * ((float) metrics.heightPixels / (float) protractorBitmap.getHeight())),
								metrics.heightPixels, true);
			}
			if (metrics.widthPixels < protractorBitmap.getWidth()) {
				// if protractor's width greater than device's width of drawing
				// area then scale protractor's width to device's width
				protractorBitmap = Bitmap
						.createScaledBitmap(
								protractorBitmap,
								metrics.widthPixels,
								(int) (protractorBitmap.getHeight() * ((float) metrics.widthPixels / (float) protractorBitmap.getWidth())),
								true);
			}
			// The view gets the fitted bitmap and sizes its line from that bitmap's height.
			drawView = new ProtractorDrawView(this, protractorBitmap);
			setContentView(R.layout.protractor_layout);
			frameLayout = (FrameLayout) findViewById(R.id.rularlayout);
			frameLayout.addView(drawView);
		} catch (Exception e) {
		}
		
	}
	@Override
	protected void onResume() {


		// Load an ad into the AdMob banner view.
		try {
			LinearLayout banner = (LinearLayout) findViewById(R.id.banner);
			// One banner a screen: a later resume finds it in place and adds no other.
			if (banner.getChildCount() == 0) {
				AdView adView = new AdView(this);
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(adUnitId);
				banner.addView(adView);
				adView.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
		super.onResume();
	}
	

}
