/*
 * Ties the tip seek bar to the calculation: it stores the percentage, updates the label, then
 * recalculates.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.widget.SeekBar;

/**
 * The seek bar sets the tip percentage, shows it as "N%" and recalculates.
 */
public class TipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final TipsterActivity activity;

    public TipSeekBarListener(TipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // tipPercent is static, so every TipsterActivity shares it. It is written before
        // calculate() so the new value is read. fromUser is ignored, so progress set from code
        // counts as well.
        TipsterActivity.tipPercent = progress;
        activity.percentText.setText(progress + "%");
        activity.calculate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
