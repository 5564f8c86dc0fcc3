/*
 * Hands the hour (0 to 23) and minute from the TimePickerDialog unchanged to the AlarmList given
 * at construction, and keeps no state of its own.
 */
package com.midevex.bestsmarttools.alarm;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * The time picker's answer: adds an alarm at the picked time.
 */
public class AlarmTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	private final AlarmList activity;

	public AlarmTimeSetListener(AlarmList activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.add(hourOfDay, minute);
	}
}
