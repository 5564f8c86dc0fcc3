/*
 * Draws a millimetre ruler across the view's full width, split into pages one screen length long,
 * and shows where the last touch falls in mm, cm and inches. onDraw takes pixels per millimetre
 * from the static HorizontalRularActivity.widthMm, so that value must be set before the first
 * draw. onTouchEvent stores each touch point. On a release over an arrow icon it moves one page
 * back or forward, and it always invalidates so onDraw redraws with the new page and reading. The
 * arrow icons are built once in the constructor by createTintedIcon, sized from Rular.screenSize.
 */
package com.midevex.bestsmarttools.ruler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.rular.Rular;

public class HorizontalRular extends View {

    /**
     * One-based page index, kept from 1 to 5 by onTouchEvent; page n covers values widthMm*(n-1)
     * up to widthMm*n.
     */
    private int pageNumber = 1;
    private int labelCount = 0;
    private int viewWidth;
    private int viewHeight;
    private int endValue;
    private int startValue;
    private double valueMm;
    private double valueCm;
    private double valueInch;
    private String valueText = "";
    private Paint paint = new Paint();
    private double pixelsPerStep;
    private Bitmap nextBitmap;
    private Bitmap prevBitmap;
    private Handler handler;
    /**
     * Set false after an arrow release and back to true by the handler 500 ms later, so a second
     * release in that window changes no page.
     */
    private boolean clickEnabled;
    /**
     * Last touch point; both start at 0, so the first draw puts the red line at the left edge.
     */
    private float touchX, touchY;


