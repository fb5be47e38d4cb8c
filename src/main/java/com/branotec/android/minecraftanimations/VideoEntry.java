/*
 * Adds no state to VideoRecord. It is the type that LoadChannelVideosTask builds and that
 * VideoListAdapter casts every item to.
 */
package com.branotec.android.minecraftanimations;

/**
 * A video of one channel, read from the channel's file on the video server. It holds what a
 * video row shows.
 */
public class VideoEntry extends VideoRecord {

    public VideoEntry(String time, int likes, int dislikes, String title, String date, int views,
                      String id) {
        super(time, likes, dislikes, title, date, views, id);
    }
}
