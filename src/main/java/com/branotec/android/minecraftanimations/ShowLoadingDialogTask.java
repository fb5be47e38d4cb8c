package com.branotec.android.minecraftanimations;

import android.app.ProgressDialog;

class ShowLoadingDialogTask implements Runnable {
    final MainActivity activity;

    ShowLoadingDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Must run on the UI thread. The returned dialog is not stored.
        ProgressDialog.show(activity, "Loading", "Wait Data Loading");
    }
}
