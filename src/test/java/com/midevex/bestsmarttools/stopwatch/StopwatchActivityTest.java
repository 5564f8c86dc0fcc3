/*
 * Tests the stopwatch against Robolectric's paused main looper: clock moves the fake time forward
 * and runs every task due, so the display can be read straight after. Time is shown as mm:ss.t,
 * the start/stop button toggles, time counted before a stop is kept when the watch starts again,
 * and reset sets the count back to zero without stopping the watch.
 */
package com.midevex.bestsmarttools.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midevex.bestsmarttools.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StopwatchActivityTest {

	@Test
	public void timesCarriesOnAfterAStopAndResets() {
		StopwatchActivity a = Robolectric.buildActivity(StopwatchActivity.class).setup().get();
		assertEquals("00:00.0", a.timeView.getText().toString());
		a.findViewById(R.id.stopwatch_start_stop).performClick();
		clock(2500);
		// 2500 ms after start reads 2.5 s.
		assertEquals("00:02.5", a.timeView.getText().toString());
		a.findViewById(R.id.stopwatch_start_stop).performClick();
		clock(10000);
		// While stopped, 10 s pass and the display does not change.
		assertEquals("00:02.5", a.timeView.getText().toString());
		a.findViewById(R.id.stopwatch_start_stop).performClick();
		clock(1000);
		// Restarting goes on from 2.5 s, so one more second reads 3.5.
		assertEquals("00:03.5", a.timeView.getText().toString());
		// reset while running goes on from zero
		a.findViewById(R.id.stopwatch_reset).performClick();
		assertEquals("00:00.0", a.timeView.getText().toString());
		clock(61200);
		// 61.2 s carries into the minutes: one minute, 1.2 s.
		assertEquals("01:01.2", a.timeView.getText().toString());
	}

	private static void clock(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
