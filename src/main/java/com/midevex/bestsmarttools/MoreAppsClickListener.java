/*
 * Sends a view intent for the store page in storePageUrl. The field is public and static, so a
 * change made before a tap holds for every instance.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * More apps icon on the home screen: opens the maker's page in the store.
 */
public class MoreAppsClickListener implements View.OnClickListener {
	public static String storePageUrl = "market://search?q=pub:YOUR_PUBLISHER_NAME";

	private final BestToolsActivity activity;

	public MoreAppsClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePageUrl)));
	}
}
