/*
 * Reads one page of video rows from DBProvider and then posts activity.refreshRunnable to the UI
 * thread. It sets pageLoading, builds a fresh videoList, and takes the sort column from the first
 * set flag among sortedByLike, sortedByView and sortedByDate. Rows whose column 5 lacks a
 * three-part hyphenated prefix are skipped. Afterwards resultOffset moves on by pageSize.
 */
package com.branotec.android.minecraftanimations;

import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

class LoadVideosTask implements Runnable {
    final MainActivity activity;

    LoadVideosTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Set before querying, so MainScrollListener starts no second load while this page is
        // read.
        activity.pageLoading = true;
        activity.videoList = new ArrayList<VideoRecord>();

        Cursor c;
        if (activity.sortedByLike) {
            Log.v("BranoTec5", "sortlike");
            // The LIMIT clause is appended to the sort-order argument in SQLite's offset, count
            // form; with resultOffset 0 and pageSize 15 it asks for rows 0 to 14 by likes.
            c = activity.getContentResolver().query(DBProvider.CONTENT_URI, DatabaseHelper.COLUMNS, null, null, "videoLikes DESC "+"LIMIT "+ activity.resultOffset+", "+activity.pageSize);
            while (c.moveToNext()) {

                try {
                    // Keeps only rows whose column 5, up to its first space, splits into at least
                    // three parts on hyphens: "2015-03-07 10:00" gives three and stays, while
                    // "2015-03" gives two and is skipped.
                    if (c.getString(5).split(" ")[0].split("-").length < 3)
                        continue;
                } catch (Exception e) {
                    // A null column makes split throw, so such rows are skipped too.
                    continue;
                }

                activity.videoList.add(new VideoRecord(c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getString(5), c.getInt(6), c.getString(7)));
            }
        } else if (activity.sortedByView) {
            Log.v("BranoTec5", "sortviews");
            c = activity.getContentResolver().query(DBProvider.CONTENT_URI, DatabaseHelper.COLUMNS, null, null, "videoViews DESC " + "LIMIT " + activity.resultOffset + ", " + activity.pageSize);

            while (c.moveToNext()) {

                try {
                    if (c.getString(5).split(" ")[0].split("-").length < 3)
                        continue;
                } catch (Exception e) {
                    continue;
                }

                activity.videoList.add(new VideoRecord(c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getString(5), c.getInt(6), c.getString(7)));
            }
        } else if (activity.sortedByDate) {
            Log.v("BranoTec5", "sortdate");
            c = activity.getContentResolver().query(DBProvider.CONTENT_URI, DatabaseHelper.COLUMNS, null, null, "videoDate DESC " + "LIMIT " + activity.resultOffset + ", " + activity.pageSize);
            while (c.moveToNext()) {
                try {
                    if (c.getString(5).split(" ")[0].split("-").length < 3)
                        continue;
                } catch (Exception e) {
                    continue;
                }

                activity.videoList.add(new VideoRecord(c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getString(5), c.getInt(6), c.getString(7)));
            }
        } else {
            Log.v("BranoTec5", "nosort");
            // With no sort flag set, rows are still ordered by likes.
            c = activity.getContentResolver().query(DBProvider.CONTENT_URI, DatabaseHelper.COLUMNS, null, null, "videoLikes DESC " + "LIMIT " + activity.resultOffset + ", " + activity.pageSize);
            while (c.moveToNext()) {
                try {
                    if (c.getString(5).split(" ")[0].split("-").length < 3)
                        continue;
                } catch (Exception e) {
                    continue;
                }
                activity.videoList.add(new VideoRecord(c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getString(5), c.getInt(6), c.getString(7)));
            }
        }
        c.close();
        // Advances by the full page size even when rows were skipped or fewer came back, so the
        // next query starts after this window.
        activity.resultOffset = activity.resultOffset + activity.pageSize;
        Log.v("BranoTec5", "in Load Itemcount:" + activity.pageSize);
        Log.v("BranoTec5", "in Load StartCount:" + activity.resultOffset);

        activity.runOnUiThread(activity.refreshRunnable);
    }
}
