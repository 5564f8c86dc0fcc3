/*
 * Draws a protractor image centred at the bottom and a line bitmap rotated about a pivot near its
 * base so that it points at the last touch, with the angle printed at the top right. onTouchEvent
 * only stores the touch point and redraws. onDraw recomputes the pivot from the canvas size before
 * calling getAngle, which reads that pivot.
 */
package com.midevex.bestsmarttools.rular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.bestsmarttools.R;

public class ProtractorDrawView extends View {
	private Bitmap protractorImage, lineBitmap;
	private int offset = 0;
	private float centerX, centerY;
	private int viewWidth, viewHeight;
	private float touchX, touchY;
	private double angleRad;
	Paint whitePaint = new Paint();
	private Matrix matrix;

	public ProtractorDrawView(Context context, Bitmap protractorBitmap) {
		super(context);

		whitePaint.setColor(Color.WHITE);
		protractorImage = protractorBitmap;

		lineBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.linenow2);
		// Stretched so the line is as long as the protractor image is tall.
		lineBitmap = Bitmap.createScaledBitmap(lineBitmap, protractorImage.getHeight(),lineBitmap.getHeight(), true );
		matrix = new Matrix();
	}

	/**
	 * Returns degrees in (0, 360], measured clockwise on screen from the pivot's right: straight
	 * up gives 270, left gives 180 and right gives 360.
	 */
	public double getAngle(float x, float y) {
		double dx = x - centerX;
		// Minus to correct for coord re-mapping
		double dy = -(y - centerY);

		angleRad = Math.atan2(dy, dx);

		if (angleRad < 0) {
			angleRad = Math.abs(angleRad);

		} else {
			angleRad = 2 * Math.PI - angleRad;
		}

		return Math.toDegrees(angleRad);
	}

	@Override
	public void onDraw(Canvas c) {

		viewHeight = c.getHeight();
		viewWidth = c.getWidth();
		centerX = viewWidth / 2;

		// The pivot sits a twentieth of the image height above the bottom edge.
		centerY = viewHeight - (protractorImage.getHeight() / 20);

		c.drawBitmap(
				protractorImage,
				(viewWidth / 2) - (protractorImage.getWidth() / 2),
				viewHeight - protractorImage.getHeight(), whitePaint);
		// insert angle
		Paint anglePaint = new Paint();
		anglePaint.setStrokeWidth(1f);
		anglePaint.setTextSize(18);
		anglePaint.setColor(Color.BLUE);

		// Subtracting 180 maps left to 0, up to 90 and right to 180.
		c.drawText(String.valueOf(getAngle(touchX, touchY) - 180), viewWidth - 150, 60,
				anglePaint);

		// draw rotating protractor line
		Matrix matrix = new Matrix();
		matrix.setTranslate(centerX, centerY);
		// Rotates about the line bitmap's top-left corner, which the translation placed on the
		// pivot.
		matrix.preRotate((float) getAngle(touchX, touchY), 0, 0);
		c.drawBitmap(lineBitmap, matrix, null);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		touchX = event.getX();
		touchY = event.getY();
		invalidate();
		return true;
	}
}
