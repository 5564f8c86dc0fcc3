/*
 * setTilt turns each accelerometer reading into two angles and asks for a redraw. onDraw then
 * sizes the ring to the view, places the bubble in proportion to the angles and prints them below
 * the ring.
 */
package com.midevex.bestsmarttools.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The level's vial: a ring with the bubble in it, moved off the centre toward the raised side,
 * and the two tilt angles written under it.
 */
public class BubbleView extends View {

	/**
	 * Tilt in degrees: angleX of the right edge up, angleY of the top edge up.
	 */
	float angleX, angleY;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BubbleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4);
		ringPaint.setColor(Color.DKGRAY);
		bubblePaint.setColor(Color.GREEN);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
	}

	/**
	 * Takes an accelerometer reading in m/s². Lying flat it reads (0, 0, 9.81); a raised edge
	 * turns part of that toward its own axis.
	 */
	void setTilt(float x, float y, float z) {
		// The square root is never negative, so each angle stays between -90 and 90 and the bubble
		// never leaves the ring; for example x = 6.94 and z = 6.94 give angleX 45.
		angleX = (float) Math.toDegrees(Math.atan2(x, Math.sqrt(y * y + z * z)));
		angleY = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// room for the angles under the ring
		float radius = Math.min(centerX, centerY - 2 * textPaint.getTextSize()) * 0.9f;
		// For example a 1080×1600 view with 60 px text gives min(540, 800 − 120) × 0.9 = 486 for
		// the ring, 97.2 for the bubble and 388.8 for the reach, so angleX 45 moves the bubble
		// 194.4 px right.
		float bubbleRadius = radius / 5;
		// 90 degrees puts the bubble against the ring; the screen's y grows downward
		float reach = radius - bubbleRadius;
		canvas.drawCircle(centerX, centerY, radius, ringPaint);
		canvas.drawCircle(centerX + reach * angleX / 90, centerY - reach * angleY / 90,
				bubbleRadius, bubblePaint);
		// Locale.US keeps the dot as the decimal separator on every device.
		canvas.drawText(String.format(Locale.US, "X: %.1f°   Y: %.1f°", angleX, angleY),
				centerX, centerY + radius + textPaint.getTextSize() * 1.5f, textPaint);
	}
}
