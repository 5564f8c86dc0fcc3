/*
 * Tests the ruler screens in both the ruler and rular packages. open starts a screen through a
 * button on the Rular menu, while rularScreen starts a rular-package screen directly. draw lays
 * the first child of rularlayout out at 480x360 and renders it into a bitmap, where redNear looks
 * for red tick pixels. calibrate opens menu item 2, types a length and presses OK; accepted values
 * go to the "rular" SharedPreferences under horizontalrular or diagonalrular, and the next draw
 * spaces its ticks by that value.
 */
package com.midevex.bestsmarttools.ruler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.rular.Rular;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulerTest {

	/** Clicks a button of the ruler menu and opens the screen it starts. */
	private Activity open(int buttonId, Class<?> expected) {
		Rular rular = Robolectric.buildActivity(Rular.class).setup().get();
		rular.findViewById(buttonId).performClick();
		Intent intent = shadowOf(rular).getNextStartedActivity();
		// The launched screen has to be the expected class; the same intent then starts it, so any
		// extras the menu adds are passed on.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
	}

	private static Bitmap draw(Activity a) {
		View v = ((ViewGroup) a.findViewById(R.id.rularlayout)).getChildAt(0);
		// Measuring and laying out by hand fixes the size at 480x360 whatever display size
		// Robolectric reports, and the tick positions the tests check depend on that size.
		v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 360);
		Bitmap b = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	/** Draws, presses the next-page arrow at the middle of the right edge and draws again. */
	private static Bitmap nextPage(Activity a) {
		// The first draw gives the view its 480x360 layout, so the touch at (479,180), the last
		// column at half height, falls inside it.
		draw(a);
		View v = ((ViewGroup) a.findViewById(R.id.rularlayout)).getChildAt(0);
		// Only ACTION_UP is sent, with no ACTION_DOWN, so the view is expected to turn the page on
		// release alone.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 479, 180, 0));
		return draw(a);
	}

	private static Activity rularScreen(Class<? extends Activity> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	private static boolean redNear(Bitmap b, int x, int y) {
		// The 3x3 block lets a tick one pixel off still match, but only exact opaque red counts;
		// getPixel throws when a point of the block falls outside the bitmap, so x and y must be
		// at least one pixel from every edge.
		for (int dx = -1; dx <= 1; dx++)
			for (int dy = -1; dy <= 1; dy++)
				if (b.getPixel(x + dx, y + dy) == Color.RED)
					return true;
		return false;
	}

	/** Opens Calibrate, types the value and presses OK; returns the dialog. */
	private static Dialog calibrate(Activity a, String value) {
		// Menu item 2 opens the Calibrate dialog.
		shadowOf(a).clickMenuItem(2);
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editk)).setText(value);
		// OK is pressed straight away; when the value is refused the dialog stays open, which
		// calibrationRefusesOutOfRangeAndText checks.
		d.findViewById(R.id.dialogButtonOK).performClick();
		return d;
	}

	private static SharedPreferences prefs(Activity a) {
		return a.getSharedPreferences("rular", Context.MODE_PRIVATE);
	}

	@Test
	public void menuButtonsOpenTheRulerScreensWhichDraw() {
		draw(open(R.id.horizontalrular, HorizontalRularActivity.class));
		draw(open(R.id.diagonalrular, DiagonalRularActivity.class));
		// Drawing either ruler is expected to write nothing under the log tag "onDraw".
		assertTrue(ShadowLog.getLogsForTag("onDraw").isEmpty());
		// the protractor image (a pale yellow disc) sits at the bottom centre
		Bitmap p = draw(open(R.id.protractor, ProtractorActivity.class));
		// 360 - 48 = 312 is 48 px above the bottom edge, at the horizontal centre 240.
		assertEquals(0xFFF6E7A1, p.getPixel(240, 360 - 48));
	}

	@Test
	public void horizontalCalibrationStoresAndUsesTheLength() {
		Activity a = open(R.id.horizontalrular, HorizontalRularActivity.class);
		// the 1 cm tick: 480 px over 120 mm puts it at x 40
		assertFalse(redNear(draw(a), 40, 10));
		Dialog d = calibrate(a, "120");
		assertFalse(d.isShowing());
		// The typed text is stored as the int 120.
		assertEquals(120, prefs(a).getInt("horizontalrular", 0));
		assertTrue(redNear(draw(a), 40, 10));
	}

	@Test
	public void diagonalCalibrationStoresAndUsesTheLength() {
		Activity a = open(R.id.diagonalrular, DiagonalRularActivity.class);
		// 600 px diagonal over 120 mm: the 1 cm tick runs from (40,30) up to (90,-20)
		assertFalse(redNear(draw(a), 65, 5));
		Dialog d = calibrate(a, "120");
		assertFalse(d.isShowing());
		assertEquals(120, prefs(a).getInt("diagonalrular", 0));
		assertTrue(redNear(draw(a), 65, 5));
	}

	@Test
	public void secondPageStartsAtTheEdgeWhereItsReadingStarts() {
		// 120 mm over 480 px, page 2 from 120 mm: the 13 cm tick sits 10 mm in, where page 1 has
		// its 1 cm tick
		Activity[] horizontal = {open(R.id.horizontalrular, HorizontalRularActivity.class),
				rularScreen(com.midevex.bestsmarttools.rular.HorizontalRularActivity.class)};
		// The ruler and rular versions of each screen have to page the same way.
		for (Activity a : horizontal) {
			calibrate(a, "120");
			assertTrue(redNear(nextPage(a), 40, 10));
		}
		Activity[] diagonal = {open(R.id.diagonalrular, DiagonalRularActivity.class),
				rularScreen(com.midevex.bestsmarttools.rular.DiagonalRularActivity.class)};
		for (Activity a : diagonal) {
			calibrate(a, "120");
			assertTrue(redNear(nextPage(a), 65, 5));
		}
	}

	@Test
	public void rularHorizontalCalibrationStoresTheLength() {
		// The rular-package screen writes to the same "rular" store and key as the ruler one.
		Activity a = rularScreen(com.midevex.bestsmarttools.rular.HorizontalRularActivity.class);
		calibrate(a, "120");
		assertEquals(120, prefs(a).getInt("horizontalrular", 0));
	}

	@Test
	public void calibrationRefusesOutOfRangeAndText() {
		Activity[] screens = {open(R.id.horizontalrular, HorizontalRularActivity.class),
				open(R.id.diagonalrular, DiagonalRularActivity.class)};
		for (Activity a : screens) {
			for (String value : new String[]{"20", "abc"}) {
				// Resetting makes the latest toast belong to this attempt and not to the previous
				// pass of the loop.
				ShadowToast.reset();
				// 20 is below the allowed 50 and "abc" is not a number; both keep the dialog open
				// and show the same toast.
				assertTrue(calibrate(a, value).isShowing());
				assertEquals("Please enter value b/w 50 and 300", ShadowToast.getTextOfLatestToast());
				// A refused value leaves the store with no entries at all.
				assertTrue(prefs(a).getAll().isEmpty());
			}
		}
	}
}
