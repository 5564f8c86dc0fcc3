/*
 * Hosts the horizontal ruler: onCreate sets the static widthMm, which HorizontalRular.onDraw
 * divides the canvas width by, then adds that view to the layout's FrameLayout. A saved
 * "horizontalrular" value in the shared "rular" preferences is used when present; 0, also the
 * default when nothing is stored, falls back to the display width. Calibrate in the options menu
 * opens a dialog prefilled with the saved value, whose OK button gets a HorizontalOkListener
 * holding this activity.
 */
package com.midevex.bestsmarttools.rular;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class HorizontalRularActivity extends Activity {
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	SharedPreferences sp;
	HorizontalRular horizontalRularView;
	private FrameLayout rularlayout;
	Dialog dialog;
	EditText edit;
	/**
	 * Static so the view reads it directly; it is both the number of millimetres per page and the
	 * scale.
	 */
	public static int widthMm = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		sp = getSharedPreferences("rular", Context.MODE_PRIVATE);
		widthMm = sp.getInt("horizontalrular", 0);
		if (widthMm == 0) {
			// there is no value in preferences
			// so calculate it from the display metrics
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Width in inches times 25.4, truncated: 1080 px at 420 xdpi gives 65 mm.
			widthMm = (int) (metrics.widthPixels / metrics.xdpi * 25.4f);
		}
		// Created once widthMm is known, since every draw divides by it.
		horizontalRularView = new HorizontalRular(this);

		setContentView(R.layout.rular_layout);
		rularlayout = (FrameLayout) findViewById(R.id.rularlayout);

		rularlayout.addView(horizontalRularView);

		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Item id 2 is the one onOptionsItemSelected handles.
		menu.add(0, 2, 0, "Calibrate").setIcon(R.drawable.ic_launcher);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2:

			dialog = new Dialog(this);
			dialog.setContentView(R.layout.custom_dialog);
			dialog.setTitle("Enter screen length in millimeters(mm).");
			edit = (EditText) dialog.findViewById(R.id.editk);
			// With nothing saved the field shows "0".
			edit.setText("" + sp.getInt("horizontalrular", 0));

			Button ok = (Button) dialog.findViewById(R.id.dialogButtonOK);
			ok.setOnClickListener(new HorizontalOkListener(this));

			dialog.show();

			break;
		}

		return super.onOptionsItemSelected(item);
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
