/*
 * Switches MainActivity between paged browsing and search as the search menu item opens and
 * closes. Expanding fills searchVideos with every row once, for VideoListFilter to search.
 * Collapsing clears the sort flags and the static videos list, resets paging to 15 rows from
 * offset 0, and starts a fresh page load on a new thread.
 */
package com.branotec.android.minecraftanimations;

import android.database.Cursor;
import android.util.Log;
import android.view.MenuItem;

class SearchExpandListener implements MenuItem.OnActionExpandListener {
	final MainActivity activity;

    SearchExpandListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemActionCollapse(MenuItem item) {
		Log.v("BranoTec5", "Search collapse");

		activity.sortedByLike = false;
		activity.sortedByDate = false;
		activity.sortedByView = false;

		MainActivity.videos.clear();
		// Notified at once, so the list shows the cleared state before the new page arrives.
		activity.listFragment.adapter.notifyDataSetChanged();
		activity.pageSize = 15;
		activity.resultOffset = 0;

		Log.v("BranoTec5", "Search Itemcount:" + activity.pageSize);
		Log.v("BranoTec5", "Search StartCount:" + activity.resultOffset);

		new Thread(activity.loadVideosRunnable).start();

		return true;
	}

	@Override
	public boolean onMenuItemActionExpand(MenuItem item) {
		Log.v("BranoTec5", "Search Expand");

		// Filled only while empty, so later expansions reuse the rows read the first time; this
		// query has no LIMIT and runs on the UI thread.
		if (activity.searchVideos.size() == 0) {
			Log.v("BranoTec5", "Search Get Data");
			Cursor c = activity.getContentResolver().query(DBProvider.CONTENT_URI,
					DatabaseHelper.COLUMNS, null, null, "videoLikes DESC");

			while (c.moveToNext()) {
				try {
					if (c.getString(5).split(" ")[0].split("-").length < 3)
						continue;
				} catch (Exception e) {
					continue;
				}
				activity.searchVideos.add(new VideoRecord(c.getString(1), c
						.getInt(2), c.getInt(3), c.getString(4),
						c.getString(5), c.getInt(6), c.getString(7)));
			}
			c.close();
		} else
			Log.v("BranoTec5", "Search Data is There");

		Log.v("BranoTec5", "Search Itemcount:" + activity.pageSize);
		Log.v("BranoTec5", "Search StartCount:" + activity.resultOffset);

		return true;
	}

}
