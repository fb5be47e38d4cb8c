/*
 * The list adapter for the channel video screen. getCount, getItem and getView all read videos.
 * LoadChannelVideosTask appends to allVideos, and the lazily created VideoTitleFilter swaps videos
 * for a filtered list. getView inflates each row once with a VideoViewHolder. For the thumbnail,
 * it either reuses the loader stored in thumbnailLoaders for that view or starts initializing the
 * view with thumbnailListener.
 */
package com.branotec.android.minecraftanimations;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of a channel's videos, with a YouTube thumbnail per row. allVideos holds every
 * video, and videos holds the rows shown after VideoTitleFilter.
 */
public class VideoListAdapter extends BaseAdapter implements Filterable {
    // Each thumbnail view's initialized loader, reused when the row is recycled.
    final Map thumbnailLoaders;
    /**
     * One listener is shared by every thumbnail view. It is given this adapter when constructed.
     */
    final private ThumbnailLoadListener thumbnailListener;
    private final LayoutInflater inflater;
    List videos;
    List allVideos;
    VideoTitleFilter filter;

    public VideoListAdapter(Context context, List videos) {
        this.videos = videos;
        // Both start as the same list. The filter later replaces videos only.
        allVideos = videos;
        thumbnailLoaders = new HashMap();
        inflater = LayoutInflater.from(context);
        thumbnailListener = new ThumbnailLoadListener(this);
    }

    public int getCount() {
        return videos.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every search goes through the same filter.
        if (filter == null)
            filter = new VideoTitleFilter(this);

        return filter;
    }

    public Object getItem(int position) {
        return videos.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes whenever the filter changes the
        // rows.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item must be a VideoEntry. A plain VideoRecord in the list would throw
        // ClassCastException here.
        VideoEntry video = (VideoEntry) videos.get(position);
        View row = convertView;
        // Child views are looked up only when a row is first inflated. A recycled row reuses the
        // holder from its tag.
        if (row == null) {
            row = inflater.inflate(R.layout.video_list_item, parent, false);
            VideoViewHolder holder = new VideoViewHolder();
            holder.timeView = row.findViewById(R.id.videotime);
            holder.likeView = row.findViewById(R.id.videolike);
            holder.dislikeView = row.findViewById(R.id.videodislike);
            holder.titleView = row.findViewById(R.id.videotitle);
            holder.dateView = row.findViewById(R.id.videodate);
            holder.viewsView = row.findViewById(R.id.videoviews);
            row.setTag(holder);
        }
        VideoViewHolder holder = (VideoViewHolder) row.getTag();

        // The listener reads the video id from the tag once the view is initialized.
        YouTubeThumbnailView thumbnail = row.findViewById(R.id.thumbnail);
        // Keyed by the thumbnail view itself, so a recycled row finds the loader that belongs to
        // its view.
        YouTubeThumbnailLoader loader = (YouTubeThumbnailLoader) thumbnailLoaders.get(thumbnail);
        // With a loader present, the placeholder is shown at once and the loader's a is called
        // with this row's id.
        if (loader != null) {
            thumbnail.setImageResource(R.drawable.loading_thumbnail);
            loader.a(video.id);
        } else {
            thumbnail.setTag(video.id);
            // Only a freshly inflated view starts initialization. A recycled view without a loader
            // has already started, and the tag set above decides which video it gets.
            if (convertView == null)
                thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
        }

        // As on the main list: the title's first line, and the date as day-month-year.
        String title = video.title;
        // For example, "Mod Review\nPart 2" is cut at index 10 and becomes "Mod Review ...". A
        // title without a newline is shown whole.
        int firstLine = title.indexOf('\n');
        if (firstLine != -1)
            title = title.substring(0, firstLine) + " ...";
        holder.timeView.setText(video.time);
        holder.likeView.setText(String.valueOf(video.likes));
        holder.dislikeView.setText(String.valueOf(video.dislikes));
        holder.titleView.setText(title);
        holder.viewsView.setText(String.valueOf(video.views));
        try {
            // Only the part before the first space is used. For example, "2015-03-09 12:00" splits
            // into 2015, 03 and 09 and is shown as "09-03-2015".
            String[] dateParts = video.date.split(" ")[0].split("-");
            holder.dateView.setText(dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0]);
        } catch (Exception e) {
            // A date like "2014-05" has no third part, so the index throws. The date text is then
            // left as it was and the exception is only logged.
            Log.v("BranoTec5", "Exception Date:" + video.date);
        }

        return row;
    }
}
