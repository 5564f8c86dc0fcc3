// Stand-in for the ad service's banner sizes. Ad services are not rebuilt.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize a = BANNER;

	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
