/*
 * Creates and opens the local SQLite database that caches the server's videos, one row per video.
 * The CREATE TABLE statement must list the same names as COLUMNS. FetchVideosTask also uses those
 * names as the JSON keys it reads.
 */
package com.branotec.android.minecraftanimations;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the videos fetched from the video server, one row each.
 */
class DatabaseHelper extends SQLiteOpenHelper {
    static final String TABLE = "videos";
    // Read by index in LoadVideosTask and SearchExpandListener, so the order must stay.
    static final String[] COLUMNS = {"_id", "videoTime", "videoLikes", "videoDislikes",
            "videoTitle", "videoDate", "videoViews", "videoId"};

    DatabaseHelper(Context context) {
        // Raising the version number runs onUpgrade.
        super(context, "videos.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "videoTime TEXT, videoLikes INTEGER, videoDislikes INTEGER, videoTitle TEXT, "
                + "videoDate TEXT, videoViews INTEGER, videoId TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops every cached video. The table is then empty, so the next MainActivity
        // start fetches from the server again.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
