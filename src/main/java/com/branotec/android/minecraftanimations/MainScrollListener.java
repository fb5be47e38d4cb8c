/*
 * Starts loading the next page on a new thread when the list is scrolled to its end, and records
 * from the scroll state whether the list is idle.
 */
package com.branotec.android.minecraftanimations;

import android.util.Log;
import android.widget.AbsListView;

class MainScrollListener implements AbsListView.OnScrollListener {
	final MainActivity activity;

	MainScrollListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int lastInScreen = firstVisibleItem + visibleItemCount;
		// Example: first visible 5 plus 10 visible equals 15 total, so a load starts unless a page
		// is already loading or the list is idle.
		if ((lastInScreen == totalItemCount) && (!activity.pageLoading
        && !activity.listIdle)) {
			Log.v("BranoTec5", "Scroll LoadMore");

			Log.v("BranoTec5", "Scroll lastInScreen:" + lastInScreen);
			Log.v("BranoTec5", "Scroll totalItemCount:" + totalItemCount);

			new Thread(activity.loadVideosRunnable).start();
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// listIdle is set whenever scrolling stops, so the check above fires only during a scroll or
		// fling.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			activity.listIdle = true;
		else
			activity.listIdle = false;
	}
}
