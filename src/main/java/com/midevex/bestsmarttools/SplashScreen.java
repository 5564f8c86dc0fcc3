/*
 * Shows the splash layout and, after SPLASH_DELAY_MILLIS, starts the home screen and finishes
 * itself, so back from the home screen does not return to the splash.
 */
package com.midevex.bestsmarttools;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen. It shows the splash layout for a short time, then opens the home screen and
 * finishes.
 */
public class SplashScreen extends Activity {
	private static final long SPLASH_DELAY_MILLIS = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		// The Handler is created on the UI thread here, so the delayed runnable also runs there.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashScreen.this, BestToolsActivity.class));
				finish();
			}
		}, SPLASH_DELAY_MILLIS);
	}

	/** Converts density-independent pixels to pixels of this display. */
	public static int dpToPx(int dp) {
		// Uses the system display density and truncates toward zero: 5 dp at density 1.5 gives
		// 7.5, which is returned as 7.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
