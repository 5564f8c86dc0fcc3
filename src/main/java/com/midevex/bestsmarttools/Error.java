/*
 * Shows a fixed crash message and at once opens a chooser to email the crash text passed in the
 * launching intent; what the OK button does is left to OkClickListener.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Error extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error);

		TextView text = (TextView) findViewById(R.id.error);
		text.setText("App Got Crashed");

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The launching intent must carry a string extra named "Error"; with no extras or no such
		// key the chained calls throw before any email is offered.
		String emailBody = "Crash Report: \n\n"
				+ this.getIntent().getExtras()
						.getString("Error").toString() + "\n\n";
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
				"enter your email id here"});
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailBody);
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				"Error report");
		emailIntent.setType("message/rfc822");
		Intent chooser = Intent.createChooser(emailIntent, "Title:");
		this.startActivity(chooser);

		Button okButton = (Button) findViewById(R.id.oKBT);
		okButton.setOnClickListener(new OkClickListener(Error.this));
	}
}
