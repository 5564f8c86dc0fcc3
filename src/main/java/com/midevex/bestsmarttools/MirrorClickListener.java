/*
 * Checks for a front camera on every tap of the mirror icon, then either opens the mirror preview
 * or shows a short toast.
 */
package com.midevex.bestsmarttools;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.midevex.bestsmarttools.mirror.Mirror_CameraPreview;

/**
 * Mirror icon on the home screen: opens the mirror, which needs a front camera. Without one, a
 * toast says so.
 */
public class MirrorClickListener implements View.OnClickListener {
	private final BestToolsActivity activity;

	public MirrorClickListener(BestToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The check runs on each tap through the activity's isFrontCameraExist, not once when the
		// listener is built.
		if (activity.isFrontCameraExist()) {
			activity.startActivity(new Intent(activity, Mirror_CameraPreview.class));
		} else {
			// In this case nothing is started and the home screen stays as it is.
			Toast.makeText(activity, "No front camera found", Toast.LENGTH_SHORT).show();
		}
	}
}
