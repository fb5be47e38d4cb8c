package com.branotec.android.minecraftanimations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs the given task when the animation ends. Animator also reports an end after a cancel, so the
 * task runs then too.
 */
class RunOnAnimationEndListener2 extends AnimatorListenerAdapter {
    final MainActivity activity;
    final Runnable runnable;

    RunOnAnimationEndListener2(MainActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        runnable.run();
    }
}
