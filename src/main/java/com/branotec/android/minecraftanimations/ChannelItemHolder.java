/*
 * Caches a channel row's views in its tag so recycled rows skip findViewById.
 */
package com.branotec.android.minecraftanimations;

import android.widget.ImageView;
import android.widget.TextView;

public class ChannelItemHolder {
    public TextView nameView;
    public TextView videosView;
    public ImageView imageView;
}
