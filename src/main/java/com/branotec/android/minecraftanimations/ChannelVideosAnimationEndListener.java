/*
 * Runs the given Runnable when an animator reports its end, which Animator also does after a
 * cancel; start and repeat events are ignored.
 */
package com.branotec.android.minecraftanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ChannelVideosAnimationEndListener extends AnimatorListenerAdapter {
    final ChannelVideos videos;
    final Runnable runnable;

    ChannelVideosAnimationEndListener(ChannelVideos videos, Runnable runnable) {
        this.videos = videos;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        runnable.run();
    }
}
