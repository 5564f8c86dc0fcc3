/*
 * Only sets the view's flag back to true, so a second run does no harm.
 */
package com.midevex.bestsmarttools.rular;

/**
 * Posted 500 ms after a page arrow press: lets the ruler take arrow presses again.
 */
public class DiagonalResetTask implements Runnable {
	private final DiagonalRular view;

	public DiagonalResetTask(DiagonalRular view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.touchEnabled = true;
	}
}
