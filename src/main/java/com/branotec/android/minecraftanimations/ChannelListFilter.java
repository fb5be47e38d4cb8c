/*
 * Narrows ChannelListAdapter's rows to channels whose name contains the query, ignoring case.
 * Matching runs on the Filter worker thread over allItems, and publishResults swaps the adapter's
 * items on the UI thread.
 */
package com.branotec.android.minecraftanimations;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class ChannelListFilter extends Filter {
    final ChannelListAdapter adapter;

    ChannelListFilter(ChannelListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        if (constraint == null || constraint.length() == 0) {
            // An empty or null query shows the full list itself again, not a copy.
            results.values = adapter.allItems;
            results.count = adapter.allItems.size();
        } else {
            ArrayList<ChannelItem> matches = new ArrayList<ChannelItem>();

            for (ChannelItem s : (List<ChannelItem>) adapter.allItems) {
                // Both sides are upper-cased, so "craft" matches a channel named "MineCraft
                // Tales".
                if (s.channelName.toUpperCase().contains(constraint.toString().toUpperCase())) {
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
        adapter.items = (ArrayList<ChannelItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
