/*
 * Mutable holder filled through its setters. Both fields stay null until set, and ToolAdapter
 * reads them to draw a row.
 */
package com.midevex.bestsmarttools;

import android.graphics.Bitmap;

/**
 * One tool in the widget settings list: its icon and its name.
 */
public class ToolItem {
	private Bitmap bitmap;
	private String title;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
