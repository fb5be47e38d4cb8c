/*
 * Handles YouTube thumbnail setup for VideoListAdapter's rows. Once a thumbnail view initializes,
 * its loader is stored in the owner's thumbnailLoaders map under that view; any failure shows the
 * no_thumbnail image.
 */
package com.branotec.android.minecraftanimations;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

final class ThumbnailLoadListener implements
        YouTubeThumbnailView.OnInitializedListener,
        YouTubeThumbnailLoader.OnThumbnailLoadedListener {

    final VideoListAdapter owner;

    ThumbnailLoadListener(VideoListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult errorReason) {
        view.setImageResource(R.drawable.no_thumbnail);
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view,
                  YouTubeThumbnailLoader loader) {
        loader.setOnThumbnailLoadedListener(this);
        // Keyed by the view, so one view has at most one loader in the map.
        owner.thumbnailLoaders.put(view, loader);
        view.setImageResource(R.drawable.loading_thumbnail);
        // The String tag set on the view before initialization is passed to loader.a, and a
        // loading image shows in the meantime.
        loader.a((String) view.getTag());
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView view, String videoId) {
    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView view, YouTubeThumbnailLoader.ErrorReason errorReason) {
        view.setImageResource(R.drawable.no_thumbnail);
    }
}
