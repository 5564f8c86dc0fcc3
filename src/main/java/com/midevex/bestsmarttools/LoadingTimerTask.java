/*
 * Counts timer runs in the activity's shared counter. At the limit it hands the teardown of the
 * loading dialog to the activity's UI handler.
 */
package com.midevex.bestsmarttools;

import java.util.TimerTask;

/**
 * Runs every 500 ms on the Timer's thread while the home screen's progress dialog is up. On the
 * sixth run, 2.5 seconds on, it has the UI thread dismiss the dialog, stop the timer and
 * build the grid.
 */
public class LoadingTimerTask extends TimerTask {
	static final int LOADING_RUNS = 6;

	private final BestToolsActivity activity;

	public LoadingTimerTask(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.counter++;
		// Only the run that reaches the limit posts, so the grid is built once even when the
		// UI thread is slow to take the post and the timer runs again meanwhile.
		if (activity.counter == LOADING_RUNS) {
			activity.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// These calls touch views and the timer, so they run on the UI thread through
					// uiHandler. cancel stops any further runs of this task.
					activity.progressDialog.dismiss();
					activity.timer.cancel();
					activity.buildLayout();
				}
			});
		}
	}
}
