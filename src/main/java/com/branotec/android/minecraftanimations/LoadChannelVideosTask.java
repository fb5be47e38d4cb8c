/*
 * Background load for ChannelVideos. doInBackground reads channels/<channelId>.json through
 * FetchVideosTask.readArray and builds one VideoEntry per object. onPostExecute, on the UI thread,
 * appends the entries to the adapter's allVideos, refreshes the list and starts the videoBox fade.
 * ChannelVideosAnimationEndListener runs HideChannelProgressTask when the fade ends.
 */
package com.branotec.android.minecraftanimations;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one channel's videos from the video server, shows them and fades the loading box out.
 * A failed fetch shows none.
 */
class LoadChannelVideosTask extends AsyncTask<Void, Void, List<VideoEntry>> {
    final ChannelVideos videos;
    final String channelId;

    LoadChannelVideosTask(ChannelVideos videos, String channelId) {
        this.videos = videos;
        this.channelId = channelId;
    }

    @Override
    protected List<VideoEntry> doInBackground(Void... params) {
        // Entries parsed before an exception are kept, so a bad object partway through still
        // leaves the earlier videos listed.
        List<VideoEntry> entries = new ArrayList<VideoEntry>();
        try {
            JSONArray array = FetchVideosTask.readArray(videos, "channels/" + channelId + ".json");
            for (int i = 0; i < array.length(); i++) {
                JSONObject video = array.getJSONObject(i);
                // optString and optInt fall back to "" and 0, so an object with missing keys still
                // becomes an entry. For example, an empty videoId gives an entry with id "".
                entries.add(new VideoEntry(video.optString("videoTime"), video.optInt("videoLikes"),
                        video.optInt("videoDislikes"), video.optString("videoTitle"),
                        video.optString("videoDate"), video.optInt("videoViews"),
                        video.optString("videoId")));
            }
        } catch (Exception e) {
            Log.v("BranoTec5", "Channel videos failed:" + e);
        }
        return entries;
    }

    @Override
    protected void onPostExecute(List<VideoEntry> entries) {
        // Appends to allVideos, not videos. The two are the same list until a search replaces
        // videos, so before any search the new rows show directly.
        videos.listFragment.adapter.allVideos.addAll(entries);
        videos.listFragment.adapter.notifyDataSetChanged();
        // The fade starts even when entries is empty, so the loading box also goes away after a
        // failed fetch.
        videos.videoBox.animate().alpha(0).setListener(
                new ChannelVideosAnimationEndListener(videos, new HideChannelProgressTask(videos)));
    }
}
