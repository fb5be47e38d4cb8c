package com.branotec.android.minecraftanimations;

import android.widget.SearchView;

class ChannelSearchListener implements SearchView.OnQueryTextListener {
    final ChannelListActivity activity;

    ChannelSearchListener(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String arg0) {
        // Refilters on every text change. True marks the event handled.
        activity.channelAdapter.getFilter().filter(arg0);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String arg0) {
        // Submit is consumed with no further action.
        return true;
    }
}
