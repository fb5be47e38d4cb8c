/*
 * Long-pressing a main list row passes its position and a fixed tag string to
 * MainActivity.addToFavorites; returning false leaves the press unconsumed.
 */
package com.branotec.android.minecraftanimations;

import android.view.View;
import android.widget.AdapterView;

class MainItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final MainActivity activity;

	MainItemLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.addToFavorites("BranoTec9", position);
		return false;
	}
}
