/*
 * Feeds ChannelItem rows to a list view, inflating channel_list_item and reusing recycled rows
 * through a ChannelItemHolder kept in the view tag. It keeps two list references: allItems stays
 * the full list given to the constructor, while items is what is shown. ChannelListFilter swaps
 * items; getFilter creates that filter once and reuses it.
 */
package com.branotec.android.minecraftanimations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter implements Filterable {
    final private List loaded;
    private final LayoutInflater inflater;
    List items;
    List allItems;
    ChannelListFilter filter;

    public ChannelListAdapter(Context context, List channelList) {
        // Both start as the caller's list itself, not a copy; the filter later points items
        // elsewhere.
        items = channelList;
        allItems = items;
        loaded = new ArrayList();
        inflater = LayoutInflater.from(context);
    }

    public ChannelItem getChannel(int position) {
        return (ChannelItem) items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new ChannelListFilter(this);

        return filter;
    }

    public Object getItem(int position) {
        return getChannel(position);
    }

    public long getItemId(int position) {
        // Row ids are positions, so an id is valid only for the list currently shown.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItem channel = (ChannelItem) items.get(position);
        ChannelItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_list_item, parent, false);
            holder = new ChannelItemHolder();
            holder.nameView = convertView.findViewById(R.id.channelName);
            holder.videosView = convertView.findViewById(R.id.channelVideos);
            holder.imageView = convertView.findViewById(R.id.channelImage);
            convertView.setTag(holder);

        } else {
            holder = (ChannelItemHolder) convertView.getTag();
        }

        holder.nameView.setText(channel.channelName);
        holder.videosView.setText("videos: " + String.valueOf(channel.videoCount));
        // A new ImageLoadTask starts on every call, recycled rows included, and fetches
        // thumbnailUrl in the background.
        new ImageLoadTask(channel.thumbnailUrl, holder.imageView).execute();

        return convertView;
    }
}
