/*
 * Caches a video row's six text views so VideoListAdapter2 finds them once per inflated row.
 */
package com.branotec.android.minecraftanimations;

import android.widget.TextView;

public class VideoItemHolder {
    public TextView videoTime;
    public TextView videoLikes;
    public TextView videoDislikes;
    public TextView videoTitle;
    public TextView videoDate;
    public TextView videoViews;
}
