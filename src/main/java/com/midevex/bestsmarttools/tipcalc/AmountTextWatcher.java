/*
 * Connects the amount field to the tip calculation, so the result follows every edit without a
 * button press.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the tip after each change of the amount.
 */
public class AmountTextWatcher implements TextWatcher {
    private final TipsterActivity activity;

    public AmountTextWatcher(TipsterActivity activity) {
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
        // TextWatcher calls this after any change to the text, including setText from code, so
        // calculate() also runs when the amount is filled in programmatically.
        activity.calculate();
    }
}
