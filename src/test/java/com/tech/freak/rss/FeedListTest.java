/*
 * Robolectric tests of the feed list screen. Each test starts ActivityFeedList through setup,
 * which drives it to the resumed state. The tests check the rows against the feed_names,
 * feed_description and feed_urls string arrays, the intent a tap starts, and the Up button. They
 * also check the log lines the Tracker stub writes for page views and ad events.
 */
package com.tech.freak.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.tech.freak.rss.data.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeedListTest {

    /**
     * A null intent starts the activity with no extras, so the Up option stays off.
     */
    private static ActivityFeedList start(Intent intent) {
        return Robolectric.buildActivity(ActivityFeedList.class, intent).setup().get();
    }

    private static ListView feedList(ActivityFeedList activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryFeedWithNameAndDescription() {
        ActivityFeedList activity = start(null);
        ListView list = feedList(activity);
        String[] names = activity.getResources().getStringArray(R.array.feed_names);
        String[] descriptions = activity.getResources().getStringArray(R.array.feed_description);

        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            // Passing no recycled row makes the adapter build a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.feed_name));
            assertEquals(descriptions[i], text(row, R.id.feed_description));
            // Each row must also carry an icon drawable, not only text.
            assertNotNull(((ImageView) row.findViewById(R.id.feed_icon)).getDrawable());
        }
    }

    @Test
    public void tappingAFeedOpensItsNewsSource() {
        ActivityFeedList activity = start(null);
        ListView list = feedList(activity);
        // Tapping position 1 rather than 0 shows that the tapped row's own name and url are sent,
        // not always the first feed's.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        // Robolectric starts no activity. It records the intent, which the test then reads back
        // here.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityNewsSource.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getResources().getStringArray(R.array.feed_names)[1],
                started.getStringExtra(ActivityNewsSource.NEWS_SOURCE_NAME));
        assertEquals(activity.getResources().getStringArray(R.array.feed_urls)[1],
                started.getStringExtra(ActivityNewsSource.NEWS_SOURCE_URL));
    }

    @Test
    public void upActsAsBack() {
        ActivityFeedList activity = start(null);
        // The Up button reports itself as the home menu id.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upIsShownOnlyWhenAsked() {
        int plain = start(null).getSupportActionBar().getDisplayOptions();
        Intent asked = new Intent().putExtra(ActivityFeedList.SHOW_UP_BUTTON_ENABLED, true);
        int withUp = start(asked).getSupportActionBar().getDisplayOptions();

        // Only the DISPLAY_HOME_AS_UP bit is masked out, so other display options may change
        // without breaking the test.
        assertEquals(0, plain & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, withUp & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void pageViewsAndAdEventsReachTheTracker() {
        // Starting the screen first makes its page view the first hit logged before the ad events
        // are fired by hand.
        start(null);
        AdListener listener = Utils.adListener("Label", AnalyticsTracker.getInstance());
        listener.onAdOpened();
        listener.onAdLeftApplication();
        listener.onAdFailedToLoad(3);

        StringBuilder hits = new StringBuilder();
        // The stub logs the tracking id, the screen name and the hit map separated by spaces. A
        // name with a space on each side must therefore be the screen name a hit was sent under.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
            hits.append(item.msg).append('\n');
        }
        // The whole log is the failure message, so a failing run shows every hit that was sent.
        assertTrue(hits.toString(), hits.indexOf(" FragmentFeedList ") >= 0);
        assertTrue(hits.indexOf(" Label/onAdOpened ") >= 0);
        assertTrue(hits.indexOf(" Label/onAdLeftApplication ") >= 0);
        // The error code 3 is expected to end the screen name as its own part after a slash.
        assertTrue(hits.indexOf(" Label/onAdFailedToLoad/3 ") >= 0);
    }
}
