package com.branotec.android.minecraftanimations;

import android.app.ProgressDialog;

class ShowLoadingDialogTask implements Runnable {
    final MainActivity activity;
    ProgressDialog dialog;

    ShowLoadingDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Must run on the UI thread. The dialog is kept so that it can be closed when the fetch ends.
        dialog = ProgressDialog.show(activity, "Loading", "Wait Data Loading");
    }
}
