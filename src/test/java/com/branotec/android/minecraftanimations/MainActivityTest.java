/*
 * Robolectric tests of MainActivity against a TestServer serving 21 generated videos. start()
 * serves videos.json and builds the activity through setup. Each test then polls with waitFor,
 * because page loads run on plain threads and tasks. The tests cover the first fetch behind the
 * dialog, the first page by likes, thumbnails, paging on scroll, sorting, search and its collapse,
 * favorites, a later start from the database, and an unreachable server. setUp clears the static
 * lists, and tearDown stops the server.
 */
package com.branotec.android.minecraftanimations;

import static com.branotec.android.minecraftanimations.TestServer.video;
import static com.branotec.android.minecraftanimations.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeThumbnailLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final TestServer server = new TestServer();
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Videos v1 to v20 with likes 10 * i and views 1000 - 10 * i, every third titled "Craft", v1
     * with two lines, and "bad", the most liked, dated without a day.
     */
    static String videos() {
        List<String> list = new ArrayList<String>();
        // For example, i = 20 gives "Video 20" with 200 likes and 800 views, and the year is 20
        // followed by two digits of 140 % 20, which gives "2000-05-01 10:00". i = 6 gives "Pixel
        // Craft 6", because 6 % 3 == 0.
        for (int i = 1; i <= 20; i++)
            list.add(video("v" + i, i == 1 ? "Part 1\\nMore" : i % 3 == 0 ? "Pixel Craft " + i : "Video " + i,
                    10 * i, 1000 - 10 * i, String.format("20%02d-05-01 10:00", i * 7 % 20)));
        // Having the most likes puts bad inside the first page by likes, so the tests see it
        // dropped there.
        list.add(video("bad", "Bad date", 1000, 0, "2014-05"));
        return "[" + String.join(",", list) + "]";
    }

    @Before
    public void setUp() {
        // The lists are static and would otherwise keep rows from an earlier test in the same JVM.
        MainActivity.videos.clear();
        MainActivity.searchVideos.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    void start() throws Exception {
        server.serve("videos.json", videos()).start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void firstStartFetchesEveryVideoBehindTheLoadingDialog() throws Exception {
        start();
        // The first 15 rows by likes are bad and v20 down to v7. bad is dropped for its date,
        // which leaves 14.
        waitFor(() -> MainActivity.videos.size() == 14);
        // The dialog was shown and is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The fetch has finished, so FetchVideosTask's onPostExecute must have dismissed the
        // dialog.
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(dialog).hasBeenDismissed());
        Cursor c = activity.getContentResolver().query(DBProvider.CONTENT_URI, DatabaseHelper.COLUMNS, null, null, null);
        // All 21 served objects are stored, including bad. Only the paging drops it.
        assertEquals(21, c.getCount());
        c.close();
    }

    /** What the row at the position shows in the view with the given id. */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void firstPageShowsRowsByLikesWithoutUndatedOnes() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        // Lets the fade end so the end task hides videoBox.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, activity.videoBox.getVisibility());

        ListView list = activity.listFragment.getListView();
        assertEquals(14, list.getCount());
        // v20's 200 likes give the time "20:00" and dislikes "20", as video produces them.
        assertEquals("20:00", rowText(list, 0, R.id.videotime));
        assertEquals("200", rowText(list, 0, R.id.videolike));
        assertEquals("20", rowText(list, 0, R.id.videodislike));
        assertEquals("Video 20", rowText(list, 0, R.id.videotitle));
        // v20's year 2000 (140 % 20 = 0), shown as day-month-year.
        assertEquals("01-05-2000", rowText(list, 0, R.id.videodate));
        assertEquals("800", rowText(list, 0, R.id.videoviews));
        // The 14th row is v7, the last dated row of the first 15 by likes.
        assertEquals("Video 7", rowText(list, 13, R.id.videotitle));
    }

    @Test
    public void thumbnailsShowThePlaceholderAndAreReleasedWithTheScreen() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        ListView list = activity.listFragment.getListView();
        View row = list.getAdapter().getView(0, null, list);
        ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
        // A fresh row has no loader yet, so getView tags the thumbnail view with the video id.
        assertEquals("v20", thumbnail.getTag());
        assertEquals(R.drawable.loading_thumbnail, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());

        YouTubeThumbnailLoader loader = (YouTubeThumbnailLoader) activity.listFragment.adapter.thumbnailLoaders.get(thumbnail);
        controller.destroy();
        // After destroy, releaseLoaders has released this loader, so using it throws.
        assertThrows(IllegalStateException.class, () -> loader.a("v1"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        ListView list = activity.listFragment.getListView();
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        // An idle list loads nothing.
        scroll.onScroll(list, 4, 10, 14);
        assertEquals(15, activity.resultOffset);

        // Leaving the idle state lets the same end-of-list scroll load the next page.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        scroll.onScroll(list, 4, 10, 14);
        waitFor(() -> MainActivity.videos.size() == 20);
        // Rows 15 to 20 by likes are v6 down to v1. Row 14 is v6, and 6 % 3 == 0 gives "Pixel
        // Craft 6".
        assertEquals("Pixel Craft 6", rowText(list, 14, R.id.videotitle));
        // v1's two-line title, cut at its newline.
        assertEquals("Part 1 ...", rowText(list, 19, R.id.videotitle));
    }

    void waitForFirstRow(String title, int count) throws InterruptedException {
        ListView list = activity.listFragment.getListView();
        waitFor(() -> list.getCount() == count && rowText(list, 0, R.id.videotitle).equals(title));
    }

    MenuItem openSearch(String query) throws InterruptedException {
        MenuItem search = shadowOf(activity).getOptionsMenu().findItem(R.id.search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(query, false);
        // Six titles contain "Craft": v3, v6, v9, v12, v15 and v18.
        waitFor(() -> activity.listFragment.getListView().getCount() == 6);
        return search;
    }

    @Test
    public void sortRestartsFromTheFirstPageAlsoAfterASearch() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        shadowOf(activity).clickMenuItem(R.id.sortViews);
        // By views, v1 (990) comes first and bad (0) comes last. The first 15 are v1 to v15, all
        // dated, so 15 rows show.
        waitForFirstRow("Part 1 ...", 15);

        openSearch("craft");
        shadowOf(activity).clickMenuItem(R.id.sortDate);
        // By date, v17's year 2019 (119 % 20) is the newest. bad falls within the first 15 by date
        // and is dropped, which leaves 14. The sort also drops the search results.
        waitForFirstRow("Video 17", 14);
        // The sort restarted from 0, so after one page the offset is 15 again.
        assertEquals(15, activity.resultOffset);
    }

    @Test
    public void searchFiltersTitlesIgnoringCaseAndCollapsingReloads() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        shadowOf(activity).clickMenuItem(R.id.sortViews);
        waitForFirstRow("Part 1 ...", 15);

        MenuItem search = openSearch("CrAfT");
        // All 21 rows less the undated bad.
        assertEquals(20, MainActivity.searchVideos.size());
        ListView list = activity.listFragment.getListView();
        for (int i = 0; i < list.getCount(); i++)
            assertTrue(rowText(list, i, R.id.videotitle).startsWith("Pixel Craft"));

        search.collapseActionView();
        // Collapsing reloads the first page. It starts with Video 20, the order of the first
        // start, not with Part 1 from the view sort chosen before.
        waitForFirstRow("Video 20", 14);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(14, list.getCount());
        // The collapse reload also restarted paging, so the offset is one page in.
        assertEquals(15, activity.resultOffset);
    }

    @Test
    public void longPressAddsTheVideoToFavorites() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        ListView list = activity.listFragment.getListView();
        // Position 1 by likes is v19.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(Collections.singleton("v19"),
                activity.getSharedPreferences("BranoTec9", 0).getStringSet("favorites", null));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void laterStartsLoadFromTheDatabase() throws Exception {
        start();
        waitFor(() -> MainActivity.videos.size() == 14);
        // Destroying the activity and stopping the server means the next activity can only read
        // the database filled by the first fetch.
        controller.destroy();
        server.stop();

        // Clears the recorded dialogs, so a null latest dialog proves that no loading dialog was
        // shown.
        ShadowDialog.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> MainActivity.videos.size() == 14);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerClosesTheDialogAndLeavesTheListEmpty() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The failure is only logged, so the dialog's dismissal is the first visible sign that the
        // fetch ended.
        waitFor(() -> shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        // loadFirstPage still ran a page load on the empty table, moving the offset one page in.
        waitFor(() -> activity.resultOffset == 15);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The fetch failed, so the table stayed empty, the page had no rows, and the box was still
        // faded and hidden.
        assertEquals(0, activity.listFragment.getListView().getCount());
        assertEquals(View.INVISIBLE, activity.videoBox.getVisibility());
    }
}
