/*
 * Shows one RSS item in detail: a title that opens the item's link, the source name with the
 * publication date, the HTML description in a WebView, and a row of remote thumbnails. The item
 * arrives as a serialized RSSItem, either in the arguments FragmentNewsSource builds or in saved
 * state, and onSaveInstanceState writes it back. While this fragment is resumed it hides the host
 * activity's banner, and it shows the banner again when destroyed. Its menu offers a share action.
 */
package com.tech.freak.rss;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.tech.freak.rss.data.AnalyticsTracker;
import com.tech.freak.rss.data.MediaThumbnail;
import com.tech.freak.rss.data.RSSItem;
import com.tech.freak.rss.data.URLImageParser;
import com.tech.freak.rss.listeners.ListenerLaunchBrowser;
import com.tech.freak.rss.webview.WebViewHandler;

import java.util.List;

public class FragmentNewsItem extends BaseFragment {
    private static final String TAG = FragmentNewsItem.class.getSimpleName();
    public static final String RSS_ITEM = "rss_item";

    private RSSItem mItem;
    /**
     * Static, so it is shared by every instance and set again by the latest onCreateView;
     * addRemoteThumbnail passes it to each image it adds.
     */
    private static LinearLayout.LayoutParams thumbnail_params;
    AnalyticsTracker tracker;

    /**
     * The bundle must carry RSS_ITEM and NEWS_SOURCE_NAME; FragmentNewsSource.showNewsItem builds
     * it by copying its own arguments and adding the item.
     */
    static public FragmentNewsItem newInstance(Bundle source_data) {
        FragmentNewsItem f = new FragmentNewsItem();
        f.setArguments(source_data);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the instance across configuration changes; onCreateView still reads the item again
        // from the bundles.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        View v = inflater.inflate(R.layout.fragment_news_item, container, false);
        tracker = AnalyticsTracker.getInstance();
        tracker.trackPageView(TAG);

        // Unlike the activity's banner, this one has no null check, so fragment_news_item must
        // contain an adView.
        AdView adView = (AdView) v.findViewById(R.id.adView);
        adView.setAdListener(Utils.adListener(TAG, tracker));

        if (savedInstanceState == null) {
            // A null saved state means first creation, so the item is taken from the arguments.
            mItem = (RSSItem) getArguments().getSerializable(RSS_ITEM);
        } else {
            mItem = (RSSItem) savedInstanceState.getSerializable(RSS_ITEM);
        }

        // With no item, the inflated view is returned without any content bound to it.
        if (mItem != null) {
            LinearLayout thumbnails_container = (LinearLayout) v.findViewById(R.id.thumbnails_container);
            // The params object is the one the container returns, so changing it here also changes
            // the container's own margins and size, and every thumbnail is added with that same
            // object.
            thumbnail_params = (LinearLayout.LayoutParams) thumbnails_container.getLayoutParams();
            thumbnail_params.setMargins(1, 1, 1, 1);
            thumbnail_params.gravity = Gravity.CENTER_HORIZONTAL;
            thumbnail_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            thumbnail_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            TextView title = (TextView) v.findViewById(R.id.title);
            Utils.setText(title, mItem.getTitle());
            // Tapping the title opens the item's link through ListenerLaunchBrowser.
            title.setOnClickListener(new ListenerLaunchBrowser(mItem.getLink()));

            TextView source_info = (TextView) v.findViewById(R.id.news_source_info);
            String source_name = getArguments().getString(ActivityNewsSource.NEWS_SOURCE_NAME);
            // The source line is filled in only when the item has a publication date; otherwise
            // the view keeps its layout text.
            if (mItem.getPubDate() != null) {
                Utils.setText(source_info, getString(R.string.news_source_info, source_name,
                        Utils.FULL_DATE_FORMAT.format(mItem.getPubDate())));
            }

            WebView description = (WebView) v.findViewById(R.id.description);
            WebViewHandler handler = WebViewHandler.getInstance();
            handler.configure(getActivity(), description);
            // The description is rendered as HTML in UTF-8, with no base URL and no history URL.
            description.loadDataWithBaseURL(null, mItem.getDescription(), "text/html", "UTF-8", null);

            List<MediaThumbnail> thumbnails = mItem.getThumbnails();
            // When the thumbnail list is null, the container stays empty.
            if (thumbnails != null) {
                bindThumbNails(thumbnails_container, thumbnails);
            }

            ((ActionBarActivity) getActivity()).getSupportActionBar().
                    setTitle(getArguments().getString(ActivityNewsSource.NEWS_SOURCE_NAME));
        }

        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mItem != null) {
            outState.putSerializable(RSS_ITEM, mItem);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news_item, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Share sends the item's title and link; the call still falls through to super, whose
        // result is returned.
        if (item.getItemId() == R.id.menu_share) {
            Utils.launchShareIntent(getActivity(), mItem.getTitle(), mItem.getLink());
            tracker.trackPageView("ShareItem");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads all thumbnails into their container
     */
    private void bindThumbNails(LinearLayout thumbnails_container, List<MediaThumbnail> thumbnails) {
        // Each thumbnail becomes one ImageView, added in list order.
        for (MediaThumbnail image : thumbnails) {
            addRemoteThumbnail(thumbnails_container, image.getUrl().toString());
        }
    }

    private void addRemoteThumbnail(LinearLayout thumbnails_container, String image_url) {
        ImageView i = new ImageView(getActivity());
        i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The view goes into the container before its drawable is set from URLImageParser, which
        // is given this ImageView and the activity.
        thumbnails_container.addView(i, thumbnail_params);
        i.setImageDrawable(new URLImageParser(i, getActivity()).getDrawable(image_url));
    }

    @Override
    public void onResume() {
        // The cast requires the host to be ActivityNewsSource; the banner stays hidden while an
        // item is on screen.
        super.onResume();
        ((ActivityNewsSource) getActivity()).hideAd();
    }

    @Override
    public void onDestroy() {
        // Shows the banner again once the item fragment goes away, for example when back returns
        // to the list.
        super.onDestroy();
        ((ActivityNewsSource) getActivity()).showAd();
    }
}
