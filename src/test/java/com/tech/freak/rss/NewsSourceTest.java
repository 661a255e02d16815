/*
 * Robolectric tests of the news source screen, run against a local HttpServer on a free port. The
 * server serves an RSS 2.0 feed built from the items field, an Atom feed, image bytes and a
 * document cut short. Most tests start ActivityNewsSource with a name and url, then run the main
 * looper until the list's container becomes visible, which marks the end of the load. They cover
 * the list, the empty text, refresh, one- and two-pane item layouts, the item screen, the browser
 * and share intents, and recreation, and they also call LoaderRSSItems directly.
 */
package com.tech.freak.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tech.freak.rss.data.LoaderRSSItems;
import com.tech.freak.rss.data.RSSItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class NewsSourceTest {
    /**
     * Passed as the source name. It is expected in the item's info line and as the action bar
     * title.
     */
    private static final String NAME = "Local news";
    /**
     * Has both a description and a longer content:encoded, plus a pubDate, so the loader's choice
     * of the longer text and its date parsing can both be checked.
     */
    private static final String FIRST = "<item><title>First</title><link>http://127.0.0.1/first</link>"
            + "<description>Short</description><content:encoded>The content, longer than the description</content:encoded>"
            + "<pubDate>Mon, 05 May 2014 10:15:00 GMT</pubDate></item>";
    /**
     * Has a description only and no pubDate, so its date is expected to be null.
     */
    private static final String SECOND = "<item><title>Second</title><link>http://127.0.0.1/second</link>"
            + "<description>Only a description</description></item>";
    /**
     * Added to items only by the refresh test.
     */
    private static final String THIRD = "<item><title>Third</title><link>http://127.0.0.1/third</link></item>";
    /**
     * The IMAGE token is replaced on each request with the server's image address. The first entry
     * has an HTML link, an image enclosure and both published and updated dates. The second entry
     * has only an updated date and no links.
     */
    private static final String ATOM = "<feed xmlns='http://www.w3.org/2005/Atom'><title>Atom</title><id>a</id>"
            + "<updated>2014-05-06T10:15:00Z</updated>"
            + "<entry><title>Pictured</title><id>p</id><link type='text/html' href='http://127.0.0.1/pictured'/>"
            + "<link rel='enclosure' type='image/png' href='IMAGE'/><summary>Summary</summary>"
            + "<published>2014-05-01T10:15:00Z</published><updated>2014-05-05T10:15:00Z</updated></entry>"
            + "<entry><title>Updated</title><id>u</id><updated>2014-05-06T10:15:00Z</updated></entry></feed>";
    /**
     * Served at the image path that the Atom enclosure points to.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    private HttpServer server;
    private String base;
    /**
     * Volatile because the server's thread reads it while a test thread may change it.
     */
    private volatile String items = FIRST + SECOND;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The path selects the body: the image, the Atom feed with IMAGE filled in, a
            // truncated RSS document for /bad, and otherwise the RSS feed wrapping items, as for
            // /rss.
            byte[] body = path.equals("/image.png") ? PNG : (path.equals("/atom")
                    ? ATOM.replace("IMAGE", base + "/image.png") : path.equals("/bad") ? "<rss><channel>"
                    : "<rss version='2.0' xmlns:content='http://purl.org/rss/1.0/modules/content/'><channel>"
                    + "<title>Local</title><link>http://127.0.0.1/</link><description>Local</description>"
                    + items + "</channel></rss>").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // Closing the exchange ends the response, so the client's read can return.
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A zero delay stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Runs the main looper until the condition holds, as the app's background work ends. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // A ten-second deadline makes a load that never ends fail the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            // Sleeping gives the background load time to finish. Idling then runs what it posted
            // to the main thread, where the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static ActivityController<ActivityNewsSource> start(String url) throws Exception {
        Intent intent = new Intent().putExtra(ActivityNewsSource.NEWS_SOURCE_NAME, NAME)
                .putExtra(ActivityNewsSource.NEWS_SOURCE_URL, url);
        ActivityController<ActivityNewsSource> controller =
                Robolectric.buildActivity(ActivityNewsSource.class, intent).setup();
        ListView list = list(controller.get());
        // The list sits in a container that stays hidden while loading, so its becoming visible
        // marks the end of the load, whether items arrived or not.
        waitFor(() -> ((View) list.getParent()).getVisibility() == View.VISIBLE);
        return controller;
    }

    private static Fragment shown(ActivityNewsSource activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private static ListView list(ActivityNewsSource activity) {
        // Both layouts keep the list fragment in fragment_container.
        return ((ListFragment) shown(activity, R.id.fragment_container)).getListView();
    }

    private static View openItem(ActivityNewsSource activity, int position) {
        ListView list = list(activity);
        // A freshly built row stands in for the real child. The click reaches the list's item
        // click listener with this position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Runs the fragment transaction that the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the title view of the opened item, wherever the item screen was placed.
        return activity.findViewById(R.id.title);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listsTheFeedsItems() throws Exception {
        // With items unchanged, /rss serves FIRST and SECOND, so two rows are expected.
        ListView list = list(start(base + "/rss").get());

        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("First", text(row.findViewById(android.R.id.text1)));
        // The expected text is FIRST's pubDate in milliseconds, formatted the same way, so the
        // result does not depend on the time zone.
        assertEquals(Utils.FULL_DATE_FORMAT.format(new Date(1399284900000L)),
                text(row.findViewById(android.R.id.text2)));
    }

    @Test
    public void anUnreachableFeedShowsTheEmptyText() throws Exception {
        // Port 1 on loopback is expected to refuse the connection, so the load fails and the list
        // stays empty.
        ActivityNewsSource activity = start("http://127.0.0.1:1/rss").get();
        ListView list = list(activity);

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertEquals(activity.getString(R.string.news_source_empty), text(list.getEmptyView()));
    }

    @Test
    public void refreshFetchesTheFeedAgain() throws Exception {
        ActivityNewsSource activity = start(base + "/rss").get();
        ListView list = list(activity);
        // Changed after the first load, so only a new fetch can give three rows.
        items = FIRST + SECOND + THIRD;

        shadowOf(activity).clickMenuItem(R.id.menu_refresh);
        // The count reaching 3 shows that the refresh menu item loaded the feed again.
        waitFor(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void anItemTakesTheListsPlaceUntilBack() throws Exception {
        ActivityNewsSource activity = start(base + "/rss").get();
        openItem(activity, 0);
        assertTrue(shown(activity, R.id.fragment_container) instanceof FragmentNewsItem);

        activity.onBackPressed();
        // Back pops the item's transaction, and idling runs it, so the list fragment returns to
        // the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity, R.id.fragment_container) instanceof FragmentNewsSource);
    }

    /**
     * The large qualifier selects the two-pane layout. There the list stays in fragment_container
     * and the item goes into details_container.
     */
    @Test
    @Config(qualifiers = "large")
    public void onALargeScreenAnItemOpensBesideTheList() throws Exception {
        ActivityNewsSource activity = start(base + "/rss").get();
        openItem(activity, 0);

        assertTrue(shown(activity, R.id.fragment_container) instanceof FragmentNewsSource);
        assertTrue(shown(activity, R.id.details_container) instanceof FragmentNewsItem);
    }

    @Test
    public void theItemScreenShowsTheItem() throws Exception {
        // The Atom feed is used because only its first entry carries an image enclosure.
        ActivityNewsSource activity = start(base + "/atom").get();
        // Looked up before opening, since its visibility is checked both while the item shows and
        // after back.
        View adView = activity.findViewById(R.id.adView);
        View title = openItem(activity, 0);

        assertEquals("Pictured", text(title));
        // The info line is the source name, a dash and the entry's published date, not its later
        // updated date.
        assertEquals(NAME + " - " + Utils.FULL_DATE_FORMAT.format(new Date(1398939300000L)),
                text(activity.findViewById(R.id.news_source_info)));
        // Robolectric's WebView shadow records the last HTML loaded, so the summary is checked as
        // data rather than as rendered text.
        assertEquals("Summary", shadowOf((WebView) activity.findViewById(R.id.description))
                .getLastLoadDataWithBaseURL().data);
        assertEquals(NAME, activity.getSupportActionBar().getTitle());
        // In one pane the ad is hidden while an item shows and is visible again after back.
        assertEquals(View.GONE, adView.getVisibility());

        LinearLayout thumbnails = (LinearLayout) activity.findViewById(R.id.thumbnails_container);
        // One child per image enclosure. The HTML link adds none.
        assertEquals(1, thumbnails.getChildCount());
        ImageView thumbnail = (ImageView) thumbnails.getChildAt(0);
        // The image arrives in the background, so the test waits for the drawable instead of
        // checking it at once.
        waitFor(() -> thumbnail.getDrawable() != null);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void tappingTheTitleOpensTheLinkInABrowser() throws Exception {
        ActivityNewsSource activity = start(base + "/rss").get();
        // Position 1 is SECOND. Clicking its title is expected to send a VIEW intent carrying that
        // item's link.
        openItem(activity, 1).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1/second", started.getDataString());
    }

    @Test
    public void shareSendsTitleAndLink() throws Exception {
        ActivityNewsSource activity = start(base + "/rss").get();
        openItem(activity, 0);
        shadowOf(activity).clickMenuItem(R.id.menu_share);

        // Share wraps the SEND intent in a chooser, so the inner intent is read from EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("First", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://127.0.0.1/first", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void recreationKeepsTheSourceAndTheItem() throws Exception {
        ActivityController<ActivityNewsSource> controller = start(base + "/rss");
        // recreate rebuilds the activity from its saved state, and idling runs the restored
        // fragment transactions.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityNewsSource activity = controller.get();
        // Exactly one fragment means the restored list was kept and no second one was added on top
        // of it.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(base + "/rss",
                ((FragmentNewsSource) shown(activity, R.id.fragment_container)).getNewsSourceUrl());

        // Opening SECOND rather than the first item shows that the chosen item is restored, not a
        // default.
        openItem(activity, 1);
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Second", text(controller.get().findViewById(R.id.title)));
    }

    @Test
    public void theLoaderKeepsTheLongerTextTheFirstDateAndOnlyImages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // loadInBackground runs the whole load on the test thread, with no loader manager
        // involved.
        List<RSSItem> rss = new LoaderRSSItems(context, base + "/rss").loadInBackground();
        // FIRST's content:encoded is longer than its description, so the content is kept.
        assertEquals("The content, longer than the description", rss.get(0).getDescription());
        assertEquals("Only a description", rss.get(1).getDescription());
        // A missing pubDate gives null, not a fallback date.
        assertNull(rss.get(1).getPubDate());

        List<RSSItem> atom = new LoaderRSSItems(context, base + "/atom").loadInBackground();
        // Pictured has both dates, and the published one is expected. Updated has only an updated
        // date, so that date is used.
        assertEquals(1398939300000L, atom.get(0).getPubDate().getTime());
        assertEquals(1399371300000L, atom.get(1).getPubDate().getTime());
        // Only the image enclosure becomes a thumbnail. The entry's HTML link is not counted.
        assertEquals(1, atom.get(0).getThumbnails().size());
        assertEquals(base + "/image.png", atom.get(0).getThumbnails().get(0).getUrl().toString());
        assertEquals(0, atom.get(1).getThumbnails().size());
    }

    @Test
    public void aMalformedUrlOrDocumentGivesNoItems() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A string that is not a url and a document cut short both give null, not an empty list.
        assertNull(new LoaderRSSItems(context, "not a url").loadInBackground());
        assertNull(new LoaderRSSItems(context, base + "/bad").loadInBackground());
    }
}
