/*
 * Robolectric tests of the channel list and channel video screens, run against a TestServer that
 * serves channels.json and channel c1's videos. The helpers reach each screen as a user would,
 * through the main menu and a tap. They take the started Intent from the shadow and build the next
 * activity from it. Each test polls with waitFor until the background tasks have filled the list.
 * It then checks rows rendered by getView, case-insensitive search, favorites, or an unreachable
 * server. tearDown stops the server after every test.
 */
package com.branotec.android.minecraftanimations;

import static com.branotec.android.minecraftanimations.TestServer.video;
import static com.branotec.android.minecraftanimations.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {
    /**
     * A fresh server per test instance. Only tests that call start() make it listen.
     */
    final TestServer server = new TestServer();

    @After
    public void tearDown() {
        server.stop();
    }

    void start() throws Exception {
        // Channel c1 has three videos: a two-line title to check the cut, "Building" for the
        // search, and one with an empty id whose thumbnail cannot load. c2 exists so the channel
        // list has two rows. The \\n in the Java string is a JSON escape, so the parsed title
        // holds a real newline.
        server.serve("channels.json", "[{\"channelId\":\"c1\",\"channelName\":\"Mods Daily\",\"videoCount\":2,"
                + "\"thumbnailUrl\":\"http://localhost:8080/channel.png\"},"
                + "{\"channelId\":\"c2\",\"channelName\":\"Redstone\",\"videoCount\":0,"
                + "\"thumbnailUrl\":\"http://localhost:8080/channel.png\"}]")
                .serve("channels/c1.json", "[" + video("m1", "Mod Review\\nPart 2", 50, 900, "2015-03-09 12:00")
                        + "," + video("m2", "Building", 70, 300, "2015-04-01 08:00")
                        + "," + video("", "No id", 10, 5, "2015-01-01 00:00") + "]");
        // The image bytes come from the project's stubs directory. The first test checks the
        // decoded bitmap is 32 pixels wide.
        server.files.put("channel.png", Files.readAllBytes(Paths.get("stubs/server/channel.png")));
        server.start();
    }

    /** Opens the channel list from the main screen's menu item, as a user does. */
    static ChannelListActivity openChannelList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // clickMenuItem only records the intent the item starts. The next activity is built by
        // hand from that intent.
        shadowOf(main).clickMenuItem(R.id.channels);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelListActivity.class, intent).setup().get();
    }

    /** Taps the first channel and opens the screen that the tap starts. */
    static ChannelVideos openFirstChannel() throws InterruptedException {
        ChannelListActivity channels = openChannelList();
        ListView list = channels.getListView();
        // The channels must be loaded first, or position 0 would not exist.
        waitFor(() -> list.getCount() == 2);
        // A null view is passed because onListItemClick uses only the position.
        list.performItemClick(null, 0, 0);
        Intent intent = shadowOf(channels).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelVideos.class, intent).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static void search(Activity activity, String query) {
        ((SearchView) shadowOf(activity).getOptionsMenu().findItem(R.id.search).getActionView())
                .setQuery(query, false);
    }

    @Test
    public void channelListShowsEachChannelWithItsImage() throws Exception {
        start();
        ListView list = openChannelList().getListView();
        waitFor(() -> list.getCount() == 2);
        // A null convertView makes getView inflate a new row, independent of what the ListView has
        // laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mods Daily", text(row, R.id.channelName));
        // The count is c1's videoCount of 2, with the "videos: " prefix the row adds.
        assertEquals("videos: 2", text(row, R.id.channelVideos));
        ImageView image = (ImageView) row.findViewById(R.id.channelImage);
        // The image loads asynchronously, so the test waits until a decoded bitmap replaces
        // whatever drawable the row starts with.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void channelSearchFiltersByNameIgnoringCase() throws Exception {
        start();
        ChannelListActivity channels = openChannelList();
        ListView list = channels.getListView();
        waitFor(() -> list.getCount() == 2);
        // Mixed case on purpose: "rEDst" must match "Redstone" and not "Mods Daily".
        search(channels, "rEDst");
        waitFor(() -> list.getCount() == 1);
        assertEquals("Redstone", text(list.getAdapter().getView(0, null, list), R.id.channelName));
        // An empty query brings both channels back.
        search(channels, "");
        waitFor(() -> list.getCount() == 2);
    }

    @Test
    public void tappingAChannelShowsItsVideos() throws Exception {
        start();
        ChannelVideos videos = openFirstChannel();
        ListView list = videos.listFragment.getListView();
        waitFor(() -> list.getCount() == 3);
        // Advances the main looper by one second so the fade ends and its end task runs. After
        // that the box is INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, videos.videoBox.getVisibility());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Mod Review ...", text(row, R.id.videotitle));
        // m1's "2015-03-09 12:00", reordered by the adapter to day-month-year.
        assertEquals("09-03-2015", text(row, R.id.videodate));
        // The likes and views are the 50 and 900 passed to video for m1. The dislike and time
        // texts are what video produces for that call.
        assertEquals("50", text(row, R.id.videolike));
        assertEquals("5", text(row, R.id.videodislike));
        assertEquals("900", text(row, R.id.videoviews));
        assertEquals("50:00", text(row, R.id.videotime));
        ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
        assertEquals(R.drawable.loading_thumbnail, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        // A video the library can't find shows the "no thumbnail" image.
        thumbnail = (ImageView) list.getAdapter().getView(2, null, list).findViewById(R.id.thumbnail);
        assertEquals(R.drawable.no_thumbnail, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void channelVideoSearchFiltersByTitleIgnoringCase() throws Exception {
        start();
        ChannelVideos videos = openFirstChannel();
        ListView list = videos.listFragment.getListView();
        waitFor(() -> list.getCount() == 3);
        search(videos, "BUILD");
        waitFor(() -> list.getCount() == 1);
        assertEquals("Building", text(list.getAdapter().getView(0, null, list), R.id.videotitle));
        search(videos, "");
        waitFor(() -> list.getCount() == 3);
    }

    @Test
    public void longPressAddsAChannelVideoToFavorites() throws Exception {
        start();
        ChannelVideos videos = openFirstChannel();
        ListView list = videos.listFragment.getListView();
        waitFor(() -> list.getCount() == 3);
        // Position 1 is m2 in the unfiltered list, so m2's id alone must be in the set.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        assertEquals(Collections.singleton("m2"),
                videos.getSharedPreferences("BranoTec9", 0).getStringSet("favorites", null));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerLeavesBothScreensEmpty() throws Exception {
        // start() is not called, so nothing serves the files, readArray throws, and both tasks
        // receive empty lists.
        ChannelListActivity channels = openChannelList();
        Intent intent = new Intent(channels, ChannelVideos.class).putExtra("channelId", "c1");
        ChannelVideos videos = Robolectric.buildActivity(ChannelVideos.class, intent).setup().get();
        // The tasks run one after another, so both fetches have ended once the box has faded.
        waitFor(() -> videos.videoBox.getAlpha() == 0);
        // Both lists stay empty even though the fade ran, because onPostExecute runs whether or
        // not the fetch failed.
        assertEquals(0, channels.getListView().getCount());
        assertEquals(0, videos.listFragment.getListView().getCount());
    }
}
