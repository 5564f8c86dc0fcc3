/*
 * Finishes the crash screen it was built with when that screen's OK button is tapped.
 */
package com.midevex.bestsmarttools;

import android.view.View;

/**
 * OK on the crash screen: closes it.
 */
public class OkClickListener implements View.OnClickListener {
	private final Error error;

	public OkClickListener(Error error) {
		this.error = error;
	}

	@Override
	public void onClick(View view) {
		error.finish();
	}
}
