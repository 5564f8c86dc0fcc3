/*
 * Starts SCList when the widget settings icon is tapped. The home screen stays below it on the
 * back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

/**
 * Widget settings icon on the home screen: opens the list where the widget's three tools are
 * chosen.
 */
public class WidgetSettingsClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public WidgetSettingsClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, SCList.class));
	}
}
