/*
 * Lets the user pick a picture from the gallery or take one with the camera, shows it in
 * previewImage, and then enables the convert button. Images come back through onActivityResult
 * with request code 1, a gallery path decoded downsampled toward 200 by 200, or 1888, a Bitmap in
 * the result extras. Both cases store the image in selectedBitmap for the convert and save
 * listeners, which receive this activity. onCreate shows a help dialog each time it runs, and
 * onResume adds one banner ad.
 */
package com.midevex.bestsmarttools.pdfconverter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.pdf.PdfDocumentWriter;
import com.midevex.bestsmarttools.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class PDFConverterActivity extends Activity {
	ImageView convertButton;
	ImageView cameraButton;
	ImageView saveButton;
	ImageView previewImage;
	ImageView galleryButton;
	Bitmap selectedBitmap;
	AlertDialog.Builder dialogBuilder;
	public static String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	PdfDocumentWriter pdfWriter;

	private TextView titleView;

	/**
	 * Returns the decode divisor. When either side exceeds the request, the divisor is the shorter
	 * side divided by its requested size, rounded; a 3000 by 4000 image with a 200 by 200 request
	 * gives round(3000 / 200) = 15. An image already within the request still gets 2, which halves
	 * it. A ratio under 1.5 rounds to 1 or 0, and both decode at full size.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		if (height > reqHeight || width > reqWidth) {
			if (width > height)
				return Math.round((float) height / (float) reqHeight);
			else
				return Math.round((float) width / (float) reqWidth);
		}
		return 2;
	}

	public static Bitmap decodeSampledBitmapFromResource(String pathName,
			int reqWidth, int reqHeight) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only outWidth and outHeight, without allocating pixels, so
		// calculateInSampleSize sees the full size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		// Second pass decodes the pixels scaled down by inSampleSize; it returns null when the
		// file cannot be decoded.
		return BitmapFactory.decodeFile(pathName, options);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results leave selectedBitmap and the convert button as they were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Gallery pick: resolve the content Uri to a file path through the MediaStore DATA
				// column, then decode from that path.
				Uri imageUri = data.getData();
				String[] imgCol = { MediaStore.Images.Media.DATA };
				Cursor imgCursor = getContentResolver().query(imageUri, imgCol,
						null, null, null);

				// Only the first row is read.
				imgCursor.moveToFirst();
				int index = imgCursor.getColumnIndex(imgCol[0]);
				String filePath = imgCursor.getString(index);
				imgCursor.close();
				selectedBitmap = decodeSampledBitmapFromResource(filePath,
						200, 200);

				previewImage.setImageBitmap(selectedBitmap);
				convertButton.setEnabled(true);
				convertButton.setImageResource(R.drawable.convert2pdf_focus);

				break;
			case 1888://camera result
				// Camera result: the Bitmap is taken straight from the "data" extra, with no
				// downsampling.
				selectedBitmap = (Bitmap) data.getExtras().get("data");
				previewImage.setImageBitmap(selectedBitmap);
				convertButton.setEnabled(true);
				convertButton.setImageResource(R.drawable.convert2pdf_focus);
				break;

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window rejects the feature request;
		// setFeatureInt afterwards applies the custom title layout.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.pdfconverter);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.custom_title_bar);
	    titleView = (TextView) findViewById(R.id.titleText);
	    titleView.setText("Convert to PDF");
		convertButton = (ImageView) findViewById(R.id.imageView3);
		cameraButton = (ImageView) findViewById(R.id.imageView2);
		saveButton = (ImageView) findViewById(R.id.imageView4);
		previewImage = (ImageView) findViewById(R.id.imageView1);
		galleryButton = (ImageView) findViewById(R.id.imageView5);
		// Stays disabled until onActivityResult sets selectedBitmap.
		convertButton.setEnabled(false);
		
		galleryButton.setOnClickListener(new GalleryClickListener(this));
		convertButton.setOnClickListener(new ConvertClickListener(this));
		cameraButton.setOnClickListener(new CameraClickListener(this));
		saveButton.setOnClickListener(new SaveClickListener(this));
		
		// The help dialog is built from its own layout and shown each time onCreate runs.
		dialogBuilder= new AlertDialog.Builder(this);
		LayoutInflater linflater = LayoutInflater.from(getApplicationContext());
		View v = linflater.inflate(R.layout.pdfconverter_help, null);
		dialogBuilder.setView(v);
		
		dialogBuilder.setPositiveButton("Ok",new HelpDialogOkListener(this));
		dialogBuilder.create().show();

	}
	@Override
	protected void onResume() {

		try
	      {
			
			
		 FrameLayout layout = (FrameLayout)this.findViewById(R.id.banner);
		 // One banner a screen: a later resume finds it in place and adds no other.
		 if (layout.getChildCount() == 0) {
			 AdView mAdView = new AdView(this);
			 mAdView.setAdSize(AdSize.BANNER);
			 mAdView.setAdUnitId(adUnitId);
			 layout.addView(mAdView);
			 // Request for Ads
			 AdRequest adRequest = new AdRequest.Builder().build();
			 mAdView.loadAd(adRequest);
		 }
	            

	       	            
	      
	      }
	      
	      catch(Exception ex)
	      {
	      Log.e("exception in admob", String.valueOf(ex.getMessage()));
	       }


	    	// Runs after the ad setup, and still runs when that setup throws, since the exception
	    	// is caught and logged.
	    	super.onResume();
	    	
	    	
	    }
	

	
}
