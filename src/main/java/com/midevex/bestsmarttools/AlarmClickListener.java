/*
 * Starts the alarm list screen when the home screen's alarm icon is tapped, through an explicit
 * intent sent from the home activity it was given.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.alarm.AlarmList;

/**
 * Alarm icon on the home screen: opens the list of alarms.
 */
public class AlarmClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public AlarmClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, AlarmList.class));
	}
}
