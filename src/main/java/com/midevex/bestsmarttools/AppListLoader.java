/*
 * Downloads the feed on AsyncTask's worker thread and hands the finished list to onPostExecute on
 * the UI thread, which stores it in BestToolsActivity.appList. download() fetches both the feed
 * and every icon.
 */
package com.midevex.bestsmarttools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the more-apps feed and each app's icon in the background, and puts the apps into
 * BestToolsActivity.appList for the exit dialog's tiles. The feed is JSON, for example
 * {"apps":[{"name":"Quick Notes","icon":"quick_notes.png","link":"market://details?id=..."}]},
 * where icon is the icon's address relative to the feed's and link the app's store page. A failed
 * download leaves appList as it was.
 */
public class AppListLoader extends AsyncTask<String, Void, List> {
	public static String feedUrl = "YOUR_MORE_APPS_FEED_URL";

	public AppListLoader(BestToolsActivity activity) {
		// The list goes to the static BestToolsActivity.appList, so the activity is not kept.
	}

	@Override
	protected List doInBackground(String... params) {
		try {
			URL feed = new URL(feedUrl);
			// The whole body is read before it is parsed as UTF-8 text. A missing "apps" key
			// throws and lands in the catch.
			JSONArray apps = new JSONObject(new String(download(feed), "UTF-8"))
					.getJSONArray("apps");
			List list = new ArrayList();
			for (int i = 0; i < apps.length(); i++) {
				JSONObject app = apps.getJSONObject(i);
				byte[] icon = download(new URL(feed, app.getString("icon")));
				// decodeByteArray returns null for bytes it cannot decode, so an AppInfo may carry
				// no image.
				Bitmap image = BitmapFactory.decodeByteArray(icon, 0, icon.length);
				list.add(new AppInfo(app.getString("name"), image, app.getString("link")));
			}
			return list;
		} catch (Exception ex) {
			// One failing icon, missing key or failed download drops the whole list, not just that
			// app. String.valueOf copes with a null message.
			Log.e("AppListLoader", String.valueOf(ex.getMessage()));
			return null;
		}
	}

	@Override
	protected void onPostExecute(List result) {
		// A null result marks a failure, so the previous list stays in place.
		if (result != null) {
			BestToolsActivity.appList = result;
		}
	}

	private static byte[] download(URL url) throws Exception {
		// Any I/O failure propagates to the caller, and the finally block closes the stream on
		// both paths.
		InputStream in = url.openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
