/*
 * Groups one video row's six text views so they are looked up once and kept.
 */
package com.branotec.android.minecraftanimations;

import android.widget.TextView;

public class VideoViewHolder {
    public TextView timeView;
    public TextView likeView;
    public TextView dislikeView;
    public TextView titleView;
    public TextView dateView;
    public TextView viewsView;
}
