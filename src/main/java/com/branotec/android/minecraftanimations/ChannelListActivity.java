/*
 * Shows the server's channels in a list. onCreate binds an empty ChannelListAdapter and starts
 * LoadChannelsTask, which fills the adapter later on the UI thread. Text typed in the search box
 * goes to ChannelSearchListener. A tap opens ChannelVideos and passes the tapped channel's id
 * under the key "channelId".
 */
package com.branotec.android.minecraftanimations;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import java.util.ArrayList;

/**
 * The channels of the video server. Tapping one opens its videos in ChannelVideos.
 */
public class ChannelListActivity extends ListActivity {
    ChannelListAdapter channelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts empty so the list can show at once. channelAdapter must be set before
        // LoadChannelsTask starts, because the task's onPostExecute adds its rows to this field.
        channelAdapter = new ChannelListAdapter(this, new ArrayList<ChannelItem>());
        setListAdapter(channelAdapter);
        // The fetch runs off the UI thread. A failure only logs, so the list simply stays empty.
        new LoadChannelsTask(this).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new ChannelSearchListener(this));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        Intent intent = new Intent(this, ChannelVideos.class);
        // The adapter's getChannel maps the tapped position to a channel. ChannelVideos reads the
        // id back under the same "channelId" key.
        intent.putExtra("channelId", channelAdapter.getChannel(position).channelId);
        startActivity(intent);
    }
}
