/*
 * Holds one feed app in final fields. AppListLoader builds it from the feed's name, the decoded
 * icon and the link, and the exit dialog's tiles and their click listeners read it back.
 */
package com.midevex.bestsmarttools;

import android.graphics.Bitmap;

/**
 * One app of the more-apps feed: its name, its icon and its store link, shown as a tile in the
 * exit dialog.
 */
public class AppInfo {
	private final String appName;
	private final Bitmap image;
	private final String appLink;

	public AppInfo(String appName, Bitmap image, String appLink) {
		this.appName = appName;
		this.image = image;
		this.appLink = appLink;
	}

	public String getAppName() {
		return appName;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getAppLink() {
		return appLink;
	}
}
