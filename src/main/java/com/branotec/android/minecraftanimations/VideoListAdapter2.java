/*
 * Shows VideoRecord rows from the given list, each with a YouTube thumbnail, title, date, time,
 * likes, dislikes and views. Thumbnail views are initialized only when a row is first inflated.
 * VideoThumbnailLoadListener then stores each view's loader in thumbnailLoaders, and recycled rows
 * reuse it. Searching goes through VideoListFilter, which replaces items.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter2 extends BaseAdapter implements Filterable {
    /**
     * Maps each YouTubeThumbnailView to its loader; VideoThumbnailLoadListener fills it once
     * initialization succeeds.
     */
    final Map thumbnailLoaders;
    final private VideoThumbnailLoadListener thumbnailListener;
    private boolean ready;
    private final List cache;
    private final LayoutInflater inflater;
    List items;
    VideoListFilter filter;

    public VideoListAdapter2(Context context, List videos) {
        // items is the caller's list itself until VideoListFilter points it at its results.
        items = videos;
        cache = new ArrayList();
        thumbnailLoaders = new HashMap();
        inflater = LayoutInflater.from(context);
        thumbnailListener = new VideoThumbnailLoadListener(this);
        ready = true;
    }

    public VideoRecord getVideo(int position) {
        return (VideoRecord) items.get(position);
    }

    public void releaseLoaders() {
        // Calls a() on every loader stored so far; views still initializing have no entry in the
        // map yet.
        for (Object object : thumbnailLoaders.values()) {
            ((YouTubeThumbnailLoader) object).a();
        }
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new VideoListFilter(this);

        return filter;
    }

    public Object getItem(int position) {
        return getVideo(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VideoRecord video = (VideoRecord) items.get(position);
        VideoItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.video_list_item, parent, false);
            YouTubeThumbnailView thumbnail = convertView.findViewById(R.id.thumbnail);
            // The tag holds the id for the listener, which reads it once initialization succeeds.
            thumbnail.setTag(video.id);
            thumbnail.initialize("YOUR_YOUTUBE_API_KEY", thumbnailListener);
            holder = new VideoItemHolder();
            holder.videoTime = convertView.findViewById(R.id.videotime);
            holder.videoLikes = convertView.findViewById(R.id.videolike);
            holder.videoDislikes = convertView.findViewById(R.id.videodislike);

            holder.videoTitle = convertView.findViewById(R.id.videotitle);
            holder.videoDate = convertView.findViewById(R.id.videodate);
            holder.videoViews = convertView.findViewById(R.id.videoviews);
            convertView.setTag(holder);

        } else {
            holder = (VideoItemHolder) convertView.getTag();
            YouTubeThumbnailView thumbnail = convertView.findViewById(R.id.thumbnail);
            // No loader yet means initialization is still pending, so the new id goes into the tag
            // for the listener to pick up; with a loader, the placeholder is shown and loader.a
            // gets the id directly.
            YouTubeThumbnailLoader loader = (YouTubeThumbnailLoader) this.thumbnailLoaders.get(thumbnail);
            if (loader == null)
                thumbnail.setTag(video.id);
            else {
                thumbnail.setImageResource(R.drawable.loading_thumbnail);
                loader.a(video.id);
            }
        }
        String videoTitle = video.title;
        // Multi-line titles keep only their first line: "Epic build" followed by a newline and
        // "Part 2" shows as "Epic build ...".
        int firstLine = videoTitle.indexOf('\n');
        if (firstLine != -1)
            videoTitle = videoTitle.substring(0, firstLine) + " ...";

        try {
            holder.videoTime.setText(video.time);
            holder.videoLikes.setText(String.valueOf(video.likes));
            holder.videoDislikes.setText(String.valueOf(video.dislikes));
            holder.videoTitle.setText(videoTitle);
            String datePart = video.date.split(" ")[0];
            String[] dateParts = datePart.split("-");
            // Reverses the order of the date's first three hyphen parts: "2015-03-07 10:00" shows
            // as "07-03-2015".
            holder.videoDate.setText(dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0]);
            holder.videoViews.setText(String.valueOf(video.views));
        } catch (Exception e) {
            // A date with fewer than three hyphen parts ends up here; setters after the failing
            // one are skipped, and the split pieces are logged.
            String[] spaceSplit = video.date.split(" ");
            String[] hyphenSplit = spaceSplit[0].split("-");
            Log.v("BranoTec5", "Exception Date:" + video.date);
            Log.v("BranoTec5", "Space Split Date:" + Arrays.toString(spaceSplit));
            Log.v("BranoTec5", "Hypen Split Date:" + Arrays.toString(hyphenSplit));
        }

        return convertView;
    }
}
