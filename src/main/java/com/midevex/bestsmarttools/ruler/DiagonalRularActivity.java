/*
 * Hosts the diagonal ruler and owns its calibration. onCreate sets the static diagonalMm, which
 * every ruler draw reads, from the saved value or, if none is saved, from the display's size and
 * density. It then places a new DiagonalRular in the layout's container. The Calibrate menu item
 * opens a dialog that saves a checked value and redraws the ruler. If a connection was found at
 * creation, a banner ad is added on create and on resume, at most once.
 */
package com.midevex.bestsmarttools.ruler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.SplashScreen;
import com.midevex.bestsmarttools.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class DiagonalRularActivity extends Activity{
	
	private DiagonalRular rulerView;
	private FrameLayout rulerContainer;
	private Boolean connected = false;
	private ConnectionDetector connectionDetector;
	
	/**
	 * Screen diagonal in millimetres, made static so the ruler view reads it directly; a 0 under
	 * "diagonalrular" in prefs means nothing is saved.
	 */
	public static int diagonalMm;
	private int widthMm, heightMm;
	private SharedPreferences prefs;
	private Dialog dialog;
	private EditText input;
	
	private void showCalibrationDialog(){
		dialog = new Dialog(DiagonalRularActivity.this);
		dialog.setContentView(R.layout.custom_dialog);
		dialog.setTitle("Enter screen diagonal length in millimeters(mm).");
		input=(EditText)dialog.findViewById(R.id.editk);
			// Prefilled with the saved value, or 0 if nothing is saved, and never with the
			// estimate currently in use.
			input.setText(""+prefs.getInt("diagonalrular", 0));
		Button okButton=(Button) dialog.findViewById(R.id.dialogButtonOK);
		okButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				String answer=input.getText().toString().trim();

				int ans;
				try {
					ans=Integer.parseInt(answer);
				} catch (NumberFormatException ex) {
					// not a number: treated as out of range
					ans=0;
				}
				// Only whole numbers from 50 to 300 inclusive are saved; any other input keeps the
				// dialog open and shows a toast.
				if(ans>=50 && ans<=300){
				
			SharedPreferences.Editor editor=prefs.edit();
				editor.putInt("diagonalrular", ans) ;
				// commit writes synchronously, so reading the key back just below returns the new
				// value.
				editor.commit();
				dialog.dismiss();
				
				diagonalMm = prefs.getInt("diagonalrular", 0);
				// invalidate makes the ruler rescale to the new diagonal on its next draw.
				rulerView.invalidate();
				}else{
					Toast.makeText(getBaseContext(), "Please enter value b/w 50 and 300", Toast.LENGTH_LONG).show();
				}
			}
		});
		dialog.show();
	}
	
	
	private void loadBannerAd() {
		try {
			// One banner a screen: a later resume finds it in place and adds no other.
			if (((FrameLayout) findViewById(R.id.banner_diagrulr)).getChildCount() > 0) {
				return;
			}
			LinearLayout bannerLinear = (LinearLayout) findViewById(R.id.banner_lin_diagrulr);
			bannerLinear.setVisibility(View.VISIBLE);

			RelativeLayout bannerSpace = (RelativeLayout) findViewById(R.id.bannerspace_diagrulr);
			ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) bannerSpace.getLayoutParams());
			// The banner area gets a 5 dp bottom margin, converted to pixels by
			// SplashScreen.dpToPx.
			params.bottomMargin = SplashScreen.dpToPx(5);

			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId(getResources().getString(R.string.Banner_Ad_id));

			FrameLayout banner = (FrameLayout) findViewById(R.id.banner_diagrulr);
			banner.addView(mAdView);

			AdRequest request = new AdRequest.Builder()
			.build();
			mAdView.loadAd(request);
			Log.e("adview", mAdView.getAdUnitId());
		} catch (Exception ex) {
			Log.e("Info", "MainActivity Ad Display Error" + ex.getMessage());
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		prefs=getSharedPreferences("rular", Context.MODE_PRIVATE);
		diagonalMm=prefs.getInt("diagonalrular", 0);
		// The estimate lasts only for this session and is not written to prefs; only the dialog
		// saves a value.
		if(diagonalMm==0){
			DisplayMetrics metrics=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Pixels divided by dots per inch gives inches, and times 25.4 gives millimetres. For
			// example, 1080 px at 400 dpi is 68 mm and 1920 px is 121 mm, a 138 mm diagonal.
			widthMm=(int)(metrics.widthPixels/metrics.xdpi*25.4f);
			heightMm=(int)(metrics.heightPixels/metrics.ydpi*25.4f);
			diagonalMm = (int)Math.sqrt((widthMm)*(widthMm) + (heightMm)*(heightMm));
			
		}
		
		// The view is created after diagonalMm is set, and it is added to the container only after
		// setContentView, because findViewById needs the inflated layout.
		rulerView = new DiagonalRular(this);
		setContentView(R.layout.rular_layout);
		connectionDetector = new ConnectionDetector(getApplicationContext());
		// Check for network connection
		connected = connectionDetector.isConnectingToInternet();
		// check for Internet status
		if (connected == true) {
			// Internet Connection is Present
			loadBannerAd();

		}
		
		rulerContainer = (FrameLayout)findViewById(R.id.rularlayout);
		rulerContainer.addView(rulerView);
		super.onCreate(savedInstanceState);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 2 is the one onOptionsItemSelected checks before opening the calibration dialog.
		menu.add(0, 2, 0, "Calibrate").setIcon(R.mipmap.ic_launcher);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==2){
			showCalibrationDialog();
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onResume() {
		 
		// connected keeps the value found in onCreate. On first start, this call runs right after
		// onCreate's, finds the banner already present and returns.
		if (connected == true) {
			// Internet Connection is Present
			loadBannerAd();

		}

		super.onResume();
	}
	
}
