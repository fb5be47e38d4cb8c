/*
 * Sends each change of the search text to the filter of ChannelVideos' list adapter; submit
 * returns true, marking the query handled so SearchView takes no default action.
 */
package com.branotec.android.minecraftanimations;

import android.widget.SearchView;

class ChannelVideosQueryListener implements SearchView.OnQueryTextListener {
    final ChannelVideos videos;

    ChannelVideosQueryListener(ChannelVideos videos) {
        this.videos = videos;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        videos.listFragment.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return true;
    }
}
