/*
 * Re-filters ChannelListActivity's channel adapter on every change to the search text; submit
 * returns true, so SearchView treats the query as handled and takes no default action.
 */
package com.branotec.android.minecraftanimations;

import android.widget.SearchView;

class ChannelSearchListener implements SearchView.OnQueryTextListener {
    final ChannelListActivity activity;

    ChannelSearchListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.channelAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
}