    /**
     * Icon size comes from Rular.screenSize as read here, so that value must already be set when
     * the view is built.
     */
    public HorizontalRular(Context context) {
        super(context);
        paint.setColor(Color.BLUE);
        paint.setStrokeWidth(2f);
        nextBitmap = createTintedIcon(R.drawable.ic_navigate_next_black_24dp);
        prevBitmap = createTintedIcon(R.drawable.ic_navigate_before_black_24dp);
        handler = new Handler();
        clickEnabled = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {

            // Cached so onTouchEvent can hit-test the arrows; those tests use the size from the
            // latest draw.
            viewWidth = canvas.getWidth();
            viewHeight = canvas.getHeight();
            // pixels for one millimetre of the screen
            pixelsPerStep = (double) canvas.getWidth() / HorizontalRularActivity.widthMm;
            canvas.drawColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            // Next arrow sits at the right edge and previous at the left, both centred vertically;
            // onTouchEvent tests these same rectangles.
            canvas.drawBitmap(nextBitmap, canvas.getWidth() - nextBitmap.getWidth(),
                    canvas.getHeight() / 2 - nextBitmap.getHeight() / 2, paint);
            canvas.drawBitmap(prevBitmap, 0, canvas.getHeight() / 2 - prevBitmap.getHeight() / 2, paint);
            paint.setStyle(Paint.Style.STROKE);

            // each page shows one screen length, the arrows move between pages
            startValue = HorizontalRularActivity.widthMm * (pageNumber - 1);
            // endValue is exclusive, so page 2 with widthMm 65 draws ticks for values 65 through
            // 129.
            endValue = HorizontalRularActivity.widthMm * pageNumber;

            // position is the value's distance in steps from the left edge, where startValue sits
            // and the touch reading starts. The first page skips value 0, so it starts at 1.
            int position = startValue == 0 ? 1 : 0;
            for (int value = startValue; value < endValue; value++) {
                if (value == 0) {
                    continue;
                }
                float x = (float) (pixelsPerStep * position);
                // Every tenth value gets a 50-pixel red tick and a centimetre label, every fifth a
                // 40-pixel blue tick, the rest 30-pixel black ticks. Value 130 is labelled "13"
                // through integer division.
                if (value % 10 == 0) {
                    paint.setColor(Color.RED);
                    canvas.drawLine(x, 0, x, 50, paint);
                    labelCount = 0;
                    paint.setColor(Color.BLUE);
                    paint.setTextSize(Rular.screenSize / 20);
                    String label = "" + value / 10;
                    // The label is centred on its tick by subtracting half its measured width,
                    // with the baseline at y 72, just below the longest tick.
                    canvas.drawText(label,
                            (float) (position * pixelsPerStep - paint.measureText("" + value / 10) / 2.0f),
                            72, paint);
                } else if (value % 5 == 0) {
                    paint.setColor(Color.BLUE);
                    canvas.drawLine(x, 0, x, 40, paint);
                } else {
                    paint.setColor(Color.BLACK);
                    canvas.drawLine(x, 0, x, 30, paint);
                }
                position++;
            }

            paint.setColor(Color.BLUE);
            paint.setTextSize(Rular.screenSize / 30);
            // Example: touchX 500 at 16.62 pixels per mm on page 2 (startValue 65) gives about
            // 95.08 mm, 9.508 cm and 3.743 inches.
            valueMm = touchX / pixelsPerStep + startValue;
            valueCm = valueMm / 10;
            valueInch = valueCm / 2.54;

            valueText = "" + valueMm;
            // A value is drawn only when its text is longer than six characters, cut to its first
            // six. So "95.084..." shows as "95.084  mm", while short texts such as "0.0" at touchX
            // 0 draw nothing.
            if (valueText.length() > 6) {
                canvas.drawText(valueText.substring(0, 6) + "  mm", canvas.getWidth() / 2,
                        canvas.getHeight() / 1.8f, paint);
            }
            valueText = "" + valueCm;
            if (valueText.length() > 6) {
                canvas.drawText(valueText.substring(0, 6) + "  cm", canvas.getWidth() / 2,
                        canvas.getHeight() / 1.6f, paint);
            }
            valueText = "" + valueInch;
            if (valueText.length() > 6) {
                canvas.drawText(valueText.substring(0, 6) + "  inches", canvas.getWidth() / 2,
                        canvas.getHeight() / 1.3f, paint);
            }

            paint.setColor(Color.RED);
            // Red cursor line over the full height at the touch position.
            canvas.drawLine(touchX, 0, touchX, canvas.getHeight(), paint);
        } catch (Exception e) {
            // Any exception ends the draw where it happened, and only its message is logged.
            Log.e("onDraw", String.valueOf(e.getMessage()));
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Read before the super call. Only ACTION_UP can change the page, but every event moves
        // the reading.
        int actionCode = event.getAction();
        super.onTouchEvent(event);

        try {
            touchX = event.getX();
            touchY = event.getY();

            if (actionCode == MotionEvent.ACTION_UP) {
                // A previous-arrow hit needs x inside the icon's width from the left edge and y
                // inside the icon's band around mid-height.
                if (touchX < prevBitmap.getWidth() && touchY >
                        (viewHeight / 2) - (prevBitmap.getHeight() / 2) && touchY <
                        (viewHeight / 2) + (prevBitmap.getHeight() / 2)) {
                    if (clickEnabled) {
                        if (pageNumber > 1) {
                            pageNumber -= 1;
                        }
                        clickEnabled = false;
                    }
                }
                if (touchX > (viewWidth - nextBitmap.getWidth()) && touchY >
                        (viewHeight / 2) - (nextBitmap.getHeight() / 2) && touchY <
                        (viewHeight / 2) + (nextBitmap.getHeight() / 2)) {
                    if (clickEnabled) {
                        if (pageNumber < 5) {
                            pageNumber += 1;
                        }
                        clickEnabled = false;
                    }
                }
                // Runs after any arrow release that disabled clicks; releases elsewhere leave
                // clickEnabled true and schedule nothing.
                if (!clickEnabled) {
                    this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickEnabled = true;
                        }
                    }, 500);
                }

            }


            invalidate();
        } catch (Exception e) {
            Log.e("onTouchEvent", String.valueOf(e.getMessage()));
        }
        // Returning true keeps move events coming, so the cursor and readings follow a drag.
        return true;
    }

    /**
     * Returns an n-by-n bitmap, n being Rular.screenSize / 5, with the resource scaled to fill it.
     * The SRC_IN filter gives every drawn pixel the appcolorclk colour and keeps the icon's alpha.
     */
    public Bitmap createTintedIcon(int resourceId) {

        int n = Rular.screenSize / 5;

        Bitmap bitmap = Bitmap.createBitmap(n, n, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Bitmap icon = null;

        Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        iconPaint.setDither(true);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setXfermode(null);
        iconPaint.setAntiAlias(true);

        int color = getResources().getColor(R.color.appcolorclk);
        ColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        iconPaint.setColorFilter(colorFilter);
        iconPaint.setColor(color);

        try {
            icon = BitmapFactory.decodeResource(getResources(), resourceId);
            icon = Bitmap.createScaledBitmap(icon, n, n, false);
        } catch (Exception e) {
            e.printStackTrace();
            // If the full decode or scale fails, the resource is decoded again at a quarter of its
            // size (inSampleSize 4) and that is scaled to n by n.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            icon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), resourceId, options), n, n, false);
        }

        canvas.drawBitmap(icon, 0, 0, iconPaint);

        return bitmap;
    }
}
