/*
 * Checks that each screen keeps exactly one child in its banner frame after two pause and resume
 * cycles. The test adds the magnetic and orientation sensors so the compass can start, and turns
 * on real spinner selection while the screens are built. A finally block turns that property off
 * again.
 */
package com.midevex.bestsmarttools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;

import com.midevex.bestsmarttools.compass.Compass;
import com.midevex.bestsmarttools.flashlight.FlashLightActivity;
import com.midevex.bestsmarttools.rular.Rular;
import com.midevex.bestsmarttools.ruler.DiagonalRularActivity;
import com.midevex.bestsmarttools.ruler.HorizontalRularActivity;
import com.midevex.bestsmarttools.ruler.ProtractorActivity;
import com.midevex.bestsmarttools.tipcalc.TipsterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	@Test
	public void leavingAndReturningKeepsOneBanner() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// Without these two sensors the compass screen has no sensors to find, so they are added
		// before any screen is built.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		// Each screen with the frame its banner goes in; online, as the ruler screens need
		Object[][] screens = {
				{ SCList.class, R.id.banner },
				{ ConvertPadActivity.class, R.id.banner },
				{ FlashLightActivity.class, R.id.banner },
				{ Compass.class, R.id.banner },
				{ Rular.class, R.id.banner },
				{ TipsterActivity.class, R.id.banner },
				{ HorizontalRularActivity.class, R.id.banner_diagrulr },
				{ DiagonalRularActivity.class, R.id.banner_diagrulr },
				{ ProtractorActivity.class, R.id.banner_protrctr } };
		// The unit converter tells its spinners apart by the view that only real selection passes
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		try {
			for (Object[] screen : screens) {
				@SuppressWarnings("unchecked")
				ActivityController<? extends Activity> controller = Robolectric
						.buildActivity((Class<? extends Activity>) screen[0]).setup();
				// A second resume would add a second banner if the child-count check in onResume
				// were bypassed.
				controller.pause().resume().pause().resume();
				ViewGroup banner = controller.get().findViewById((Integer) screen[1]);
				// The class name is the failure message, so a failing screen is named in the
				// report.
				assertEquals(screen[0].toString(), 1, banner.getChildCount());
			}
		} finally {
			// Clearing the property in finally keeps real spinner selection from leaking into
			// other tests in the same JVM.
			System.clearProperty("robolectric.useRealSpinnerSelection");
		}
	}
}
