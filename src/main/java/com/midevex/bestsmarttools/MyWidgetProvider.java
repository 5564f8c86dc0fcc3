/*
 * Renders the home-screen widget's three tool shortcuts from the tool codes saved in the
 * "appbasic.widgets" preferences. Each update reads the three codes, and a separate switch per
 * slot turns a code into an icon and a tap target that opens that tool's activity. Codes 1 to 13
 * follow the same order as the tool list built in SCList, which writes these preferences when it
 * stops and then broadcasts ACTION_APPWIDGET_UPDATE so this provider redraws. Every widget
 * instance gets the same three shortcuts, since nothing in the views depends on the widget id.
 */
package com.midevex.bestsmarttools;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.midevex.bestsmarttools.alarm.AlarmList;
import com.midevex.bestsmarttools.bubble.Level;
import com.midevex.bestsmarttools.compass.Compass;
import com.midevex.bestsmarttools.flashlight.FlashLightActivity;
import com.midevex.bestsmarttools.magnifier.MagnifierActivity;
import com.midevex.bestsmarttools.mirror.Mirror_CameraPreview;
import com.midevex.bestsmarttools.pdfconverter.PDFConverterActivity;
import com.midevex.bestsmarttools.qrscanner.CaptureActivity;
import com.midevex.bestsmarttools.rular.Rular;
import com.midevex.bestsmarttools.scientificcalculator.ScientificCalActivity;
import com.midevex.bestsmarttools.stopwatch.StopwatchActivity;
import com.midevex.bestsmarttools.tipcalc.TipsterActivity;

/**
 * Only onUpdate is overridden, so deletion, enabling and disabling keep AppWidgetProvider's
 * default no-op handlers.
 */
