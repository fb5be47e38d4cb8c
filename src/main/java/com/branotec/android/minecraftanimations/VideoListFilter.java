package com.branotec.android.minecraftanimations;

import android.widget.Filter;

import java.util.ArrayList;

class VideoListFilter extends Filter {
    final VideoListAdapter2 adapter;

    VideoListFilter(VideoListAdapter2 adapter) {
        this.adapter = adapter;
    }

    /**
     * Filters the static MainActivity.searchVideos by title, ignoring case. A null or empty query,
     * as when the search collapses, yields the paged MainActivity.videos itself.
     */
    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint == null || constraint.length() == 0) {
            results.values = MainActivity.videos;
            results.count = MainActivity.videos.size();
        } else {
            ArrayList<VideoRecord> matches = new ArrayList<VideoRecord>();

            for (VideoRecord s : MainActivity.searchVideos) {
                // Uppercasing both sides gives a case-insensitive substring match.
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
        // Runs on the UI thread. It replaces the rows shown, and searchVideos stays the source
        // for the next query.
        adapter.items = (ArrayList<VideoRecord>) results.values;
        adapter.notifyDataSetChanged();
    }
}
