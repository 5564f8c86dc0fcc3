/*
 * Launches the app as a host would, once with no network and once against a local feed. launch()
 * creates the splash screen, advances the main looper two seconds so the splash starts its next
 * screen, and builds that screen from the captured intent. report() drains pending posts, prints
 * the class and title reached, and draws the window into a PNG under target.
 */
package com.midevex.bestsmarttools;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start: does the host's part of launching the app (Robolectric stands in for Android).
 * SplashScreen is launched as the launcher would; the screen it opens is started in turn, and the
 * screen reached is printed and drawn to target/appstart-*.png. Run with
 * `mvn -q test -Dtest=AppStart` (the name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void offline() throws Exception {
		// Makes the active network null so the home screen takes its offline path.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		BestToolsActivity home = launch();
		report(home, "offline");
	}

	@Test
	public void online() throws Exception {
		// Port 0 lets the system pick a free port, and the loopback address keeps the server
		// local.
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Serves files from stubs/more-apps, using the request path as the file name. A path
			// with no matching file throws inside the handler.
			byte[] body = Files.readAllBytes(
					new File("stubs/more-apps", exchange.getRequestURI().getPath()).toPath());
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			// feedUrl is static, so it must be set before launch() for the home screen to fetch
			// from this server.
			AppListLoader.feedUrl = "http://127.0.0.1:" + server.getAddress().getPort()
					+ "/moreapps.json";
			BestToolsActivity home = launch();
			// The progress dialog shows while the timer runs; the grid and the feed follow.
			for (int i = 0; i < 100 && (home.findViewById(R.id.besttools_root) == null
					|| BestToolsActivity.appList == null); i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("More apps from the feed: " + BestToolsActivity.appList.size());
			report(home, "online");
		} finally {
			server.stop(0);
		}
	}

	private static BestToolsActivity launch() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The two seconds of looper time let the splash's delayed start fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		// Building from the captured intent starts the home screen with exactly what the splash
		// asked for.
		return Robolectric.buildActivity(BestToolsActivity.class, next).setup().get();
	}

	private static void report(Activity activity, String name) throws Exception {
		// Pending main-thread posts run first, so the drawing shows the settled screen.
		shadowOf(Looper.getMainLooper()).idle();
		TextView title = activity.findViewById(R.id.titleText);
		System.out.println("Screen reached (" + name + "): " + activity.getClass().getName()
				+ ", title \"" + title.getText() + "\"");
		View decor = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which is non-zero only because setup()
		// has already run layout.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/appstart-" + name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Drawn to " + png.getPath());
	}
}
