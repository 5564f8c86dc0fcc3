/*
 * Covers app start-up and crash handling. The splash screen opens the home screen after two
 * seconds of looper time and finishes. The Error screen passes the trace it is given to a mail
 * chooser, and once it has started, the default uncaught-exception handler opens a new Error
 * screen with the new trace and kills the process. ConnectionDetector reports a connection only
 * when the active network is connected.
 */
package com.midevex.bestsmarttools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensHomeScreenAndFinishes() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Before the looper is advanced, the splash has started nothing; its start is delayed.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent started = shadowOf(splash).getNextStartedActivity();
		assertEquals(BestToolsActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void installedCrashHandlerOpensErrorScreenWithTraceAndEndsProcess() {
		Intent crash = new Intent().putExtra("Error", "earlier trace");
		// Inside this package, Error resolves to the app's crash screen, not java.lang.Error.
		Error screen = Robolectric.buildActivity(Error.class, crash).setup().get();
		// On creation the screen opens a chooser wrapping a mail intent, and that intent's text
		// carries the trace from the extras.
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("earlier trace"));

		// Calls whatever default handler is in place once the screen has been set up, as an
		// uncaught exception on this thread would.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("boom"));
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Error.class.getName(), started.getComponent().getClassName());
		String trace = started.getStringExtra("Error");
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		// The trace is the exception's full stack trace, so it names this test class as the
		// thrower.
		assertTrue(trace.contains("at com.midevex.bestsmarttools.StartTest"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		screen.findViewById(R.id.oKBT).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void connectionDetectorFollowsActiveNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network counts as offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(new ConnectionDetector(context).isConnectingToInternet());

		// A network that is present but disconnected still counts as offline.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(new ConnectionDetector(context).isConnectingToInternet());

		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertTrue(new ConnectionDetector(context).isConnectingToInternet());
	}
}
