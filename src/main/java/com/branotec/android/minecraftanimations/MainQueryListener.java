package com.branotec.android.minecraftanimations;

import android.widget.SearchView;

class MainQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    MainQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String arg0) {
        // Every keystroke refilters. Filtering runs off the UI thread and publishes back on it.
        activity.listFragment.adapter.getFilter().filter(arg0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Submit adds nothing because results already update while typing. True marks it handled.
        return true;
    }
}
