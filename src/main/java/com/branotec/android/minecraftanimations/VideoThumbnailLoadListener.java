/*
 * Handles thumbnail initialization for VideoListAdapter2's rows. Success registers this listener
 * and the loader, shows a loading image and hands the view's tag to loader.a. An initialization or
 * load failure shows no_thumbnail.
 */
package com.branotec.android.minecraftanimations;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

final class VideoThumbnailLoadListener implements
        YouTubeThumbnailView.OnInitializedListener,
        YouTubeThumbnailLoader.OnThumbnailLoadedListener {

    final VideoListAdapter2 adapter;

    VideoThumbnailLoadListener(VideoListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult errorReason) {
        view.setImageResource(R.drawable.no_thumbnail);
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView view,
                  YouTubeThumbnailLoader loader) {
        loader.setOnThumbnailLoadedListener(this);
        // Recorded here so getView can use this loader for a recycled row instead of initializing
        // the view again.
        adapter.thumbnailLoaders.put(view, loader);
        view.setImageResource(R.drawable.loading_thumbnail);
        // The tag is read now, not at initialize time, so an id that getView set while
        // initialization was pending is the one used.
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
