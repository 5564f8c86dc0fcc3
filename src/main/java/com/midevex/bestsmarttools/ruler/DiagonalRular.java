/*
 * Renders a calibrated millimetre ruler along the top-left to bottom-right diagonal and reads off
 * a length at the finger. onDraw turns the shared DiagonalRularActivity.diagonalMm into per-axis
 * pixel steps and draws the current page's ticks. It then projects the last touch point onto the
 * diagonal along a line parallel to the other diagonal, and prints the reading in mm, cm and
 * inches. onTouchEvent stores the touch, turns pages on taps of the side arrows and invalidates,
 * so each frame is rebuilt from the touch fields and pageNumber.
 */
package com.midevex.bestsmarttools.ruler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.midevex.bestsmarttools.R;
import com.midevex.bestsmarttools.rular.Rular;

/**
 * Draws a millimetre scale along the screen diagonal from the top-left corner and measures to a
 * line through the touch point. Page n covers millimetres (n-1)*diagonalMm up to n*diagonalMm.
 */
public class DiagonalRular extends View{

	private Paint 		paint;
	private float 		touchX, touchY;
	/**
	 * width, height and diagonal are refreshed from the canvas on each draw; onTouchEvent places
	 * the arrow hit areas from the stored height, which stays 0 until the first draw.
	 */
	private int width, height, diagonal, pageNumber=1;
	private double scaleX, scaleY, lengthMm, lengthCm, lengthInches;
	/**
	 * The diagonal's end points, plus the measuring line's left-edge end (point) and top-edge end
	 * (cross); all are reassigned on every draw.
	 */
	private double startX, endX, startY, endY, crossY, crossX, pointX, pointY;
	private String label="";
	private int tickStart, tickEnd;
	private Bitmap nextIcon, prevIcon;
	private Handler handler;
	/**
	 * While false, arrow taps are ignored; a page tap clears it and a posted Runnable sets it
	 * again 500 ms later.
	 */
	private boolean touchEnabled;
	private double pixelScale;
	
