/*
 * Draws a paged millimetre ruler along the top edge and reads off how far the last touch is from
 * the left edge. onDraw scales the canvas width by HorizontalRularActivity.widthMm and paints the
 * ticks for the current page. It then draws the mm, cm and inch readings and a red vertical line
 * at touchX. onTouchEvent stores every touch position and redraws. When the finger lifts over the
 * left or right arrow bitmap, it steps pageNumber within 1 to 5 and blocks further page changes
 * until a HorizontalResetTask, posted 500 ms later, runs. The view size used by the hit test is
 * the one the last onDraw recorded.
 */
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

public class HorizontalRular extends View {
	/**
	 * 1-based page; each page shows the next widthMm millimetres.
	 */
	private int pageNumber = 1;
	private int rangeStart, rangeEnd;
	private Paint ticks = new Paint();
	private int viewWidth, viewHeight;
	private double pixelsPerUnit;
	private float touchX, touchY;
	private String label = "";
	private Bitmap nextBitmap, previousBitmap;

	public HorizontalRular(Context context) {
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

	private int tickLabelIndex = 0;
	private double valueMm, valueCm, valueInches;

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		try {

			// get canvas width and height in pixels
			viewWidth = canvas.getWidth();
			viewHeight = canvas.getHeight();

			// Pixels per millimetre: a 1080 px wide canvas with widthMm 70 gives about 15.43.
			pixelsPerUnit = (double) canvas.getWidth()
					/ HorizontalRularActivity.widthMm;

			// clear background to white
			canvas.drawColor(Color.WHITE);
			// draw next image on the right, vertically centered
			canvas.drawBitmap(nextBitmap,
					canvas.getWidth() - nextBitmap.getWidth(),
					canvas.getHeight() / 2 - nextBitmap.getHeight() / 2, ticks);
			// draw previous image on the left, vertically centered
			canvas.drawBitmap(previousBitmap, 0,
					canvas.getHeight() / 2 - previousBitmap.getHeight() / 2,
					ticks);

			// Page n covers millimetres (n-1)*widthMm up to but not including n*widthMm. idx is
			// the millimetre's distance from the left edge: rangeStart sits at the edge, where the
			// touch reading starts, and page 1 skips millimetre 0, so it starts at 1.
			rangeStart = (pageNumber - 1) * HorizontalRularActivity.widthMm;
			rangeEnd = pageNumber * HorizontalRularActivity.widthMm;
			// With widthMm 70, page 1 draws millimetres 1 to 69 at idx 1 to 69, while page 2 draws
			// 70 to 139 with 70 at idx 0, the left edge.
			int idx = rangeStart == 0 ? 1 : 0;

			for (int a = rangeStart; a < rangeEnd; a++) {
				if (a == 0)
					continue;

				// Every 10 mm gets a 50 px red tick labelled in centimetres (a / 10), with the
				// text centred on the tick by half its measured width; multiples of 5 get 40 px
				// and the rest 30 px.
				if (a % 10 == 0) {
					ticks.setColor(Color.RED);
					canvas.drawLine((float) (idx * pixelsPerUnit), 0,
							(float) (idx * pixelsPerUnit), 50, ticks);
					tickLabelIndex = 0;

					ticks.setColor(Color.BLUE);
					ticks.setTextSize(22.f);
					canvas.drawText(String.valueOf(a / 10), (float) (idx * pixelsPerUnit
							- ticks.measureText(String.valueOf(a / 10)) / 2f), 72, ticks);
				} else if (a % 5 == 0) {
					ticks.setColor(Color.BLUE);
					canvas.drawLine((float) (idx * pixelsPerUnit), 0,
							(float) (idx * pixelsPerUnit), 40, ticks);

				} else {
					ticks.setColor(Color.BLACK);
					canvas.drawLine((float) (idx * pixelsPerUnit), 0,
							(float) (idx * pixelsPerUnit), 30, ticks);
				}
				idx++;
			}

			ticks.setColor(Color.BLUE);
			ticks.setTextSize(18.f);
			// Converts touch x back to millimetres and adds the page offset: touchX 540 on page 2
			// gives 35 + 70 = 105 mm, 10.5 cm and about 4.13 in.
			valueMm = (touchX / pixelsPerUnit) + rangeStart;
			valueCm = valueMm / 10;
			valueInches = valueCm / 2.54;

			label = "" + valueMm;
			if (label.length() > 6) {
				canvas.drawText(label.substring(0, 6) + "  mm",
						canvas.getWidth() / 2, canvas.getHeight() / 1.8f,
						ticks);
			}

			label = "" + valueCm;
			if (label.length() > 6) {
				canvas.drawText(label.substring(0, 6) + "  cm",
						canvas.getWidth() / 2, canvas.getHeight() / 1.6f,
						ticks);
			}

			label = "" + valueInches;
			if (label.length() > 6) {
				canvas.drawText(label.substring(0, 6) + "  inches",
						canvas.getWidth() / 2, canvas.getHeight() / 1.3f,
						ticks);
			}

			ticks.setColor(Color.RED);
			// Full-height marker at the touch x; before any touch it sits at x 0.
			canvas.drawLine(touchX, 0, touchX, canvas.getHeight(), ticks);

		} catch (Exception e) {
			Log.e("onDraw", String.valueOf(e.getMessage()));
		}

	}

	/**
	 * Created in the constructor, so posted tasks run on the thread that built the view.
	 */
	Handler handler;
	/**
	 * False from a page change until the reset task runs; while it is false, arrow taps leave
	 * pageNumber alone.
	 */
	boolean touchEnabled;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		try {
			touchX = event.getX();
			touchY = event.getY();

			// Pages turn only when the finger lifts, and that same lift point also becomes the new
			// reading.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				
				// check if user move on previous bitmap

				if (touchX < previousBitmap.getWidth()
						&& touchY > (viewHeight / 2)
								- (previousBitmap.getHeight() / 2)
						&& touchY < (viewHeight / 2)
								+ (previousBitmap.getHeight() / 2)) {
					// The hit area matches where onDraw places the previous bitmap: the left edge,
					// vertically centred on the last drawn height.
					if (touchEnabled) {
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

				// Posted on every lift while touch is blocked, so several reset tasks may be
				// queued at once.
				if (!touchEnabled) // allow only 2 touch events per second
					handler.postDelayed(new HorizontalResetTask(this), 500);
			}
			invalidate();
		} catch (Exception e) {
			Log.e("onTouchEvent", String.valueOf(e.getMessage()));
		}
		// Returning true claims the gesture, so later move and up events keep arriving.
		return true;
	}
}
