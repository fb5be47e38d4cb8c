/*
 * A content provider that exposes the single table of DatabaseHelper under CONTENT_URI. Reads and
 * inserts go straight to the helper's database, whatever the URI. FetchVideosTask fills the table
 * through the inherited bulkInsert, which calls insert once per row. MainActivity queries the
 * table to check whether it holds any rows yet.
 */
package com.branotec.android.minecraftanimations;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Serves the videos table of DatabaseHelper.
 */
public class DBProvider extends ContentProvider {
    static final Uri CONTENT_URI =
            Uri.parse("content://com.branotec.android.minecraftanimations/videos");
    DatabaseHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * The sort order is passed on as given, with the "LIMIT offset, count" on its end.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // The URI is not consulted. sortOrder ends up after ORDER BY, so a value like "_id LIMIT
        // 1" also limits the row count; MainActivity relies on this for its emptiness check.
        return helper.getReadableDatabase().query(DatabaseHelper.TABLE, projection, selection,
                selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // If the insert fails, SQLiteDatabase.insert returns -1, and that -1 is appended to the
        // URI as the id.
        long id = helper.getWritableDatabase().insert(DatabaseHelper.TABLE, null, values);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