	public DiagonalRular(Context context) {
		super(context);
		paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(2);
		nextIcon = createTintedIcon(R.drawable.ic_navigate_next_black_24dp);
		prevIcon= createTintedIcon(R.drawable.ic_navigate_before_black_24dp);
		handler= new Handler();
		touchEnabled = true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		try{
		width = canvas.getWidth();
		height = canvas.getHeight();
		
		// Integer pixel length of the diagonal; pixelScale is then pixels per millimetre along it.
		diagonal = (int)Math.sqrt(width*width + height*height);
			
			pixelScale = (double)diagonal/DiagonalRularActivity.diagonalMm;
			// scaleX and scaleY split that step between the axes in the ratio width:height, so a
			// mark dt mm along sits at (dt*scaleX, dt*scaleY). Example: a 300x400 px canvas with
			// diagonal 500 and diagonalMm 100 gives pixelScale 5, scaleX 3, scaleY 4, so mark 10
			// lands at (30, 40).
			scaleY = pixelScale * ((double)height/(double)diagonal);
			scaleX = pixelScale * ((double)width/(double)diagonal);
			
			canvas.drawColor(Color.WHITE);
			// The arrows sit at mid-height on the right and left edges; onTouchEvent tests taps
			// against these same rectangles.
			canvas.drawBitmap(nextIcon, canvas.getWidth() - nextIcon.getWidth(), canvas.getHeight() / 2 - nextIcon.getHeight() / 2, paint);
			canvas.drawBitmap(prevIcon, 0, canvas.getHeight() / 2 - prevIcon.getHeight() / 2, paint);
			
			// pageNumber runs from 1 to 5, so each page shows one diagonal length of millimetres.
			tickStart = (pageNumber - 1) * DiagonalRularActivity.diagonalMm;
			tickEnd =   pageNumber * DiagonalRularActivity.diagonalMm;
			
	    	// dt is the tick's distance from the corner, where tickStart sits and the reading
	    	// starts, and puts it at (dt*scaleX, dt*scaleY); tick 0 is skipped, so page 1 starts
	    	// at 1.
	    	for(int tick=tickStart,dt=tickStart==0?1:0;tick<tickEnd;tick++){
	    		if(tick!=0){
	    			float x1=0, y1=0, x2=0, y2=0;
	    		// Every tenth mark is a 50 px red line with its centimetre number, every fifth a
	    		// 40 px blue line, and the rest 30 px black lines; all run up and right at 45
	    		// degrees from the diagonal point.
	    		if(tick%10 == 0){ //main scale
	    			paint.setColor(Color.RED);
	    			x1= (float)(dt*scaleX);
	    			y1= (float)(dt*scaleY);
	    			x2= (float)(dt*scaleX)+50;
	    			y2= (float)(dt*scaleY)-50;
	    			
	    		 canvas.drawLine(x1,y1, x2, y2, paint);
	    		 paint.setColor(Color.BLUE);
	    		 paint.setTextSize(Rular.screenSize/20);
	    		// From 10 cm on, the number has two or more digits, so its x offset uses 10
	    		// instead of 5 (times scaleX/scaleY), and y drops by 35 times scaleY/scaleX.
	    		if(tick/10 > 9){
	    			 label=""+tick/10;
	    		     x1= (float)(dt*scaleX - scaleX*10/scaleY);
	    		     y1= (float)(dt*scaleY + scaleY*35/scaleX);
	    		}else{
	    		 label=""+tick/10;
	    		     x1= (float)(dt*scaleX - scaleX*5/scaleY);
	    		     y1= (float)(dt*scaleY + scaleY*35/scaleX);
	    		}
	    		 
	    		 canvas.drawText(label, x1, y1, paint);
	    		
	    		}else if(tick%5 == 0){
		    			paint.setColor(Color.BLUE);
		    			x1= (float)(dt*scaleX);
		    			y1= (float)(dt*scaleY);
		    			x2= (float)(dt*scaleX)+40;
		    			y2= (float)(dt*scaleY)-40;
		    			canvas.drawLine(x1,y1, x2, y2, paint);
		    		}else{
		    			paint.setColor(Color.BLACK);
		    			x1= (float)(dt*scaleX);
		    			y1= (float)(dt*scaleY);
		    			x2= (float)(dt*scaleX)+30;
		    			y2= (float)(dt*scaleY)-30;
		    			canvas.drawLine(x1,y1, x2, y2, paint);
		    		}
	    		
	    		dt++;
	    		}
	    	}
	    	
	    		startX=0;
	    		startY=0;
	    		endX=width;
	    		endY=height;
	    		pointX=0;
	    		// Both ends give the measuring line a slope of -height/width through the touch
	    		// point. With the 300x400 example and a touch at (30, 40): pointY = 40 + 30*4/3 =
	    		// 80 and crossX = 30 + 40*3/4 = 60.
	    		pointY=touchY+touchX*(scaleY/scaleX);
	    		crossX=touchX+touchY*(scaleX/scaleY);
	    		crossY=0;
	    		
	    		// intersection of the screen diagonal with the line through the touch point
	    		double denominator = (startX-endX)*(pointY-crossY)-(startY-endY)*(pointX-crossX);
	    		// Two-line intersection by determinants. For a non-empty canvas the lines are
	    		// never parallel, but a touch at (0, 0), which is also the state before any touch,
	    		// collapses the measuring line to a point and gives 0/0. In the example the result
	    		// is (30, 40).
	    		double intersectX=((pointX-crossX)*(startX*endY-startY*endX)-(startX-endX)*(pointX*crossY-pointY*crossX))/denominator;
	    		double intersectY=((pointY-crossY)*(startX*endY-startY*endX)-(startY-endY)*(pointX*crossY-pointY*crossX))/denominator;
	    		// The x position along the diagonal divided by the x step gives millimetres from
	    		// the corner: 30 / 3 = 10 mm. Adding tickStart next makes the same spot on page 2
	    		// read 110 mm.
	    		lengthMm = intersectX/scaleX;
	    		paint.setColor(Color.BLUE);
	    		paint.setTextSize(Rular.screenSize/30);
	    		lengthMm = lengthMm + tickStart;
	    		
	    		// cm and inches come from the same reading: 110 mm gives 11 cm and about 4.33
	    		// inches.
	    		lengthCm = lengthMm/10;
	    		lengthInches = lengthCm/2.54;
	    		
	    		canvas.drawLine(0, 0, canvas.getWidth(), canvas.getHeight(), paint);
	    		
	    		 label=""+lengthMm;
	    		// Text is cut to six characters plus the unit. Before any touch the length is NaN,
	    		// which is not drawn.
	    		if(!Double.isNaN(lengthMm)){
	    			 // The text is truncated, not rounded: 12.3456789 becomes "12.345  mm", while
	    			 // 10.0 stays "10.0  mm".
	    			 label = label.substring(0, Math.min(6, label.length()))+"  mm";
	    			 canvas.drawText(label, (float)(canvas.getWidth()/1.5), canvas.getHeight()/16, paint);
	    		}
	    		
	    		 label=""+lengthCm;
	    		if(!Double.isNaN(lengthCm)){
	    			 label = label.substring(0, Math.min(6, label.length()))+"  cm";
	    			 canvas.drawText(label, (float)(canvas.getWidth()/1.5), canvas.getHeight()/5, paint);
	    		}
	    		 label=""+lengthInches;
	    		if(!Double.isNaN(lengthInches)){
	    			 label = label.substring(0, Math.min(6, label.length()))+"  inches";
	    			 canvas.drawText(label, (float)(canvas.getWidth()/1.5), canvas.getHeight()/3, paint);
	    		}
	    		
	    		paint.setColor(Color.RED);
	    		// From where it meets the left edge to where it meets the top edge.
	    		float leftEdgeY= (float)(touchY+touchX*(scaleY/scaleX));
	    		float topEdgeX= (float)(touchX+touchY*(scaleX/scaleY));

	    		canvas.drawLine(0, leftEdgeY, topEdgeX, 0, paint);
	    		
	    		// This thicker yellow segment marks the measured stretch of the diagonal, from the
	    		// corner to the intersection.
	    		paint.setColor(Color.YELLOW);
	    		paint.setStrokeWidth(3);
	    		canvas.drawLine(0, 0, (float)intersectX,(float)intersectY, paint);
	    		// back to the tick width for the next frame
	    		paint.setStrokeWidth(2);
		}catch(Exception e){
			// Any exception ends the frame early and is only logged; String.valueOf also covers a
			// null message.
			Log.e("onDraw", String.valueOf(e.getMessage()));
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		try{
		// Coordinates are stored for every action, arrow taps included, so the measuring line also
		// moves to where an arrow was pressed.
		touchX = event.getX();
		touchY = event.getY();
		// Pages turn only when the finger lifts inside an arrow's rectangle. pageNumber stays
		// within 1..5, and a tap at either limit still starts the 500 ms pause.
		if(event.getAction()==MotionEvent.ACTION_UP){
			if(touchX<prevIcon.getWidth() && touchY>height/2-prevIcon.getHeight()/2 && touchY<height/2+prevIcon.getHeight()/2){
				if(touchEnabled){
			if(pageNumber>1){
				pageNumber--;
			}
			touchEnabled = false;
				}
			}
			if(touchX>width-nextIcon.getWidth() && touchY>height/2-nextIcon.getHeight()/2 && touchY<height/2+nextIcon.getHeight()/2){
				if(touchEnabled){
			if(pageNumber<5){
				pageNumber++;
			}
			touchEnabled = false;
				}
			}
			// Any lift while disabled posts a Runnable that sets touchEnabled back to true after
			// 500 ms, using the handler created with the view.
			if(touchEnabled==false){
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						touchEnabled=true;
						
					}
				}, 500);
			}
		}
		
