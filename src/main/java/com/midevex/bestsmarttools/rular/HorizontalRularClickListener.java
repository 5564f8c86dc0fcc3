/*
 * Starts the target from the Rular activity's own context; the class is named in full because it
 * lives in a different package from this listener.
 */
package com.midevex.bestsmarttools.rular;

import android.content.Intent;
import android.view.View;

/**
 * The horizontal ruler button on the ruler menu: opens the horizontal ruler screen of the ruler package.
 */
public class HorizontalRularClickListener implements View.OnClickListener {
	private final Rular rular;

	public HorizontalRularClickListener(Rular rular) {
		this.rular = rular;
	}

	@Override
	public void onClick(View view) {
		rular.startActivity(new Intent(rular,
				com.midevex.bestsmarttools.ruler.HorizontalRularActivity.class));
	}
}
