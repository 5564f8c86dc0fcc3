/*
 * Opens the second app of the downloaded feed in the store when its tile in the exit dialog is
 * tapped.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The second app tile in the exit dialog: opens that app's store link. It is only set when
 * BestToolsActivity.appList holds at least four apps.
 */
public class AppTwoClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public AppTwoClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// appList is read at click time, so the tile uses the loader's latest list. Index 1 needs
		// at least two entries.
		AppInfo app = (AppInfo) BestToolsActivity.appList.get(1);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
	}
}
