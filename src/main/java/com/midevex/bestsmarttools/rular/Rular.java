/*
 * Hosts a ruler menu screen that measures the display and opens the horizontal ruler, diagonal
 * ruler and protractor through click listeners that each receive this activity. onCreate fills the
 * static size fields, the shared preferences and two device tables, then wires the listeners.
 * onResume adds one banner ad to the banner container.
 */
package com.midevex.bestsmarttools.rular;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Rular  extends Activity {

	/**
	 * Static, so the screen's inch sizes stay readable without an activity instance once onCreate
	 * has run.
	 */
	public static float diagonalInches;
	public static  float horizontalInches;
	public static float verticalInches;
	/** The display's width in pixels, set in onCreate; the ruler/ screens size their icons and text by it. */
	public static int screenSize;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private String manufacturer;
	private String model;
	String[] deviceNames;
	Float[] deviceScreenSizes;
	public String getDeviceName() {
		 manufacturer = Build.MANUFACTURER;
		 model = Build.MODEL;
		// Avoids repeating the brand; startsWith is case-sensitive, so manufacturer "samsung" with
		// model "GT-I9300" gives "Samsung GT-I9300".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}
	private TextView titleView;
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	String deviceLabel;
	float pixelScale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires the custom title to be requested before setContentView adds content;
		// the title layout is then set after it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.rular_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView)findViewById(R.id.titleText);
		titleView.setText("Ruler");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenSize = dm.widthPixels;
		// horizontalInches takes the height and verticalInches the width, each pixels over dots
		// per inch; 1280 px at 320 ydpi gives 4.0.
		horizontalInches = dm.heightPixels / dm.ydpi;
		verticalInches = dm.widthPixels / dm.xdpi;
		// Pythagoras over the two sides: with 4.0 and 720/320 = 2.25, sqrt(16 + 5.0625) is about
		// 4.59 inches.
		diagonalInches = FloatMath.sqrt((horizontalInches * horizontalInches)
				+ (verticalInches * verticalInches));
		
		// Private "rular" preferences; one editor is kept for later writes, which take effect only
		// once committed or applied.
		preferences = getSharedPreferences("rular", Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		// Each of the 32 names pairs by index with the value at the same position in
		// deviceScreenSizes, so both arrays must keep the same order and length.
		deviceNames = new String[]{ 
				"HTC One X",
				"Samsung Galaxy S4",
				"HTC Butterfly",
				"Sony Xperia Z",
				"LG Nexus 4",
				"Samsung Galaxy S III",
				"Samsung Galaxy Note II",
				"Samsung GS3",
				"Spice Mi-270",
				"Alcatel OT-890D",
				"Huawei U8150 IDEOS",
				"Karbonn A1",
				"Spice MI-270",
				"Samsung Galaxy Pocket S5300",
				"Samsung Galaxy Y S5360",
				"LG Optimus One P500",
				"Sony Ericsson Xperia Arc S",
				"Samsung Galaxy Grand Duos",
				"HTC Desire SV",
				"LG Optimus Black P970",
				"Micromax A116 Canvas HD",
				"Karbonn S5 Titanium",
				"Lava Xolo A700",
				"Samsung Galaxy Young",
				"Karbonn A6",
				"Micromax Bolt A51",
				"Samsung Galaxy Note 2",
				"Samsung Galaxy Note 10.1",
				"Samsung Galaxy S2 Plus",
				"Motorola RAZR XT910",
				"Motorola Atrix 4G",
				"Samsung GT-s5570"};
		deviceScreenSizes = new Float[]{119.38f,
				121.92f,
				127f,
				127f,
				119.38f,
				121.92f,
				139.7f,
				121.92f,
				71.12f,
				71.12f,
				71.12f,
				88.90f,
				71.12f,
				71.12f,
				76.20f,
				81.28f,
				109.22f,
				129.54f,
				109.22f,
				101.6f,
				127f,
				127f,
				114.3f,
				83f,
				101.60f,
				88.90f,
				139.7f,
				256.54f,
				109.22f,
				109.22f,
				101.60f,
				78.74f};
		
		findViewById(R.id.horizontalrular).setOnClickListener(new HorizontalRularClickListener(this));
		findViewById(R.id.diagonalrular).setOnClickListener(new DiagonalRularClickListener(this));
		findViewById(R.id.protractor).setOnClickListener(new ProtractorClickListener(this));

	}
	private static String capitalize(String s) {
		// Null or empty input gives "", so getDeviceName never fails on a blank build field.
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}
	@Override
	protected void onResume(){
		super.onResume();
		try{
			FrameLayout adViewContainer = (FrameLayout)(findViewById(R.id.banner));
			// One banner a screen: a later resume finds it in place and adds no other.
			if (adViewContainer.getChildCount() == 0) {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(adUnitId); 
				adViewContainer.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		}
		catch(Exception e){
			// String.valueOf turns a null exception message into "null", so the log call itself
			// cannot fail; an ad failure leaves the screen running.
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
	}
}