		// Redraws on every event, so the reading follows the finger as it moves.
		invalidate();
		
		}catch(Exception e){
			Log.e("onTouchEvent", String.valueOf(e.getMessage()));
		}
		// Returning true claims the whole gesture, so move and up events keep arriving after down.
		return true;
	}
	/**
	 * Builds a square icon of side Rular.screenSize/5 tinted with appcolorclk; SRC_IN keeps the
	 * icon's alpha and replaces its colour.
	 */
	public Bitmap createTintedIcon(int resourceId) {
		 int side = Rular.screenSize /5;
		Bitmap bitmap = Bitmap.createBitmap(side , side, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setXfermode(null);
		paint.setAntiAlias(true);
		int color = getResources().getColor(R.color.appcolorclk);
		paint.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN));
		paint.setColor(color);
		Bitmap icon;
		try {
			// The decoded drawable is stretched to the side x side square without filtering,
			// whatever its own size.
			icon = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(this.getResources(), resourceId), side, side, false);
		} catch (Exception ex) {
			ex.printStackTrace();

			// If decoding fails, it retries with inSampleSize 4, which reads a quarter of the
			// width and height, then scales to the same square.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 4;
			icon = Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(this.getResources(), resourceId, options), side, side, false);

		}
		// Drawing through the SRC_IN filter paints the output in the app colour wherever the icon
		// has alpha.
		canvas.drawBitmap(icon, 0, 0, paint);
		return  bitmap;
	}
}
