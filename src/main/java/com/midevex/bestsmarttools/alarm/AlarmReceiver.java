/*
 * Posts a high-importance notification for the alarm time carried in the "time" extra, with the
 * default alarm tone played as alarm audio. Before Android 8 the sound is set on the notification
 * itself; from Android 8 it is set on the channel.
 */
package com.midevex.bestsmarttools.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.midevex.bestsmarttools.R;

/**
 * Set by AlarmList for each alarm: at its time, raises a notification that sounds the default
 * alarm tone.
 */
public class AlarmReceiver extends BroadcastReceiver {

	static final String EXTRA_TIME = "time";
	static final String CHANNEL_ID = "alarm";

	@Override
	public void onReceive(Context context, Intent intent) {
		// This is the key AlarmList.alarmIntent fills; the text is "HH:mm" and becomes the
		// notification's body.
		String time = intent.getStringExtra(EXTRA_TIME);
		Uri tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8 the channel, not the notification, holds the sound.
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.alarm_title), NotificationManager.IMPORTANCE_HIGH);
			channel.setSound(tone, new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_ALARM).build());
			// Calling this on every alarm is harmless: an existing channel with this id is kept,
			// and its sound cannot be changed afterwards.
			manager.createNotificationChannel(channel);
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			// Before Android 8 the sound goes on the notification and plays on the alarm stream.
			builder = new Notification.Builder(context).setSound(tone, AudioManager.STREAM_ALARM);
		}
		// setAutoCancel removes the notification when it is tapped.
		builder.setSmallIcon(android.R.drawable.ic_lock_idle_alarm)
				.setContentTitle(context.getString(R.string.alarm_title))
				.setContentText(time)
				.setAutoCancel(true);
		// The id comes from the time string, so a new alarm at the same time replaces its
		// notification, while alarms at other times stack.
		manager.notify(time.hashCode(), builder.build());
	}
}
