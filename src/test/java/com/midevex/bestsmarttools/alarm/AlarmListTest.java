/*
 * Follows one alarm through its whole life. Adding 07:30 through the time picker lists the alarm,
 * keeps it in preferences, and schedules it within the next 24 hours. Firing the scheduled intent
 * posts a notification with the time, on a channel whose sound is the default alarm tone. A long
 * press on the row removes it from the list, the schedule and preferences.
 */
package com.midevex.bestsmarttools.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.RingtoneManager;
import android.os.Looper;

import com.midevex.bestsmarttools.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {

	@Test
	public void addedAlarmIsListedSetRingsAndLongPressRemovesIt() throws Exception {
		AlarmList a = Robolectric.buildActivity(AlarmList.class).setup().get();
		a.findViewById(R.id.alarm_add).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The picker is set to 07:30, then confirmed with its positive button.
		picker.updateTime(7, 30);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("07:30", a.listView.getAdapter().getItem(0));
		// kept in preferences: a new list shows it too
		assertEquals("07:30", Robolectric.buildActivity(AlarmList.class).setup().get().alarms.get(0));

		ScheduledAlarm alarm = shadowOf(a.alarmManager).getNextScheduledAlarm();
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, at.get(Calendar.MINUTE));
		// The alarm must fall strictly after now and at most 24 hours ahead, whichever day 07:30
		// lands on.
		long ahead = alarm.triggerAtTime - System.currentTimeMillis();
		assertTrue(ahead > 0 && ahead <= 24 * 3600 * 1000L);

		// Sending the scheduled intent stands for the alarm going off. Idling the looper lets the
		// notification be posted.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("07:30", shadowOf(n).getContentText().toString());
		assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM),
				nm.getNotificationChannel(n.getChannelId()).getSound());

		// The long-click listener is called directly for position 0, as a long press on the first
		// row would.
		a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, a.listView.getChildAt(0), 0, 0);
		assertEquals(0, a.listView.getAdapter().getCount());
		assertNull(shadowOf(a.alarmManager).getNextScheduledAlarm());
		// A fresh screen reads the stored list, so zero alarms there shows the removal reached
		// preferences.
		assertEquals(0, Robolectric.buildActivity(AlarmList.class).setup().get().alarms.size());
	}
}
