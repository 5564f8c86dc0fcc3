/*
 * Starts the target from the Rular activity's own context, naming the class in full because it
 * lives in a different package.
 */
package com.midevex.bestsmarttools.rular;

import android.content.Intent;
import android.view.View;

/**
 * The protractor button on the ruler menu: opens the protractor screen of the ruler package.
 */
public class ProtractorClickListener implements View.OnClickListener {
	private final Rular rular;

	public ProtractorClickListener(Rular rular) {
		this.rular = rular;
	}

	@Override
	public void onClick(View view) {
		rular.startActivity(new Intent(rular,
				com.midevex.bestsmarttools.ruler.ProtractorActivity.class));
	}
}
