// Stand-in for the YouTube player library's thumbnail loader, which no registry serves. It fetches
// no image: a() reports the asked video as loaded, or an error for a missing id, and a() with no
// argument releases the loader.
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {

    public enum ErrorReason {
        NOT_FOUND
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    private final YouTubeThumbnailView view;
    private OnThumbnailLoadedListener listener;
    private boolean released;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        this.listener = listener;
    }

    /** Loads the thumbnail of the given video into the view. */
    public void a(String videoId) {
        if (released)
            throw new IllegalStateException("This loader has been released");
        if (listener == null)
            return;
        // The listener runs before a returns, unlike the library's loader, which reports only
        // after fetching the thumbnail.
        if (videoId == null || videoId.isEmpty())
            listener.onThumbnailError(view, ErrorReason.NOT_FOUND);
        else
            listener.onThumbnailLoaded(view, videoId);
    }

    /** Releases the loader. It loads nothing after this. */
    public void a() {
        released = true;
    }
}
