/*
 * Hosts the item list for one feed, plus an optional ad banner. onCreate takes the feed URL and
 * name from the launching intent on first creation, or from saved state after recreation, and
 * onSaveInstanceState writes them back under the same keys. It then makes sure fragment_container
 * holds a FragmentNewsSource for that URL. It adds one when the container is empty and swaps it
 * when the fragment there shows a different URL. FragmentNewsItem calls hideAd and showAd to
 * toggle the banner while an item is open.
 */
package com.tech.freak.rss;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.android.gms.ads.AdView;
import com.tech.freak.rss.data.AnalyticsTracker;
import com.tech.freak.rss.menu.MenuHelper;

public class ActivityNewsSource extends BaseActivity {
    public final static String NEWS_SOURCE_URL = "news_source_url";
    public final static String NEWS_SOURCE_NAME = "news_source_name";
    private final static String TAG = ActivityNewsSource.class.getSimpleName();

    private String newsSourceUrl;
    private String newsSourceName;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A window feature has to be requested before setContentView, which is why this call comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_news_source);
        // The progress indicator starts hidden.
        setSupportProgressBarIndeterminateVisibility(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = (AdView) findViewById(R.id.adView);
        // findViewById returns null when the layout has no adView, so this check and the ones in
        // hideAd and showAd skip the banner in that case.
        if (adView != null) {
            adView.setAdListener(Utils.adListener(TAG, AnalyticsTracker.getInstance()));
        }

        // A null bundle means first creation, so the values come from the intent; after recreation
        // they come from what onSaveInstanceState stored.
        if (savedInstanceState == null) {
            newsSourceUrl = getIntent().getStringExtra(NEWS_SOURCE_URL);
            newsSourceName = getIntent().getStringExtra(NEWS_SOURCE_NAME);
        } else {
            newsSourceUrl = savedInstanceState.getString(NEWS_SOURCE_URL);
            newsSourceName = savedInstanceState.getString(NEWS_SOURCE_NAME);
        }

        // After recreation the fragment manager restores the fragment it held, so a non-null
        // result means a list is already in place.
        Fragment list = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        Bundle args = new Bundle();
        args.putString(NEWS_SOURCE_URL, newsSourceUrl);
        args.putString(NEWS_SOURCE_NAME, newsSourceName);

        // An empty container gets a new list fragment built from the URL and name.
        if (list == null) {
            Log.d(TAG, "Details fragment is empty, creating a new one");

            list = FragmentNewsSource.newInstance(args);

            getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .add(R.id.fragment_container, list).commit();
        } else if (list instanceof FragmentNewsSource) {
            FragmentNewsSource source_fragment = (FragmentNewsSource) list;

            // The URL comparison ignores case; when the URLs match, the existing fragment and its
            // loaded items are kept.
            if (!newsSourceUrl.equalsIgnoreCase(source_fragment.getNewsSourceUrl())) {
                Log.d(TAG, "Details fragment is NOT empty, replacing");

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                // The old list is removed and the new one is added in a single transaction with
                // one commit.
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE).remove(list);
                list = FragmentNewsSource.newInstance(args);

                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .add(R.id.fragment_container, list).commit();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(NEWS_SOURCE_URL, newsSourceUrl);
        outState.putString(NEWS_SOURCE_NAME, newsSourceName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Unlike ActivityFeedList, this passes the shared tracker so menu actions here are
        // tracked.
        return MenuHelper.onOptionsItemSelected(this, tracker, item);
    }

    /**
     * Called from FragmentNewsItem.onResume; showAd is called from its onDestroy.
     */
    protected void hideAd() {
        if (adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    protected void showAd() {
        if (adView != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
