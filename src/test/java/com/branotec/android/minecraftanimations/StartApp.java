/*
 * Boots the app's launcher activity under Robolectric and waits through TestServer.waitFor until
 * MainActivity has its first page and no load is running. It then builds every list row from the
 * adapter and prints six of its text fields, each followed by a bar.
 */
package com.branotec.android.minecraftanimations;

import static com.branotec.android.minecraftanimations.TestServer.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example run, not one of the tests: starts the launcher's activity against the
 * video server at server_url, waits for the first page and prints each shown row.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent the manifest yields, and the cast below throws
        // ClassCastException unless that class is MainActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        MainActivity activity = (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        waitFor(() -> activity.resultOffset > 0 && !activity.pageLoading);

        ListView list = activity.listFragment.getListView();
        System.out.println(launcher.getSimpleName() + " shows " + list.getCount() + " rows:");
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : new int[] {R.id.videotitle, R.id.videotime, R.id.videolike, R.id.videodislike, R.id.videodate, R.id.videoviews})
                line.append(ChannelScreensTest.text(row, id)).append(" | ");
            System.out.println(line);
        }
    }
}
