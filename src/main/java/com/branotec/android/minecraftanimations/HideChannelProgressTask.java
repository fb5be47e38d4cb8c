/*
 * Hides ChannelVideos' videoBox with INVISIBLE, which keeps its space in the layout, unlike GONE.
 */
package com.branotec.android.minecraftanimations;

import android.view.View;

class HideChannelProgressTask implements Runnable {
    final ChannelVideos videos;

    HideChannelProgressTask(ChannelVideos videos) {
        this.videos = videos;
    }

    public void run() {
        videos.videoBox.setVisibility(View.INVISIBLE);
    }
}
