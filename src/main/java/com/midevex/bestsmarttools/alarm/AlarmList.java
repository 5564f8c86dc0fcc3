/*
 * Keeps the alarm times as zero-padded "HH:mm" strings in one sorted list, which backs the
 * ListView and is mirrored to the "times" string set. add() and remove() each change the list,
 * save it through save(), and set or cancel the matching broadcast through alarmIntent(). The
 * stored set, the screen and AlarmManager therefore change together. A time's minute of the day is
 * its request code, so every time maps to exactly one pending broadcast.
 */
package com.midevex.bestsmarttools.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The alarms, each shown by its time "HH:mm" and kept in the "alarms" preferences. An added alarm
 * is set with AlarmManager to go off at its next such time; a long press removes and cancels it.
 */
public class AlarmList extends Activity {

	private TextView titleView;
	ListView listView;
	/**
	 * Sorted order is also time order, because zero padding makes "07:05" sort before "18:30".
	 */
	final List<String> alarms = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences preferences;
	AlarmManager alarmManager;

	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.alarm_activity);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText(R.string.alarm_title);

		alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		preferences = getSharedPreferences("alarms", Activity.MODE_PRIVATE);
		// The set from getStringSet is copied into the list, not changed in place. A set keeps no
		// order, hence the sort that follows.
		alarms.addAll(preferences.getStringSet("times", new HashSet<String>()));
		Collections.sort(alarms);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, alarms);
		listView = (ListView) findViewById(R.id.alarm_list);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new AlarmLongClickListener(this));
	}

	/**
	 * The add button (android:onClick): a time picker that starts at the present time.
	 */
	public void addAlarm(View v) {
		Calendar now = Calendar.getInstance();
		new TimePickerDialog(this, new AlarmTimeSetListener(this),
				now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
	}

	void add(int hour, int minute) {
		// For example, hour 7 and minute 5 give "07:05". Locale.US keeps the digits ASCII, which
		// alarmIntent parses back.
		String time = String.format(Locale.US, "%02d:%02d", hour, minute);
		// A time already in the list is not added twice, yet its alarm is still set again below,
		// replacing the earlier one for that time.
		if (!alarms.contains(time)) {
			alarms.add(time);
			Collections.sort(alarms);
			save();
		}
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		// a time already past today goes off tomorrow
		if (at.getTimeInMillis() <= System.currentTimeMillis()) {
			// For example, at 18:30 adding 07:05 sets the alarm for 07:05 tomorrow. Seconds are
			// zeroed, so a time equal to the current minute also moves to tomorrow.
			at.add(Calendar.DAY_OF_YEAR, 1);
		}
		// From Android 4.4 set() may go off late; setExact keeps the alarm's time.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), alarmIntent(time));
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), alarmIntent(time));
		}
	}

	void remove(int position) {
		// The removed string is needed to rebuild the same PendingIntent, which cancel matches
		// against the one add() set.
		String time = alarms.remove(position);
		save();
		alarmManager.cancel(alarmIntent(time));
	}

	private void save() {
		// commit writes synchronously, and a new HashSet is stored, not the list. The adapter is
		// refreshed afterwards because it reads the same list.
		preferences.edit().putStringSet("times", new HashSet<String>(alarms)).commit();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The broadcast of one alarm; its request code is the alarm's minute of the day, so each time
	 * has its own.
	 */
	PendingIntent alarmIntent(String time) {
		Intent intent = new Intent(this, AlarmReceiver.class);
		intent.putExtra(AlarmReceiver.EXTRA_TIME, time);
		// "07:05" gives 7 × 60 + 5 = 425, so request codes run from 0 to 1439.
		int minuteOfDay = Integer.parseInt(time.substring(0, 2)) * 60
				+ Integer.parseInt(time.substring(3));
		// With flags 0, an equal intent with the same code returns the existing PendingIntent, so
		// add and remove reach the same one.
		return PendingIntent.getBroadcast(this, minuteOfDay, intent, 0);
	}

	@Override
	protected void onResume() {
		try {
			// A failure here is only logged, so the screen still resumes.
			FrameLayout layout = (FrameLayout) findViewById(R.id.banner);
			// One banner a screen: a later resume finds it in place and adds no other.
			if (layout.getChildCount() == 0) {
				AdView mAdView = new AdView(this);
				mAdView.setAdSize(AdSize.BANNER);
				mAdView.setAdUnitId(adUnitId);
				layout.addView(mAdView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		} catch (Exception e) {
			Log.e("exception in admob", String.valueOf(e.getMessage()));
		}
		super.onResume();
	}
}
