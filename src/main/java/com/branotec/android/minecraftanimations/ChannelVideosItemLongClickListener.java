/*
 * Long-pressing a row in ChannelVideos passes its position and a fixed tag string to
 * addVideoToFavorites; returning false reports the long press as not consumed.
 */
package com.branotec.android.minecraftanimations;

import android.view.View;
import android.widget.AdapterView;

class ChannelVideosItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChannelVideos videos;

    ChannelVideosItemLongClickListener(ChannelVideos videos) {
        this.videos = videos;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        videos.addVideoToFavorites("BranoTec9", position);
        return false;
    }
}
