/*
 * Appends the page just read into activity.videoList onto activity.videos, refreshes the list
 * adapter, and clears pageLoading so MainScrollListener may start the next page load.
 */
package com.branotec.android.minecraftanimations;

import android.util.Log;

class ApplyLoadedVideosTask implements Runnable {
	final MainActivity activity;

	ApplyLoadedVideosTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (activity.videoList != null && activity.videoList.size() > 0) {
			for (int i = 0; i < activity.videoList.size(); i++)
				activity.videos.add(activity.videoList.get(i));
		}

		Log.v("BranoTec5", "VIDEO LIST COUNT:" + activity.videos.size());

		activity.listFragment.adapter.notifyDataSetChanged();
		activity.pageLoading = false;
	}
}
