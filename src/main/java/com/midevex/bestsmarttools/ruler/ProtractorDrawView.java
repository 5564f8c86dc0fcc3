/*
 * Draws the protractor image centred at the bottom of the view, with a line bitmap rotated about a
 * point near its base so it points toward the last touch, and prints the angle at the top right.
 * onTouchEvent stores each touch point and invalidates. onDraw then works out the centre from the
 * view size and gets the rotation from getAngle.
 */
package com.midevex.bestsmarttools.ruler;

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
import com.midevex.bestsmarttools.rular.Rular;

public class ProtractorDrawView extends View {
    private int viewWidth, viewHeight;
    private Bitmap protractorImage, lineBitmap;
    private float centerX, centerY, touchX, touchY;
    private double angle;
    private int number = 0;
    private Matrix matrix;

    public ProtractorDrawView(Context context, Bitmap protractorBitmap) {
        super(context);
        this.paint.setColor(Color.WHITE);
        protractorImage = protractorBitmap;

        lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.linenow2);
        // Scaled so the line's length equals the protractor image's height, its thickness
        // unchanged.
        lineBitmap = Bitmap.createScaledBitmap(lineBitmap, protractorImage.getHeight(), lineBitmap.getHeight(), true);

        matrix = new Matrix();
    }

    /**
     * Field initialisers run before the constructor body, so the constructor can set this paint's
     * colour.
     */
    Paint paint = new Paint();

    /**
     * With y negated, atan2 measures counterclockwise. Below-centre results turn into their size
     * and others into 2π minus themselves, giving a clockwise angle as Canvas rotation uses.
     * Examples: a touch left of centre gives 180, directly above gives 270, directly right gives
     * 360.
     */
    public double getAngle(float touchX, float touchY) { // Angle in degrees of the point around the protractor centre
        double dx = touchX - centerX;
        angle = Math.atan2(-(touchY - centerY), dx);
        angle = angle < 0 ? Math.abs(angle) : 2 * Math.PI - angle;
        return Math.toDegrees(angle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewHeight = canvas.getHeight();
        viewWidth = canvas.getWidth();

        //draw the protractor and the line to go with it
        centerX = viewWidth / 2;
        // Centre is horizontally mid-view and one twentieth of the image height above the bottom
        // edge.
        centerY = viewHeight - protractorImage.getHeight() / 20;

        canvas.drawBitmap(protractorImage, viewWidth / 2 - protractorImage.getWidth() / 2
                , viewHeight - protractorImage.getHeight(), paint);

        Paint anglePaint = new Paint();
        anglePaint.setStrokeWidth(1);
        anglePaint.setTextSize(Rular.screenSize / 20);
        anglePaint.setColor(Color.BLUE); //numbercolor
        // Shows the angle minus 180, unrounded, so left reads 0, up reads 90 and right reads 180.
        canvas.drawText(getAngle(this.touchX, this.touchY) - 180 + "", viewWidth - 150, 60.0f, anglePaint);
        Matrix lineMatrix = new Matrix();
        // Because the rotation is pre-applied, the bitmap turns about its own top-left corner
        // first and is then moved to the centre, so the line starts at the centre.
        lineMatrix.setTranslate(centerX, centerY);
        lineMatrix.preRotate((float) (getAngle(this.touchX, this.touchY)), 0, 0);
        canvas.drawBitmap(lineBitmap, lineMatrix, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        this.touchX = event.getX();
        this.touchY = event.getY();
        invalidate();
        // Returning true keeps move events coming, so the line follows a drag.
        return true;
    }
}
