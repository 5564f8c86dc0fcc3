/*
 * Tests the flashlight screen. Tapping the LED icon starts FlashLightService, and a second tap
 * stops it; the test checks the service's static camera for torch mode, preview and release, and
 * the shared "lightflash" preference for the on/off state. The screen-light icon turns the
 * background white at full brightness and then cycles colours, and the close button restores grey
 * and normal brightness. The home button starts BestToolsActivity. The service is built by hand
 * because a start made from the activity is only recorded, and the main looper is advanced by
 * fixed durations to run delayed messages.
 */
package com.midevex.bestsmarttools.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import com.midevex.bestsmarttools.BestToolsActivity;
import com.midevex.bestsmarttools.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FlashLightActivityTest {

    private FlashLightActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
    }

    private int icon() {
        // The icon is identified by the resource id its drawable was created from.
        return shadowOf(activity.lightImage.getDrawable()).getCreatedFromResId();
    }

    private int background() {
        // The background is read as a ColorDrawable; the cast fails if it is any other drawable.
        return ((ColorDrawable) activity.root.getBackground()).getColor();
    }

    private float brightness() {
        // The window's brightness override, where -1.0 means no override and 1.0 means full
        // brightness.
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void ledTapStartsServiceWithTorchAndSecondTapStopsIt() {
        assertEquals(R.drawable.flash_light_off, icon());
        activity.lightImage.performClick();
        // Robolectric only records the start intent; the service itself does not run until it is
        // built below.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(FlashLightService.class.getName(), started.getComponent().getClassName());
        assertEquals(R.drawable.flash_light_on, icon());

        ServiceController<FlashLightService> service =
                Robolectric.buildService(FlashLightService.class, started).create().startCommand(0, 1);
        // Advancing the clock one second runs the messages posted by the start, after which the
        // static camera is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Camera camera = FlashLightService.camera;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());
        assertTrue(FlashLightActivity.preferences.getBoolean("lightflash", false));
        // the LED stays on, with the camera opened once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five more seconds the same camera is still in use and still previewing, so it has
        // not been reopened.
        assertSame(camera, FlashLightService.camera);
        assertTrue(shadowOf(camera).isPreviewing());

        activity.lightImage.performClick();
        // Stopping is only recorded too, so destroy() is called by hand to run the service's
        // teardown.
        Intent stopped = shadowOf(activity).getNextStoppedService();
        assertEquals(FlashLightService.class.getName(), stopped.getComponent().getClassName());
        service.destroy();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(FlashLightActivity.preferences.getBoolean("lightflash", true));
        assertEquals(R.drawable.flash_light_off, icon());
        // no message is left to turn the torch back on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The static camera is null after teardown and stays so once queued time has passed.
        assertNull(FlashLightService.camera);

        // so the next tap starts the service again
        activity.lightImage.performClick();
        assertEquals(FlashLightService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void screenLightTurnsWhiteCyclesColoursAndCloseRestoresGrey() {
        assertEquals(Color.GRAY, background());
        assertEquals(View.GONE, activity.closeScreenButton.getVisibility());

        activity.screenImage.performClick();
        assertEquals(Color.WHITE, background());
        assertEquals(1.0f, brightness(), 0f);
        assertEquals(View.VISIBLE, activity.closeScreenButton.getVisibility());
        assertEquals(View.GONE, activity.lightImage.getVisibility());
        assertEquals(View.GONE, activity.screenImage.getVisibility());

        // Each later tap moves to the next colour. Starting from white, the order is blue, yellow,
        // red, green, then white and blue again, so the cycle wraps after five colours.
        int[] cycle = {Color.BLUE, Color.YELLOW, Color.RED, Color.GREEN, Color.WHITE, Color.BLUE};
        for (int colour : cycle) {
            activity.screenImage.performClick();
            assertEquals(colour, background());
        }

        activity.closeScreenButton.performClick();
        assertEquals(Color.GRAY, background());
        // -1.0 hands screen brightness back to the system setting.
        assertEquals(-1.0f, brightness(), 0f);
        assertEquals(View.GONE, activity.closeScreenButton.getVisibility());
        assertEquals(View.VISIBLE, activity.lightImage.getVisibility());
        assertEquals(View.VISIBLE, activity.screenImage.getVisibility());

        // after closing, the icon turns the screen light on again
        activity.screenImage.performClick();
        assertEquals(Color.WHITE, background());
        assertEquals(View.VISIBLE, activity.closeScreenButton.getVisibility());
    }

    @Test
    public void homeButtonStartsBestToolsActivity() {
        activity.homeButton.performClick();
        // The started intent is matched by its component's class name.
        assertEquals(BestToolsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
