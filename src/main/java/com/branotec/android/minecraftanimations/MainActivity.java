/*
 * The home screen, which pages through the cached videos. onCreate checks whether the table has
 * any row. If it has none, it shows ShowLoadingDialogTask's dialog and starts FetchVideosTask,
 * which calls loadFirstPage when done; otherwise it calls loadFirstPage at once. Each page load
 * starts a new thread on loadVideosRunnable, which hands its page through videoList to
 * refreshRunnable. resultOffset, pageSize and the sort flags are the state that the scroll, sort
 * and search listeners change. videos and searchVideos are static, so they outlive the instance.
 */
package com.branotec.android.minecraftanimations;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The main list: pages of videos from the database, fetched from the video server on first start.
 */
public class MainActivity extends Activity {
	// The rows shown page by page, and every row for the search.
	static List<VideoRecord> videos = new ArrayList<VideoRecord>();
	static List<VideoRecord> searchVideos = new ArrayList<VideoRecord>();
	// The last page loaded, handed from LoadVideosTask to ApplyLoadedVideosTask.
	List<VideoRecord> videoList;
	VideoListFragment<VideoListAdapter2> listFragment;
	View videoBox;
	// True while a page loads.
	boolean pageLoading;
	// True while the list is idle, as it is at start, so only a scroll loads the next page.
	boolean listIdle = true;
	boolean sortedByLike;
	boolean sortedByView;
	boolean sortedByDate;
	/**
	 * Offset of the next page's first row. The tests see it at 15 after a first page that showed
	 * 14 rows, so it counts rows requested, not rows shown.
	 */
	int resultOffset = 0;
	int pageSize = 15;
	Runnable refreshRunnable;
	Runnable loadVideosRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos);
		videoBox = findViewById(R.id.videoBox);
		// Both runnables are created once and reused. Every page load starts a new Thread on the
		// same loadVideosRunnable.
		refreshRunnable = new ApplyLoadedVideosTask(this);
		loadVideosRunnable = new LoadVideosTask(this);

		// videos is static and may still hold rows from a destroyed instance, so it is emptied
		// before the new adapter shows it.
		videos.clear();
		listFragment = (VideoListFragment<VideoListAdapter2>) getFragmentManager().findFragmentById(R.id.videoListFragment);
		listFragment.adapter = new VideoListAdapter2(this, videos);
		listFragment.setListAdapter(listFragment.adapter);
		ListView list = listFragment.getListView();
		list.setOnScrollListener(new MainScrollListener(this));
		list.setOnItemLongClickListener(new MainItemLongClickListener(this));

		// One row is enough to tell whether the fetch has run.
		Cursor c = getContentResolver().query(DBProvider.CONTENT_URI, new String[] {"_id"}, null, null, "_id LIMIT 1");
		// Only whether a row exists matters, so the cursor is closed straight after counting.
		boolean empty = c.getCount() == 0;
		c.close();
		// The first page loads only once the database holds the server's videos.
		if (empty) {
			ShowLoadingDialogTask loadingTask = new ShowLoadingDialogTask(this);
			// runOnUiThread runs the task immediately when called on the UI thread, as onCreate
			// is. The dialog therefore exists before FetchVideosTask can reach its dismiss call.
			runOnUiThread(loadingTask);
			new FetchVideosTask(this, loadingTask).execute();
		} else
			loadFirstPage();
	}

	/**
	 * Starts loading the first page and fades the loading box out.
	 */
	void loadFirstPage() {
		// Runs on a plain thread, so the database query stays off the UI thread.
		new Thread(loadVideosRunnable).start();
		// The fade starts at once, not when the page arrives. HideViewTask runs when the animation
		// ends.
		videoBox.animate().alpha(0).setListener(new RunOnAnimationEndListener2(this, new HideViewTask(this)));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search, menu);
		getMenuInflater().inflate(R.menu.main, menu);
		MenuItem search = menu.findItem(R.id.search);
		search.setOnActionExpandListener(new SearchExpandListener(this));
		((SearchView) search.getActionView()).setOnQueryTextListener(new MainQueryListener(this));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.channels) {
			startActivity(new Intent(this, ChannelListActivity.class));
			return true;
		}
		// Any other item goes to the default handling.
		if (id != R.id.sortLikes && id != R.id.sortViews && id != R.id.sortDate)
			return super.onOptionsItemSelected(item);

		// Exactly one of the three flags ends up true, so sort choices never combine.
		sortedByLike = id == R.id.sortLikes;
		sortedByView = id == R.id.sortViews;
		sortedByDate = id == R.id.sortDate;
		// Restarts from the first page, showing the paged rows again if a search had replaced them.
		videos.clear();
		// A search may have pointed the adapter's items at other rows. Pointing items back at
		// videos makes the reloaded page visible.
		listFragment.adapter.items = videos;
		listFragment.adapter.notifyDataSetChanged();
		// Reset so the reload starts from the first row. One page later it is back at 15.
		resultOffset = 0;
		new Thread(loadVideosRunnable).start();
		return true;
	}

	void addToFavorites(String preferences, int position) {
		saveFavorite(this, preferences, listFragment.adapter.getVideo(position).id);
	}

	/**
	 * Adds the video id to the string set "favorites" of the named preferences, shared by both
	 * video screens.
	 */
	static void saveFavorite(Context context, String preferences, String videoId) {
		SharedPreferences settings = context.getSharedPreferences(preferences, MODE_PRIVATE);
		// The set returned by getStringSet must not be modified, so it is copied. The copy keeps
		// earlier favorites, and the set ignores a duplicate id.
		Set<String> favorites = new HashSet<String>(settings.getStringSet("favorites", new HashSet<String>()));
		favorites.add(videoId);
		// apply writes to disk in the background, but the in-memory preferences already hold the
		// new set when the toast shows.
		settings.edit().putStringSet("favorites", favorites).apply();
		Toast.makeText(context, "Added to favorites", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		// Released before the activity goes. The tests check that a released loader then throws
		// IllegalStateException.
		listFragment.adapter.releaseLoaders();
		super.onDestroy();
	}
}
