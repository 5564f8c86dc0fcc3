/*
 * Hosts the diagonal ruler screen: onCreate sets the static diagonalMm, which DiagonalRular.onDraw
 * divides the view's diagonal in pixels by, then adds that view to the layout's FrameLayout. A
 * saved "diagonalrular" value in the "rular" preferences is used when present; 0, the default when
 * nothing is stored, makes it fall back to the display metrics. The Calibrate menu item opens a
 * dialog prefilled with the saved value, whose OK button gets a DiagonalOkListener holding this
 * activity.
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

public class DiagonalRularActivity extends Activity {
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	SharedPreferences sp;
	DiagonalRular rularView;
	private FrameLayout rularlayout;
	Dialog dialog;
	EditText edit;
	/**
	 * Static so the view can read it without a reference to this activity; it stays 0 until
	 * onCreate runs.
	 */
	public static int diagonalMm = 0;
	private int widthMm, heightMm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		sp = getSharedPreferences("rular", Context.MODE_PRIVATE);
		diagonalMm = sp.getInt("diagonalrular", 0);
		if (diagonalMm == 0) {
			// there is no value in preferences
			// so calculate it from the display metrics
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Pixels over dots per inch gives inches, and times 25.4 gives millimetres, truncated:
			// 1080 px at 420 xdpi is 2.57 in, so 65 mm.
			widthMm = (int) (metrics.widthPixels / metrics.xdpi * 25.4f);
			heightMm = (int) (metrics.heightPixels / metrics.ydpi * 25.4f);

			// Pythagoras on the truncated sides, truncated again: 65 and 134 mm give about 148.9,
			// stored as 148.
			diagonalMm = (int) Math.sqrt((widthMm * widthMm)
					+ (heightMm * heightMm));
		}
		// Built only after diagonalMm is set, since every draw divides by it.
		rularView = new DiagonalRular(this);
		setContentView(R.layout.rular_layout);

		rularlayout = (FrameLayout) findViewById(R.id.rularlayout);

		rularlayout.addView(rularView);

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
			dialog.setTitle("Enter screen diagonal length in millimeters(mm).");
			edit = (EditText) dialog.findViewById(R.id.editk);
			// With nothing saved the field shows "0".
			edit.setText("" + sp.getInt("diagonalrular", 0));

			Button ok = (Button) dialog.findViewById(R.id.dialogButtonOK);
			ok.setOnClickListener(new DiagonalOkListener(this));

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
