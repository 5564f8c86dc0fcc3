/*
 * Checks the widget settings end to end. After a widget is placed and the hint dialog is
 * dismissed, the test swaps the three default tools for compass, mirror and tip calculator in the
 * list. Destroying the screen writes their numbers to the appbasic.widgets preferences, and the
 * placed widget then shows those three icons and opens the matching screens. marked() reads a
 * row's checkbox from a freshly built row view.
 */
package com.midevex.bestsmarttools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetSettingsTest {
	private static boolean marked(ListView list, int position) {
		// Building the row again from the adapter reflects the adapter's current marks, not a view
		// recycled earlier.
		return ((CheckBox) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.widget_row_mark)).isChecked();
	}

	@Test
	public void threeChosenToolsAreStoredAndThePlacedWidgetShowsAndOpensThem() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		// A widget is placed before the settings screen opens, so the screen's changes have a
		// widget to update.
		int widgetId = shadowOf(manager).createWidget(MyWidgetProvider.class, R.layout.widgets_layout);

		ActivityController<SCList> controller = Robolectric.buildActivity(SCList.class).setup();
		AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
		// The hint dialog is dismissed first so it does not cover the list.
		hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hint.isShowing());

		ListView list = controller.get().findViewById(R.id.list);
		ListAdapter adapter = list.getAdapter();
		assertEquals(13, adapter.getCount());
		assertTrue(marked(list, 0));
		// Unmark the three default tools, then mark compass (5), mirror (8) and tip calculator (13).
		for (int position : new int[] {0, 1, 2, 4, 7, 12}) {
			adapter.getView(position, null, list).performClick();
		}
		assertFalse(marked(list, 0));
		assertTrue(marked(list, 4));

		// The choices are only checked after the screen is paused, stopped and destroyed, so they
		// are read from preferences after that lifecycle.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences preferences = app.getSharedPreferences("appbasic.widgets",
				Context.MODE_PRIVATE);
		assertEquals("5", preferences.getString("first", null));
		assertEquals("8", preferences.getString("second", null));
		assertEquals("13", preferences.getString("third", null));

		View widget = shadowOf(manager).getViewFor(widgetId);
		int[] slots = {R.id.widget1, R.id.widget2, R.id.widget3};
		int[] icons = {R.drawable.compass_tool_icon, R.drawable.mirror_tool_icon,
				R.drawable.tipcalculator_tool_icon};
		String[] screens = {"compass.Compass", "mirror.Mirror_CameraPreview", "tipcalc.TipsterActivity"};
		for (int i = 0; i < 3; i++) {
			ImageView slot = widget.findViewById(slots[i]);
			// Each slot's drawable must come from the chosen tool's icon resource, in the order
			// first, second, third.
			assertEquals(icons[i], shadowOf(slot.getDrawable()).getCreatedFromResId());
			slot.performClick();
			assertEquals("com.midevex.bestsmarttools." + screens[i],
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
