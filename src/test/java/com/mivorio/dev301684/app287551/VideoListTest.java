/*
 * Tests the video screen end to end against a local feed server, then the parts behind it one at a
 * time: the RSS parser, entry dates and thumbnails, and the pull header's scroller. Screen tests
 * open Youtube73628 with the feed URL as the intent's data. Robolectric starts no services itself,
 * so runStartedServices plays the system's part by building RssService for each queued intent. The
 * test that runs a server keeps it in the server field, so stopServer shuts it down whether the
 * test passed or not.
 */
package com.mivorio.dev301684.app287551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video screen against the feed stand-in, then the rules of feed entries and the pull. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * Stays null in tests that run no server, which is why the After method checks it before
     * stopping.
     */
    private FeedServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The feed URL is the data of an ACTION_VIEW intent, and setup() takes the activity through
     * create, start and resume.
     */
    private static Youtube73628 open(String feed) {
        return Robolectric.buildActivity(Youtube73628.class,
            new Intent(Intent.ACTION_VIEW, Uri.parse(feed))).setup().get();
    }

    /** Runs the services the screen started, as the system would. */
    private static void runStartedServices() {
        final Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Polls until the queue is empty, so a service started while another runs is handled too.
        // Each intent gets a new instance with flags 0 and start id 1.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
        }
    }

    private static void touch(View view, int action, float y) {
        // Down time and event time are both 0 and x stays at 100; only the action and y change
        // between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void pullReloadsTheServedVideosAndATapOpensOne() throws Exception {
        server = new FeedServer(0, new File("stubs/feedserver/videos.tsv"));
        final Youtube73628 activity = open(server.feedUrl());
        final PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.video_list);
        final TextView label = (TextView) view.findViewById(R.id.pull_to_refresh_text);

        // A down at y 10, then fifteen moves 40 px apart up to y 600, pulls the header far enough
        // that its label reads release. The up at 600 then starts the refresh.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        for (int y = 40; y <= 600; y += 40) {
            touch(view, MotionEvent.ACTION_MOVE, y);
        }
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label.getText().toString());
        touch(view, MotionEvent.ACTION_UP, 600);
        assertTrue(view.isRefreshing());
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());

        // The refresh only queued an RssService start, and it runs here.
        runStartedServices();
        final ListView list = view.getRefreshableView();
        // Done once the refresh has ended and three rows are shown; the date is shown to the
        // minute in year-month-day form.
        Await.until(() -> !view.isRefreshing() && list.getChildCount() == 3);
        final View row = list.getChildAt(0);
        assertEquals("First placeholder video", ((TextView) row.findViewById(R.id.video_title)).getText().toString());
        assertEquals("2024-03-01 09:30", ((TextView) row.findViewById(R.id.video_date)).getText().toString());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());

        // Clicking position 1 opens the second entry's watch link as the data of a new activity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals("https://www.youtube.com/watch?v=vid00000002",
            shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void unreachableFeedToastsAndKeepsTheListEmpty() throws Exception {
        // Binding port 0 on loopback and closing the socket at once yields a port nothing listens
        // on, so the fetch cannot connect.
        final int port;
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        final Youtube73628 activity = open("http://127.0.0.1:" + port + FeedServer.PATH);
        runStartedServices();
        // The failure shows as a toast, and the list stays empty with its empty view visible.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.Youtube73628_feed_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.adapter.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_empty).getVisibility());
    }

    @Test
    public void rssItemLinksJoinTheirBaseAndDescriptionsConcatenate() throws Exception {
        final String rss = "<rss><channel xml:base=\"http://h.example/feeds/index.xml\">"
            + "<item xml:base=\"/v/\"><link>/watch?v=1</link><enclosure url=\"clip.mp4\"/>"
            + "<description>a</description><description>b</description></item>"
            + "<item xml:base=\"/v/\"><link>https://o.example/x</link></item>"
            + "<item><link>/plain</link></item></channel></rss>";
        // parse is called directly on a created service, with no intent and no network.
        final List<RssEntry> entries = Robolectric.buildService(RssService.class).create().get()
            .parse(new ByteArrayInputStream(rss.getBytes("UTF-8")));
        assertEquals("http://h.example/feeds/v/watch?v=1", entries.get(0).link);
        assertEquals("http://h.example/feeds/v/clip.mp4", entries.get(0).mediaLink);
        // Repeated description elements are joined with one space.
        assertEquals("a b", entries.get(0).description);
        assertEquals("https://o.example/x", entries.get(1).link);
        assertEquals("plain", entries.get(2).link);
    }

    @Test
    public void datesOfBothFormsShowAlikeAndABadDateStaysAsItIs() {
        final RssEntry entry = new RssEntry(null, 0, true);
        // 05:00 at +01:00 is 04:00 UTC, so the RFC 822 date and the ISO date give the same text;
        // the quarter second is dropped.
        entry.setElementValue("pubdate", "Tue, 10 Jun 2003 04:00:00 GMT");
        entry.setElementValue("updated", "2003-06-10T05:00:00.25+01:00");
        assertEquals("2003-06-10 04:00", entry.pubDate);
        assertEquals(entry.pubDate, entry.updated);
        assertEquals("2003-06-10 04:00", DateUtil.parseDate("2003-06-10T04:00:00Z"));
        // A string that neither form parses comes back unchanged.
        assertEquals("yesterday", DateUtil.parseDate("yesterday"));
    }

    @Test
    public void thumbnailComesFromTheFirstImageUnlessAlreadySet() {
        final RssEntry entry = new RssEntry(null, 0, true);
        // Only the first img is taken, and true means the thumbnail was set. Once set, it is not
        // replaced, and text with no img gives false.
        assertTrue(entry.extractThumbnail("<p>x<img src=\"a.jpg\"><img src=\"b.jpg\"></p>"));
        assertEquals("a.jpg", entry.thumbnailUrl);
        assertFalse(entry.extractThumbnail("<img src=\"c.jpg\">"));
        assertEquals("a.jpg", entry.thumbnailUrl);
        assertFalse(new RssEntry(null, 1, true).extractThumbnail("<p>no image</p>"));
    }

    @Test
    public void scrollerEndsOnItsTarget() throws Exception {
        final PullToRefreshListView view = new PullToRefreshListView(RuntimeEnvironment.getApplication());
        // After run() starts the scroll toward -57, each round advances the looper clock 16 ms
        // (about one frame) and sleeps 5 ms of wall time. It stops early once -57 is reached,
        // after at most 100 rounds.
        new PullToRefreshScroller(view, new Handler(Looper.getMainLooper()), 0, -57).run();
        for (int i = 0; i < 100 && view.getScrollY() != -57; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        assertEquals(-57, view.getScrollY());
    }
}
