/*
 * Each redraw reads orientationValues from the Compass it was built with. Until that array exists
 * it is null, and the dial is drawn unturned with no text. Otherwise the canvas is rotated about
 * its centre by the first value before the bitmap and the heading text are drawn.
 */
package com.midevex.bestsmarttools.compass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.midevex.bestsmarttools.R;

/**
 * Draws the compass bitmap turned against the current azimuth, with the heading in degrees written
 * near the center.
 */
public class CustomDrawableView extends View {

	Paint paint = new Paint();
	/**
	 * Field initializers run after super(context) returns, so getResources already has the view's
	 * context here.
	 */
	private Bitmap compassImage = BitmapFactory.decodeResource(getResources(),
			R.drawable.compass);
	final Compass compass;

	public CustomDrawableView(Compass compass, Context context) {
		super(context);
		this.compass = compass;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int canvasWidth = canvas.getWidth();
		int canvasHeight = canvas.getHeight();
		int centerX = canvasWidth / 2;
		int centerY = canvasHeight / 2;

		// Scales the dial to 90% of the shorter canvas side. For example, a 1080x1920 canvas gives
		// a 972x972 dial.
		if (canvas.getWidth() < canvas.getHeight()) {
			compassImage = Bitmap.createScaledBitmap(compassImage,
					(int) (canvas.getWidth() * .9),
					(int) (canvas.getWidth() * .9), true);
		} else {
			compassImage = Bitmap.createScaledBitmap(compassImage,
					(int) (canvas.getHeight() * .9),
					(int) (canvas.getHeight() * .9), true);

		}
		if (compass.orientationValues != null) {
			// Rotating by the negative heading keeps the dial's north pointing north. This must
			// happen before drawBitmap. The canvas is not restored, so the text drawn afterwards
			// turns with the dial.
			canvas.rotate(-compass.orientationValues[0], centerX, centerY);
		}

		paint.setColor(Color.BLUE);
		// compassImage has its size from the scaling above, so subtracting half its width and
		// height centres it; the integer halves round down.
		canvas.drawBitmap(compassImage,
				centerX - (compassImage.getWidth() / 2),
				centerY - (compassImage.getHeight() / 2), null);

		if (compass.orientationValues != null) {
			// The text size is 20 raw pixels, not scaled for screen density.
			paint.setTextSize(20);
			paint.setColor(Color.WHITE);

			// Centered horizontally by half its measured width and placed 40 px above the center.
			canvas.drawText(String.valueOf(compass.orientationValues[0]), centerX
					- paint.measureText(String.valueOf(compass.orientationValues[0])) / 2f,
					centerY - 40, paint);
		}

	}
}
