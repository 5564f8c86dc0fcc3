/*
 * Drives the PDF converter screen under Robolectric by clicking its image buttons and answering
 * the activity-for-result requests it starts, as the camera and gallery apps would. takePicture
 * replies to the camera request with a 40x30 bitmap in the "data" extra. MediaProvider answers the
 * gallery reply's content URI with the path of a PNG the test writes to the cache directory.
 * Convert (imageView3) has to run before Save (imageView4): the save tests look in the public
 * Documents directory and at the latest toast to see whether a PDF was written.
 */
package com.midevex.bestsmarttools.pdfconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.midevex.bestsmarttools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PDFConverterActivityTest {

	private PDFConverterActivity open() {
		// setup() takes the activity through create, start and resume, so its views exist and the
		// opening help dialog has been shown before any test clicks.
		return Robolectric.buildActivity(PDFConverterActivity.class).setup().get();
	}

	/** Clicks Camera and answers its request with a picture, as the camera app does. */
	private Bitmap takePicture(PDFConverterActivity activity) {
		// imageView2 is the Camera button; the request is checked for the capture action and code
		// 1888 because receiveResult sends the reply back on that request.
		activity.findViewById(R.id.imageView2).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		assertEquals(1888, request.requestCode);
		// The 40x30 size shows up again later as the image width and height inside the saved PDF.
		Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF336699);
		// receiveResult calls the activity's onActivityResult with the request's code, RESULT_OK
		// and this Intent, whose "data" extra carries the bitmap.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", picture));
		return picture;
	}

	@Test
	public void helpShowsOnOpenAndOkClosesIt() {
		// No click is needed: the help dialog is expected to be on screen as soon as setup
		// finishes.
		open();
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dismissal is posted to the main looper, so it has to be idled before isShowing turns
		// false.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(help.isShowing());
	}

	/** The gallery's media provider: each image row gives the picked file's path in _data. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Static, because Robolectric creates the provider instance itself; query reads the value
		 * at query time, so it can be set before or after registration.
		 */
		static String path;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				String sortOrder) {
			// The cursor takes the caller's projection as its columns, but addRow supplies only
			// one value, and MatrixCursor throws when the lengths differ, so the activity has to
			// ask for exactly one column.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleryPickIsDecodedIntoThePreview() throws Exception {
		PDFConverterActivity activity = open();
		// imageView5 is the Gallery button; it has to start ACTION_PICK on the external images URI
		// with request code 1.
		activity.findViewById(R.id.imageView5).performClick();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, request.intent.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
		assertEquals(1, request.requestCode);

		// 400x300 is larger than the 200x200 target, so one halving gives the expected 200x150,
		// and the centre pixel (100,75) still has to hold the fill colour.
		Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF336699);
		// PNG at quality 100 is lossless, so the colour read back after decoding is exactly
		// 0xFF336699.
		File file = new File(activity.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MediaProvider.path = file.getAbsolutePath();
		// Registering under MediaStore's authority sends the content resolver's query for the
		// picked URI to MediaProvider.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		// The id 7 has no effect: query ignores the URI and returns the same single row for every
		// request.
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(
				ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7)));

		// 400x300 against 200x200 is decoded at half size
		Bitmap shown = ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap();
		assertEquals(200, shown.getWidth());
		assertEquals(150, shown.getHeight());
		assertEquals(0xFF336699, shown.getPixel(100, 75));
		// Loading an image enables Convert.
		assertTrue(activity.findViewById(R.id.imageView3).isEnabled());
	}

	@Test
	public void cameraResultShowsThePictureAndEnablesConvert() {
		PDFConverterActivity activity = open();
		// Convert starts disabled, before any picture arrives.
		assertFalse(activity.findViewById(R.id.imageView3).isEnabled());
		Bitmap picture = takePicture(activity);
		assertTrue(activity.findViewById(R.id.imageView3).isEnabled());
		// assertSame shows the camera bitmap is displayed as the same object, neither decoded
		// again nor scaled.
		assertSame(picture, ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
	}

	@Test
	public void convertThenSaveWritesAPdfOfThePicture() throws Exception {
		PDFConverterActivity activity = open();
		takePicture(activity);
		// Convert and then Save; saveBeforeConvertSaysSoAndWritesNothing shows that Save on its
		// own writes nothing.
		activity.findViewById(R.id.imageView3).performClick();
		activity.findViewById(R.id.imageView4).performClick();

		File[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOCUMENTS).listFiles();
		// Exactly one file is expected, and the toast has to name its absolute path.
		assertEquals(1, files.length);
		assertEquals("PDF saved to " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		byte[] pdf = Files.readAllBytes(files[0].toPath());
		// ISO-8859-1 maps each byte to one char, so the compressed image bytes cannot break the
		// string searches that follow.
		String text = new String(pdf, StandardCharsets.ISO_8859_1);
		assertTrue(text.startsWith("%PDF-"));
		// Width 40 and Height 30 are the camera bitmap's own size, so the PDF holds the picture at
		// full size.
		assertTrue(text.contains("/Subtype /Image /Width 40 /Height 30"));
	}

	@Test
	public void saveBeforeConvertSaysSoAndWritesNothing() {
		PDFConverterActivity activity = open();
		takePicture(activity);
		activity.findViewById(R.id.imageView4).performClick();
		assertEquals("Convert an image to PDF first", ShadowToast.getTextOfLatestToast());
		File[] files = Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOCUMENTS).listFiles();
		// listFiles returns null when the directory does not exist, so both null and an empty
		// array mean nothing was written.
		assertTrue(files == null || files.length == 0);
	}
}
