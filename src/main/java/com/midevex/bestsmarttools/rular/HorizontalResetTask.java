/*
 * Only sets the view's flag back to true, so a second run does no harm.
 */
package com.midevex.bestsmarttools.rular;

/**
 * Posted 500 ms after a page arrow press: lets the ruler take arrow presses again.
 */
public class HorizontalResetTask implements Runnable {
	private final HorizontalRular view;

	public HorizontalResetTask(HorizontalRular view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.touchEnabled = true;
	}
}
