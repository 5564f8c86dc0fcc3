/*
 * Runs a stopwatch screen. startStop and reset change the time counted so far and the start time.
 * elapsed() works out the current milliseconds from those two fields, and showTime() writes them
 * as mm:ss.t. While the watch runs, a StopwatchTick posted on the main-looper handler calls
 * showTime and then scheduleTick, so each tick queues the next one. The chain ends when a stop or
 * onDestroy removes it. onResume puts a single ad banner into the banner frame.
 */
package com.midevex.bestsmarttools.stopwatch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

/**
 * Shows minutes, seconds and tenths, timed from SystemClock.elapsedRealtime. A stop keeps the time
 * counted so far, and the next start goes on from it.
 */
public class StopwatchActivity extends Activity {

	private TextView titleView;
	TextView timeView;
	Button startStopButton;
	/**
	 * The time counted before the last start, and the elapsedRealtime of that start, in ms.
	 */
	long countedBefore = 0, startedAt;
	/**
	 * Decides whether elapsed() adds the live time since startedAt; startedAt only counts while
	 * this is true.
	 */
	boolean running = false;
	Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Shows the time every tenth of a second while running.
	 */
	private Runnable tick = new StopwatchTick(this);

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.stopwatch_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.stopwatch_title);

		timeView = (TextView) findViewById(R.id.stopwatch_time);
		startStopButton = (Button) findViewById(R.id.stopwatch_start_stop);
		showTime();
	}

	/**
	 * The Start/Stop button (android:onClick).
	 */
	public void startStop(View v) {
		if (running) {
			// Folds this run into the stored total before the running flag is cleared. For
			// example, 5000 ms stored plus a 1200 ms run gives 6200 ms, and the next start
			// continues from 6200.
			countedBefore += SystemClock.elapsedRealtime() - startedAt;
			running = false;
			// Stops the refresh chain, so the display stays on the time shown by showTime below.
			handler.removeCallbacks(tick);
			startStopButton.setText(R.string.stopwatch_start);
		} else {
			startedAt = SystemClock.elapsedRealtime();
			running = true;
			scheduleTick();
			startStopButton.setText(R.string.stopwatch_stop);
		}
		showTime();
	}

	/**
	 * The Reset button (android:onClick): back to zero; a running watch goes on from zero.
	 */
	public void reset(View v) {
		countedBefore = 0;
		// Restarting startedAt now is what lets a running watch continue from zero. A stopped
		// watch ignores startedAt until the next start sets it again.
		startedAt = SystemClock.elapsedRealtime();
		if (running) {
			// scheduleTick removes any queued tick first, so resetting while running keeps a
			// single tick chain.
			scheduleTick();
		}
		showTime();
	}

	long elapsed() {
		if (running) {
			return countedBefore + SystemClock.elapsedRealtime() - startedAt;
		}
		return countedBefore;
	}

	/**
	 * The next tick comes when the tenths change, so the display neither lags nor drifts.
	 */
	void scheduleTick() {
		handler.removeCallbacks(tick);
		// Waits only until the next whole tenth. At 1234 ms, 1234 % 100 = 34, so the next tick
		// comes in 66 ms, at 1300. The delay is always from 1 to 100 ms.
		handler.postDelayed(tick, 100 - elapsed() % 100);
	}

	void showTime() {
		long ms = elapsed();
		// 75300 ms shows as 01:15.3. Minutes are not wrapped at 60, so the minutes part grows past
		// two digits after 99 minutes.
		timeView.setText(String.format(Locale.US, "%02d:%02d.%d", ms / 60000, ms / 1000 % 60,
				ms / 100 % 10));
	}

	@Override
	protected void onResume() {
		try {
			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
			// One banner a screen: a later resume finds it in place and adds no other.
			if (layout.getChildCount() == 0) {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(adUnitId);
				layout.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// the tick would otherwise keep posting itself after the screen is gone
		handler.removeCallbacks(tick);
		super.onDestroy();
	}
}
