// Stand-in for the YouTube player library's initialization result, which no registry serves. The
// stand-in view never fails to initialize.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The library's enum has many more results than this one.
     */
    SERVICE_MISSING
}
