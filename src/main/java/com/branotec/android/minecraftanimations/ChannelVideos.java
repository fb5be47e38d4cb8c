/*
 * Lists the videos of one channel. onCreate puts a VideoListAdapter into the layout's
 * VideoListFragment and registers the long-press listener. It then starts LoadChannelVideosTask
 * with the "channelId" extra. The task appends the videos to the adapter's allVideos and fades
 * videoBox out. addVideoToFavorites stores the id of the video at a list position through
 * MainActivity.saveFavorite, the same store the main list uses.
 */
package com.branotec.android.minecraftanimations;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.SearchView;

import java.util.ArrayList;

/**
 * The videos of the channel whose id the intent carries as "channelId".
 */
public class ChannelVideos extends Activity {
    VideoListFragment<VideoListAdapter> listFragment;
    View videoBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        videoBox = findViewById(R.id.videoBox);
        listFragment = (VideoListFragment<VideoListAdapter>) getFragmentManager().findFragmentById(R.id.videoListFragment);
        // The adapter must exist before the listener is registered and the task starts, because
        // LoadChannelVideosTask writes straight into listFragment.adapter.
        listFragment.adapter = new VideoListAdapter(this, new ArrayList<VideoEntry>());
        listFragment.setListAdapter(listFragment.adapter);
        listFragment.getListView().setOnItemLongClickListener(new ChannelVideosItemLongClickListener(this));
        // If the extra is missing, the id is null, and string concatenation makes the requested
        // path "channels/null.json".
        new LoadChannelVideosTask(this, getIntent().getStringExtra("channelId")).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new ChannelVideosQueryListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    void addVideoToFavorites(String preferences, int position) {
        // This reads videos, the rows currently shown. With a search active, position 0 is
        // therefore the first match, not the first video of the channel.
        VideoEntry video = (VideoEntry) listFragment.adapter.videos.get(position);
        MainActivity.saveFavorite(this, preferences, video.id);
    }
}
