/*
 * Tests the home screen: the offline grid, the progress dialog shown before the online grid, the
 * screen each icon opens, the exit dialog, and the more-apps feed. start() builds the activity,
 * first making the network absent when offline. serveFeed() starts a loopback server over
 * stubs/more-apps and points feedUrl at it. waitUntil() polls in real time while draining
 * main-looper posts. appList is static, so it is cleared before each test, and the server is
 * stopped after each one.
 */
package com.midevex.bestsmarttools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BestToolsActivityTest {
	private static final String PKG = "com.midevex.bestsmarttools.";
	private HttpServer server;

	@Before
	public void clearAppList() {
		// appList outlives each activity, so without this a list loaded by one test would carry
		// into the next.
		BestToolsActivity.appList = null;
	}

	@After
	public void stopFeed() {
		// server stays null for tests that never serve a feed, and the feed-down test sets it to
		// null after stopping it early.
		if (server != null) server.stop(0);
	}

	private static BestToolsActivity start(boolean online) {
		if (!online) {
			// When online, the environment's default network is left in place.
			shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		return Robolectric.buildActivity(BestToolsActivity.class).setup().get();
	}

	private static ViewGroup grid(BestToolsActivity activity) {
		return activity.findViewById(R.id.besttools_root);
	}

	/** Waits in real time (the Timer and the loader run on their own threads), running posts. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// Gives up after 100 tries of 100 ms, 10 s in all. The assertion below then fails if the
		// condition still does not hold.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Serves stubs/more-apps on loopback and points the feed setting at it. */
	private void serveFeed() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(
					new File("stubs/more-apps", exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		AppListLoader.feedUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/moreapps.json";
	}

	@Test
	public void offlineStartShowsTheFifteenToolsWithTheirLabels() {
		ViewGroup grid = grid(start(false));
		String[] labels = {"Flash Light", "Unit Converter", "Scientific Calculator", "Stopwatch",
				"Compass", "Bubble level", "Magnifier", "Mirror", "Ruler", "Alarm", "QR Scanner",
				"Convert to PDF", "Tip Calculator", "Widget Settings", "More Apps"};
		// The grid holds 30 children: 15 icons at 0 to 14, then their 15 labels at 15 to 29. Label
		// i is therefore at 15 + i.
		assertEquals(30, grid.getChildCount());
		for (int i = 0; i < 15; i++) {
			assertNotNull(((ImageView) grid.getChildAt(i)).getDrawable());
			assertEquals(labels[i], ((TextView) grid.getChildAt(15 + i)).getText().toString());
		}
	}

	@Test
	public void onlineStartShowsTheProgressDialogThenTheGrid() throws Exception {
		BestToolsActivity activity = start(true);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertTrue(progress.isShowing());
		// Online, the grid appears only after the progress dialog's wait, so it is absent right
		// after setup.
		assertNull(grid(activity));
		waitUntil(() -> grid(activity) != null);
		assertFalse(progress.isShowing());
		assertEquals(30, grid(activity).getChildCount());
	}

	@Test
	public void eachIconOpensItsScreen() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		// The mirror icon opens its screen only when a front-facing camera is present, so one is
		// registered before the activity starts.
		ShadowCamera.addCameraInfo(0, front);
		BestToolsActivity activity = start(false);
		String[] screens = {"flashlight.FlashLightActivity", "ConvertPadActivity",
				"scientificcalculator.ScientificCalActivity", "stopwatch.StopwatchActivity",
				"compass.Compass", "bubble.Level", "magnifier.MagnifierActivity",
				"mirror.Mirror_CameraPreview", "rular.Rular", "alarm.AlarmList",
				"qrscanner.CaptureActivity", "pdfconverter.PDFConverterActivity",
				"tipcalc.TipsterActivity", "SCList"};
		for (int i = 0; i < screens.length; i++) {
			grid(activity).getChildAt(i).performClick();
			// getNextStartedActivity takes each intent off the queue, so every click is checked
			// against the intent it started.
			assertEquals(PKG + screens[i],
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		// Child 14 is More Apps. Instead of a screen it opens the store page through an
		// ACTION_VIEW intent.
		grid(activity).getChildAt(14).performClick();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(MoreAppsClickListener.storePageUrl, store.getDataString());
	}

	@Test
	public void mirrorWithoutAFrontCameraOnlyToasts() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		BestToolsActivity activity = start(false);
		grid(activity).getChildAt(7).performClick();
		// With only a back camera registered, the mirror click starts nothing and shows a toast
		// instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("No front camera found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backShowsTheExitDialogWhereCancelStaysAndExitLeaves() {
		BestToolsActivity activity = start(false);
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// Cancel closes the dialog but leaves the activity running. Exit then closes it and
		// finishes the activity.
		exit.findViewById(R.id.cancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.exit).performClick();
		assertFalse(exit.isShowing());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void servedFeedFillsTheExitDialogTilesWhichOpenTheirLinks() throws Exception {
		serveFeed();
		BestToolsActivity activity = start(true);
		// The exit dialog's tiles come from appList, so the test waits for the feed before
		// pressing back.
		waitUntil(() -> BestToolsActivity.appList != null);
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
		String[] expected = {"Quick Notes", "Daily Weather", "Word Puzzle", "Music Box"};
		for (int i = 0; i < 4; i++) {
			assertEquals(expected[i], ((TextView) exit.findViewById(names[i])).getText().toString());
		}
		assertNotNull(((ImageView) exit.findViewById(R.id.app3)).getDrawable());
		exit.findViewById(R.id.app3).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The third tile opens its feed link as a market URI.
		assertEquals("market://details?id=com.example.wordpuzzle", link.getDataString());
	}

	@Test
	public void feedDownKeepsTheAppListAndTheExitDialogStillOpens() throws Exception {
		serveFeed();
		// Stopping the server right after choosing its port leaves feedUrl pointing at a closed
		// port, so the fetch fails.
		server.stop(0);
		server = null;
		List before = new ArrayList();
		// A known empty list lets assertSame show whether the failed load replaced it.
		BestToolsActivity.appList = before;
		BestToolsActivity activity = start(true);
		waitUntil(() -> grid(activity) != null);
		// The extra half second gives the loader time to fail and post its result before the
		// check.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(before, BestToolsActivity.appList);
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.app1).performClick();
		// With an empty list, the first tile has no link and its click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
