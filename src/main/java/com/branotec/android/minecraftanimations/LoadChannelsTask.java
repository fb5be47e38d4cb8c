/*
 * Background load for ChannelListActivity. doInBackground parses channels.json into ChannelItem
 * objects off the UI thread. onPostExecute adds them to the activity's channelAdapter and
 * refreshes the list. The activity must set channelAdapter before it starts the task.
 */
package com.branotec.android.minecraftanimations;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the channels from the video server and adds them to the channel list. A failed fetch
 * adds none.
 */
class LoadChannelsTask extends AsyncTask<Void, Void, List<ChannelItem>> {
    final ChannelListActivity activity;

    LoadChannelsTask(ChannelListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ChannelItem> doInBackground(Void... params) {
        // Returned even after an error, so onPostExecute always receives a list, possibly empty.
        List<ChannelItem> channels = new ArrayList<ChannelItem>();
        try {
            JSONArray array = FetchVideosTask.readArray(activity, "channels.json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject channel = array.getJSONObject(i);
                // getString and getInt throw on a missing key, unlike the opt calls in the video
                // tasks. One incomplete channel therefore ends the loop, but the channels read
                // before it are still returned.
                channels.add(new ChannelItem(channel.getString("channelId"),
                        channel.getString("channelName"), channel.getInt("videoCount"),
                        channel.getString("thumbnailUrl")));
            }
        } catch (Exception e) {
            Log.v("BranoTec5", "Channels failed:" + e);
        }
        return channels;
    }

    @Override
    protected void onPostExecute(List<ChannelItem> channels) {
        // Done in onPostExecute, on the UI thread, because the list view reads the adapter there.
        activity.channelAdapter.allItems.addAll(channels);
        activity.channelAdapter.notifyDataSetChanged();
    }
}
