/*
 * Removes the long-pressed alarm through AlarmList.remove, which also cancels its scheduled
 * broadcast.
 */
package com.midevex.bestsmarttools.alarm;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on an alarm removes it.
 */
public class AlarmLongClickListener implements AdapterView.OnItemLongClickListener {

	private final AlarmList activity;

	public AlarmLongClickListener(AlarmList activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.remove(position);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
