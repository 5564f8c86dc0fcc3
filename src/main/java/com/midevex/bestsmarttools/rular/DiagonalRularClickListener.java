/*
 * Starts the target from the Rular activity's own context; the class is named in full because it
 * lives in a different package from this listener.
 */
package com.midevex.bestsmarttools.rular;

import android.content.Intent;
import android.view.View;

/**
 * The diagonal ruler button on the ruler menu: opens the diagonal ruler screen of the ruler package.
 */
public class DiagonalRularClickListener implements View.OnClickListener {
	private final Rular rular;

	public DiagonalRularClickListener(Rular rular) {
		this.rular = rular;
	}

	@Override
	public void onClick(View view) {
		rular.startActivity(new Intent(rular,
				com.midevex.bestsmarttools.ruler.DiagonalRularActivity.class));
	}
}
