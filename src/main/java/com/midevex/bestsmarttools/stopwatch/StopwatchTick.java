/*
 * Drives the stopwatch's refresh loop: each run redraws the time, then queues the next run through
 * the activity's handler.
 */
package com.midevex.bestsmarttools.stopwatch;

/**
 * Shows the stopwatch's time and posts itself again for the next tenth of a second.
 */
public class StopwatchTick implements Runnable {

	private final StopwatchActivity activity;

	public StopwatchTick(StopwatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTime();
		activity.scheduleTick();
	}
}
