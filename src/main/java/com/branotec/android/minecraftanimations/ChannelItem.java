/*
 * Holds one channel's id, name, video count and thumbnail URL as final fields; ChannelListAdapter
 * shows the name and count, and ChannelListFilter matches on the name.
 */
package com.branotec.android.minecraftanimations;

public class ChannelItem {
    public final String channelId;
    public final String channelName;
    public final int videoCount;
    public final String thumbnailUrl;

    public ChannelItem(String channelId, String channelName, int videoCount,
                         String thumbnailUrl) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.videoCount = videoCount;
        this.thumbnailUrl = thumbnailUrl;
    }
}
