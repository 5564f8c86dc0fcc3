/*
 * Routes the reset button's click to the activity's reset(), which restores the default inputs.
 */
package com.midevex.bestsmarttools.tipcalc;

import android.view.View;

/**
 * The reset button: restores the default inputs.
 */
public class ResetClickListener implements View.OnClickListener {
    private final TipsterActivity activity;

    public ResetClickListener(TipsterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reset();
    }
}
