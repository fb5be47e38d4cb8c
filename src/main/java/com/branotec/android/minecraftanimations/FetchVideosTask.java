/*
 * Runs when MainActivity finds the table empty. MainActivity passes itself and the
 * ShowLoadingDialogTask whose dialog is showing. doInBackground reads videos.json through
 * readArray, turns each object into a row and bulk-inserts all rows through DBProvider.
 * onPostExecute runs on the UI thread: it dismisses that dialog and calls loadFirstPage. The two
 * channel tasks reuse readArray.
 */
package com.branotec.android.minecraftanimations;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Fetches every video from the video server into the database, then closes the loading dialog
 * and loads the first page. A failed fetch leaves the database empty.
 */
class FetchVideosTask extends AsyncTask<Void, Void, Void> {
	final MainActivity activity;
	final ShowLoadingDialogTask loadingTask;

	FetchVideosTask(MainActivity activity, ShowLoadingDialogTask loadingTask) {
		this.activity = activity;
		this.loadingTask = loadingTask;
	}

	/**
	 * Reads the JSON array at the given path below server_url.
	 */
	static JSONArray readArray(Context context, String path) throws Exception {
		// Blocking network I/O, so readArray must only be called from a background thread.
		InputStream input = new URL(context.getString(R.string.server_url) + path).openStream();
		try {
			// The delimiter \A matches only at the start of input, so next() returns the whole
			// stream as one token. An empty response makes next() throw NoSuchElementException.
			return new JSONArray(new Scanner(input, "UTF-8").useDelimiter("\\A").next());
		} finally {
			input.close();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			JSONArray array = readArray(activity, "videos.json");
			ContentValues[] rows = new ContentValues[array.length()];
			for (int i = 0; i < rows.length; i++) {
				JSONObject video = array.getJSONObject(i);
				// optString falls back to null, so a missing key stores SQL NULL. All values go in
				// as text, and SQLite's INTEGER affinity converts numeric strings in the like,
				// dislike and view columns.
				rows[i] = new ContentValues();
				// The objects are keyed by the column names. Column 0 is the row id.
				for (int column = 1; column < DatabaseHelper.COLUMNS.length; column++)
					rows[i].put(DatabaseHelper.COLUMNS[column], video.optString(DatabaseHelper.COLUMNS[column], null));
			}
			// Reached only if every object parsed. Any earlier exception skips the insert, so the
			// table stays empty and the next start fetches again.
			activity.getContentResolver().bulkInsert(DBProvider.CONTENT_URI, rows);
		} catch (Exception e) {
			Log.v("BranoTec5", "Fetch failed:" + e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs even after a failed fetch. The dialog therefore always closes, and loadFirstPage
		// runs on whatever the table holds.
		loadingTask.dialog.dismiss();
		activity.loadFirstPage();
	}
}
