/*
 * Calls the converter's convert() after every edit of the value field. The other two callbacks are
 * left empty on purpose.
 */
package com.midevex.bestsmarttools;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Converts again after each change of the value field.
 */
public class ValueTextWatcher implements TextWatcher {
	private final ConvertPadActivity activity;

	public ValueTextWatcher(ConvertPadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This fires for each typed or deleted character, and also when code sets the field's
		// text.
		activity.convert();
	}
}
