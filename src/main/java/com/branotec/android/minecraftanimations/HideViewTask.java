/*
 * Makes MainActivity's videoBox INVISIBLE; because it touches a view, it must run on the UI
 * thread.
 */
package com.branotec.android.minecraftanimations;

import android.view.View;

class HideViewTask implements Runnable {
	final MainActivity activity;

	HideViewTask(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.videoBox.setVisibility(View.INVISIBLE);
	}
}
