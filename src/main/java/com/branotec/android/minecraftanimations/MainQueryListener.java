/*
 * Filters MainActivity's video list adapter on each search-text change; submit returns true, so
 * SearchView treats the query as handled and takes no default action.
 */
package com.branotec.android.minecraftanimations;

import android.widget.SearchView;

class MainQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    MainQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.listFragment.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
}