public class MyWidgetProvider extends AppWidgetProvider {
	/**
	 * The appWidgetIds argument is not used; the ids are looked up again from the manager, so an
	 * update broadcast carrying a partial or empty id array still redraws every placed instance of
	 * this provider.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		ComponentName thisWidget = new ComponentName(context,
				MyWidgetProvider.class);
		// When no widget of this provider is placed the array is empty, the loop body never runs
		// and nothing is pushed.
		int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		for (int widgetId : allWidgetIds) {
			// Built anew for each widget, so each instance's views start from the plain layout
			// before the three slots are set.
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widgets_layout);

			// getting selection from preferences
			SharedPreferences preferences = context.getSharedPreferences(
					"appbasic.widgets", Context.MODE_PRIVATE);
			// Codes are stored as strings and parsed here; a stored value that is not a decimal
			// integer makes parseInt throw NumberFormatException, which leaves onUpdate and skips
			// this and every later widget.
			int first = Integer.parseInt(preferences.getString("first", "1"));
			int second = Integer.parseInt(preferences.getString("second", "2"));
			// This default of 11 applies only before any "third" value has been saved, because
			// every branch of SCList.onStop writes all three keys.
			int third = Integer.parseInt(preferences.getString("third", "11"));

			// show tools to widget

			switch (first) {
			// Slot one sets widget1's image and tap target; the two calls in each case must name
			// the same tool, or the icon and the opened screen disagree.
			case 1:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.flashlight_tool_icon);
				// Every shortcut uses request code 0 and flags 0, and pending intents whose
				// intents target the same component with the same request code are treated as one,
				// so a tool chosen in two slots shares a single pending intent.
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, FlashLightActivity.class), 0));
				break;
			case 2:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.convertpad_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ConvertPadActivity.class), 0));
				break;
			case 3:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.scientificcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ScientificCalActivity.class), 0));
				break;
			case 4:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.stopwatch_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, StopwatchActivity.class), 0));
				break;
			case 5:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.compass_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Compass.class), 0));
				break;
			case 6:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.bubblelevel_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Level.class), 0));
				break;
			case 7:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.magnifier_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, MagnifierActivity.class), 0));
				break;
			case 8:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.mirror_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Mirror_CameraPreview.class), 0));
				break;
			case 9:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.rular_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Rular.class), 0));
				break;
			case 10:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.alarm_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, AlarmList.class), 0));
				break;
			// Code 11 is also the third slot's missing-key default, so before any selection is
			// saved the third slot shows the QR scanner.
			case 11:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.qrscanner_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, CaptureActivity.class), 0));
				break;
			case 12:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.pdfconverter_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, PDFConverterActivity.class), 0));
				break;
			// Code 13, the last entry in SCList's tool list, is the highest code handled; a new
			// tool needs a matching case in all three switches.
			case 13:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.tipcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, TipsterActivity.class), 0));
				break;
			// Any code outside 1 to 13, such as 0, 14 or a negative number, falls back to the
			// flashlight, code 1, which equals this slot's missing-key default.
			default:
				remoteViews.setImageViewResource(R.id.widget1,
						R.drawable.flashlight_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget1,
						PendingIntent.getActivity(context, 0, new Intent(
								context, FlashLightActivity.class), 0));
				break;
			}
			// Same code-to-tool mapping for the second slot, targeting widget2; the codes are
			// shared, so the case lists of the three switches must stay in step.
			switch (second) {
			case 1:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.flashlight_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, FlashLightActivity.class), 0));
				break;
			case 2:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.convertpad_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ConvertPadActivity.class), 0));
				break;
			case 3:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.scientificcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ScientificCalActivity.class), 0));
				break;
			case 4:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.stopwatch_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, StopwatchActivity.class), 0));
				break;
			case 5:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.compass_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Compass.class), 0));
				break;
			case 6:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.bubblelevel_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Level.class), 0));
				break;
			case 7:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.magnifier_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, MagnifierActivity.class), 0));
				break;
			case 8:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.mirror_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Mirror_CameraPreview.class), 0));
				break;
			case 9:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.rular_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Rular.class), 0));
				break;
			case 10:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.alarm_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, AlarmList.class), 0));
				break;
			case 11:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.qrscanner_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, CaptureActivity.class), 0));
				break;
			case 12:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.pdfconverter_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, PDFConverterActivity.class), 0));
				break;
			case 13:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.tipcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, TipsterActivity.class), 0));
				break;
			// An out-of-range code here shows the unit converter, code 2, so each slot falls back
			// to its own missing-key default rather than a common one; for example a stored "20"
			// for "second" opens the converter.
			default:
				remoteViews.setImageViewResource(R.id.widget2,
						R.drawable.convertpad_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget2,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ConvertPadActivity.class), 0));
				break;
			}
			// Third slot, targeting widget3, with the same codes as the other two switches.
			switch (third) {
			case 1:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.flashlight_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, FlashLightActivity.class), 0));
				break;
			case 2:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.convertpad_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ConvertPadActivity.class), 0));
				break;
			case 3:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.scientificcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, ScientificCalActivity.class), 0));
				break;
			case 4:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.stopwatch_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, StopwatchActivity.class), 0));
				break;
			case 5:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.compass_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Compass.class), 0));
				break;
			case 6:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.bubblelevel_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Level.class), 0));
				break;
			case 7:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.magnifier_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, MagnifierActivity.class), 0));
				break;
			case 8:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.mirror_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Mirror_CameraPreview.class), 0));
				break;
			case 9:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.rular_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, Rular.class), 0));
				break;
			case 10:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.alarm_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, AlarmList.class), 0));
				break;
			case 11:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.qrscanner_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, CaptureActivity.class), 0));
				break;
			case 12:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.pdfconverter_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, PDFConverterActivity.class), 0));
				break;
			case 13:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.tipcalculator_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, TipsterActivity.class), 0));
				break;
			// An out-of-range third code falls back to the QR scanner, code 11, the same tool as
			// this slot's missing-key default and the same pending intent as case 11.
			default:
				remoteViews.setImageViewResource(R.id.widget3,
						R.drawable.qrscanner_tool_icon);
				remoteViews.setOnClickPendingIntent(R.id.widget3,
						PendingIntent.getActivity(context, 0, new Intent(
								context, CaptureActivity.class), 0));
				break;
			}

			// Pushes the finished views for this one widget id to the home screen; none of the
			// slot settings above are visible until this call.
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
	}
}
