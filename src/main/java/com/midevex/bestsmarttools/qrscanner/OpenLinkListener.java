/*
 * The link is fixed when the result dialog is built. Unlike OK, Open does not call scanAgain;
 * decoding resumes in onResume on return from the browser.
 */
package com.midevex.bestsmarttools.qrscanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Open of the result dialog: shows the decoded link in a browser.
 */
public class OpenLinkListener implements DialogInterface.OnClickListener {

	private final CaptureActivity activity;
	private final String link;

	public OpenLinkListener(CaptureActivity activity, String link) {
		this.activity = activity;
		this.link = link;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}
}
