/*
 * Starts the Rular screen when the ruler icon is tapped. The home screen stays below it on the
 * back stack, so back returns there.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;

import com.midevex.bestsmarttools.rular.Rular;

/**
 * Ruler icon on the home screen: opens the ruler.
 */
public class RulerClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public RulerClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, Rular.class));
	}
}
