/*
 * Opens the third app of the downloaded feed in the store when its tile in the exit dialog is
 * tapped.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The third app tile in the exit dialog: opens that app's store link. It is only set when
 * BestToolsActivity.appList holds at least four apps.
 */
public class AppThreeClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public AppThreeClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// appList is read at click time, so the tile uses the loader's latest list. Index 2 needs
		// at least three entries.
		AppInfo app = (AppInfo) BestToolsActivity.appList.get(2);
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
	}
}
