package com.branotec.android.minecraftanimations;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class VideoTitleFilter extends Filter {

    final VideoListAdapter adapter;

    VideoTitleFilter(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Runs on a Filter worker thread. A null or empty query returns adapter.allVideos itself,
     * not a copy.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint == null || constraint.length() == 0) {

            results.values = adapter.allVideos;
            results.count = adapter.allVideos.size();
        } else {
            ArrayList<VideoEntry> matches = new ArrayList<>();

            for (VideoEntry s : (List<VideoEntry>) adapter.allVideos) {
                // Uppercasing both sides gives a case-insensitive substring match, e.g. "craft"
                // matches "Minecraft Mod".
                if (s.title.toUpperCase().contains(constraint.toString().toUpperCase())) {
                    matches.add(s);
                }
            }

            results.values = matches;
            results.count = matches.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Runs on the UI thread. Only the shown list changes, and allVideos stays the source
        // for the next query.
        adapter.videos = (ArrayList<VideoEntry>) results.values;
        adapter.notifyDataSetChanged();
    }
}
