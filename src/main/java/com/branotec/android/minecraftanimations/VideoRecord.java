/*
 * The value type shared by both lists. MainActivity's pages hold VideoRecord objects, and the
 * channel screen holds the VideoEntry subclass. The adapter shown here expects date in the form
 * "year-month-day time".
 */
package com.branotec.android.minecraftanimations;

/**
 * Immutable video row of the main list, read from the database. All fields are set once in the
 * constructor.
 */
public class VideoRecord {
    public final String time;
    public final int likes;
    public final int dislikes;
    public final String title;
    public final String date;
    public final int views;
    public final String id;

    public VideoRecord(String time, int likes, int dislikes, String title, String date, int views,
                       String id) {
        this.time = time;
        this.likes = likes;
        this.dislikes = dislikes;
        this.title = title;
        this.date = date;
        this.views = views;
        this.id = id;
    }
}
