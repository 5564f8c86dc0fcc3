package com.midevex.bestsmarttools.rular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.bestsmarttools.R;

/**
 * Draws a millimetre ruler along the screen diagonal from the top-left corner, one page of
 * diagonalMm millimetres at a time, and reads off where the dragged red line crosses the diagonal.
 */
public class DiagonalRular extends View {

	private int pageNumber = 1; // current ruler page, 1 to 5

	private int rangeStart, rangeEnd;
	private Paint ticks = new Paint();
	private int viewWidth, viewHeight;
	private int diagonalPixels;
	private double pixelsPerUnit;
	private double unitStepY, unitStepX;
	private float touchX, touchY;
	private String label = "";
	private Bitmap nextBitmap, previousBitmap;

	public DiagonalRular(Context context) {
		super(context);

		ticks.setColor(Color.BLUE);
		ticks.setStrokeWidth(2.f);

		nextBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.next_r);
		previousBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.previous_r);

		handler = new Handler();
		touchEnabled = true;

	}

	private double diagStartX, diagStartY, diagEndX, diagEndY, rulerStartX,
			rulerStartY, rulerEndX, rulerEndY;
	private double valueMm, valueCm, valueInches;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		try {
			viewWidth = canvas.getWidth();
			viewHeight = canvas.getHeight();

			// calculate diagonal length in pixels and pixels per unit
			diagonalPixels = (int) Math.sqrt((viewWidth * viewWidth)
					+ (viewHeight * viewHeight));

			// Pixels along the diagonal per millimetre, e.g. 1000 px over 125 mm gives 8. The
			// division is in double, so a diagonalMm of 0 gives Infinity rather than an exception.
			pixelsPerUnit = (double) diagonalPixels
					/ DiagonalRularActivity.diagonalMm;

			// These split one millimetre along the diagonal into its vertical and horizontal
			// parts, so tick idx sits at (idx*unitStepX, idx*unitStepY). For example, a 600x800
			// view with 8 px per mm gives steps of 4.8 in x and 6.4 in y.
			unitStepY = pixelsPerUnit * ((double) viewHeight / diagonalPixels);
			unitStepX = pixelsPerUnit * ((double) viewWidth / diagonalPixels);

			canvas.drawColor(Color.WHITE);
			// draw next image on the right, vertically centered
			canvas.drawBitmap(nextBitmap,
					canvas.getWidth() - nextBitmap.getWidth(),
					canvas.getHeight() / 2 - nextBitmap.getHeight() / 2, ticks);
			// draw previous image on the left, vertically centered
			canvas.drawBitmap(previousBitmap, 0,
					canvas.getHeight() / 2 - previousBitmap.getHeight() / 2,
					ticks);
			// Page n covers millimetres (n-1)*diagonalMm up to but not including n*diagonalMm,
			// e.g. 125 to 249 on page 2 when diagonalMm is 125. idx sets each tick's distance from
			// the corner, where rangeStart sits and the reading starts; page 1 skips millimetre 0,
			// so it starts at 1.
			rangeStart = (pageNumber - 1) * DiagonalRularActivity.diagonalMm;
			rangeEnd = pageNumber * DiagonalRularActivity.diagonalMm;
			int idx = rangeStart == 0 ? 1 : 0;

			for (int a = rangeStart; a < rangeEnd; a++) {
				// Millimetre 0 is the corner and gets no tick, which keeps idx equal to a on page
				// 1.
				if (a == 0)
					continue;
				// for every unit draw small line
				if (a % 10 == 0) {
					// Tick lengths are fixed pixel offsets up and to the right at 45 degrees,
					// whatever the diagonal's slope: 50 for whole centimetres, 40 for half
					// centimetres, 30 otherwise.
					ticks.setColor(Color.RED);
					// increase tick length for units
					canvas.drawLine((float) (idx * unitStepX),
							(float) (idx * unitStepY),
							(float) (idx * unitStepX) + 50,
							(float) (idx * unitStepY) - 50, ticks);
					// draw unit value next to tick
					ticks.setColor(Color.BLUE);
					ticks.setTextSize(22.f);
					// The offsets scale by the width/height ratio. On 600x800 a label moves 7.5 px
					// left (3.75 for one digit) and about 46.7 px down.
					if ((a / 10) > 9) { // check if value contains more than one
										// digit,then move extra space to center
						canvas.drawText(
								String.valueOf(a / 10),
								(float) (idx * unitStepX - 10 * unitStepX
										/ unitStepY),
								(float) (idx * unitStepY + 35 * unitStepY
										/ unitStepX), ticks);
					} else {
						canvas.drawText(
								String.valueOf(a / 10),
								(float) (idx * unitStepX - 5 * unitStepX
										/ unitStepY),
								(float) (idx * unitStepY + 35 * unitStepY
										/ unitStepX), ticks);
					}
				} else if (a % 5 == 0) {
					// increase tick length for half units
					ticks.setColor(Color.BLUE);
					canvas.drawLine((float) (idx * unitStepX),
							(float) (idx * unitStepY),
							(float) (idx * unitStepX) + 40,
							(float) (idx * unitStepY) - 40, ticks);
				} else {
					ticks.setColor(Color.BLACK);
					canvas.drawLine((float) (idx * unitStepX),
							(float) (idx * unitStepY),
							(float) (idx * unitStepX) + 30,
							(float) (idx * unitStepY) - 30, ticks);
				}
				idx++;

			}
			// screen diagonal (hypotenuse) from top-left to bottom-right

			diagStartX = 0;
			diagStartY = 0;

			diagEndX = viewWidth;
			diagEndY = viewHeight;

			// line through the touch point, perpendicular to the tick marks: it meets the left
			// edge at rulerStartY and the top edge at rulerEndX. The red line drawn below uses the
			// same two expressions.
			rulerStartX = 0;
			rulerStartY = touchY + (touchX * (unitStepY / unitStepX));

			rulerEndX = touchX + (touchY * (unitStepX / unitStepY));
			rulerEndY = 0;

			// get points where diagonal line intersects with line we move on
			// screen
			double denominator = ((diagStartX - diagEndX) * (rulerStartY - rulerEndY)) - ((diagStartY - diagEndY) * (rulerStartX - rulerEndX));
			// Before any touch both intercepts are 0, the denominator is 0, and px and py become
			// NaN with no exception.
			double px = (((rulerStartX - rulerEndX) * ((diagStartX * diagEndY) - (diagStartY * diagEndX))) - ((diagStartX - diagEndX) * ((rulerStartX * rulerEndY) - (rulerStartY * rulerEndX)))) / denominator;
			double py = (((rulerStartY - rulerEndY) * ((diagStartX * diagEndY) - (diagStartY * diagEndX))) - ((diagStartY - diagEndY) * ((rulerStartX * rulerEndY) - (rulerStartY * rulerEndX)))) / denominator;

			// Horizontal distance divided by the horizontal step per millimetre gives millimetres
			// along the diagonal, e.g. px 240 at 4.8 is 50 mm. The page's rangeStart is added
			// afterwards.
			valueMm = (px / unitStepX);

			ticks.setColor(Color.BLUE);
			ticks.setTextSize(18.f);
			valueMm = valueMm + rangeStart;
			valueCm = valueMm / 10;
			valueInches = valueCm / 2.54;
			canvas.drawLine(0, 0, canvas.getWidth(), canvas.getHeight(), ticks);

			label = "" + valueMm;
			// Labels are cut to 6 characters. Before any touch the reading is NaN, which shows
			// nothing.
			if (!Double.isNaN(valueMm)) {
				canvas.drawText(label.substring(0, Math.min(6, label.length())) + "  mm",
						(float) (canvas.getWidth() / 1.5),
						canvas.getHeight() / 16, ticks);
			}

			label = "" + valueCm;
			if (!Double.isNaN(valueCm)) {
				canvas.drawText(label.substring(0, Math.min(6, label.length())) + "  cm",
						(float) (canvas.getWidth() / 1.5),
						canvas.getHeight() / 5, ticks);
			}

			label = "" + valueInches;
			if (!Double.isNaN(valueInches)) {
				canvas.drawText(label.substring(0, Math.min(6, label.length())) + "  inches",
						(float) (canvas.getWidth() / 1.5),
						canvas.getHeight() / 3, ticks);
			}

			// draw the line that moves with the touch point
			ticks.setColor(Color.RED);
			canvas.drawLine(0,
					(float) (touchY + touchX * (unitStepY / unitStepX)),
					(float) (touchX + touchY * (unitStepX / unitStepY)), 0,
					ticks);

			ticks.setColor(Color.YELLOW);
			ticks.setStrokeWidth(3.f);
			// draw the measured part of the diagonal up to the intersection
			// point
			canvas.drawLine(0, 0, (float) px, (float) py, ticks);
			// back to the tick width for the next frame
			ticks.setStrokeWidth(2.f);

		} catch (Exception e) {
			Log.e("onDraw", String.valueOf(e.getMessage()));
		}
	}

	Handler handler; // resetting touchEnabled to true after 500 milliseconds
	boolean touchEnabled; // controlling touch events after next and previous
							// click

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		try {
			touchX = event.getX();
			touchY = event.getY();

			// Page changes happen only on ACTION_UP inside a button's bounds, using the size
			// stored by the last onDraw. Every other event only moves the reading line.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// check if user move on previous bitmap

				if (touchX < previousBitmap.getWidth()
						&& touchY > (viewHeight / 2)
								- (previousBitmap.getHeight() / 2)
						&& touchY < (viewHeight / 2)
								+ (previousBitmap.getHeight() / 2)) {
					if (touchEnabled) {
						// The page stays within 1 to 5. A press at either end still clears
						// touchEnabled without changing the page.
						if (pageNumber > 1)
							pageNumber--;
						touchEnabled = false;
					}
				}

				// check if user move on next bitmap
				if (touchX > viewWidth - nextBitmap.getWidth()
						&& touchY > (viewHeight / 2)
								- (nextBitmap.getHeight() / 2)
						&& touchY < (viewHeight / 2)
								+ (nextBitmap.getHeight() / 2)) {
					if (touchEnabled) {
						if (pageNumber < 5) // allow only 5 pages
							pageNumber++;
						touchEnabled = false;
					}
				}
				// Every ACTION_UP while touchEnabled is false posts another task, so several can
				// be pending at once.
				if (!touchEnabled) // allow only 2 touch events per second
					handler.postDelayed(new DiagonalResetTask(this), 500);

			}
			invalidate();
		} catch (Exception e) {
			Log.e("onTouchEvent", String.valueOf(e.getMessage()));
		}
		// Returning true keeps the move and up events of the gesture coming to this view.
		return true;
	}

}
