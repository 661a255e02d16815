/*
 * Lists the items of one feed, loaded in the background by a loader, and opens the tapped item in
 * FragmentNewsItem. The feed URL and name travel in the fragment arguments. onActivityCreated
 * starts loader 0 with them, onCreateLoader builds a LoaderRSSItems for the URL, and
 * onLoadFinished hands the items to the adapter and reveals the list. The refresh menu restarts
 * the same loader. The last tapped position is kept across recreation under CURRENT_ITEM.
 */
package com.tech.freak.rss;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.tech.freak.rss.adapters.AdapterRSSItems;
import com.tech.freak.rss.data.AnalyticsTracker;
import com.tech.freak.rss.data.LoaderRSSItems;
import com.tech.freak.rss.data.RSSItem;

import java.util.List;

public class FragmentNewsSource extends ListFragment
        implements LoaderManager.LoaderCallbacks<List<RSSItem>> {
    private static final String TAG = FragmentNewsSource.class.getSimpleName();

    static final String CURRENT_ITEM = "current_item";
    private int currentItem;
    private AdapterRSSItems mAdapter;
    private AnalyticsTracker tracker;

    public static FragmentNewsSource newInstance(Bundle args) {
        FragmentNewsSource f = new FragmentNewsSource();
        f.setArguments(args);

        return f;
    }

    /**
     * ActivityNewsSource uses this to decide whether an existing fragment already shows the
     * requested feed.
     */
    public String getNewsSourceUrl() {
        return getArguments().getString(ActivityNewsSource.NEWS_SOURCE_URL);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(getActivity().getString(R.string.news_source_empty));
        // Starts with no data; the loader fills the adapter in onLoadFinished.
        mAdapter = new AdapterRSSItems(getActivity(), null);
        setListAdapter(mAdapter);
        // The list stays hidden, showing a progress indicator, until the loader delivers.
        setListShown(false);
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        setHasOptionsMenu(true);

        LoaderManager manager = getLoaderManager();
        // initLoader reuses a loader with id 0 if one still exists, such as after a configuration
        // change, and gives its last result; otherwise it calls onCreateLoader with these
        // arguments.
        manager.initLoader(0, getArguments(), this);

        ((ActionBarActivity) getActivity()).getSupportActionBar()
                .setTitle(getArguments().getString(ActivityNewsSource.NEWS_SOURCE_NAME));

        tracker = AnalyticsTracker.getInstance();
        tracker.trackPageView(TAG);

        // Without saved state, currentItem keeps its default of 0.
        if (savedInstanceState != null) {
            currentItem = savedInstanceState.getInt(CURRENT_ITEM, 0);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        showNewsItem(position);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.news_source, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // restartLoader drops the current loader and builds a new one through onCreateLoader,
            // so the feed is fetched again.
            getLoaderManager().restartLoader(0, getArguments(), this);
            tracker.trackPageView("Refresh/" + getArguments().getString(ActivityNewsSource.NEWS_SOURCE_NAME));
        }

        return super.onOptionsItemSelected(item);
    }

    private void showNewsItem(int position) {
        currentItem = position;
        RSSItem item = mAdapter.getItem(position);

        View detailsFrame = getActivity().findViewById(R.id.details_container);
        // Dual pane applies only when the activity layout has a details_container and that view is
        // visible.
        boolean dual_pane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        // The copy carries the feed URL and name to the item fragment without changing this
        // fragment's own arguments.
        Bundle args = new Bundle(getArguments());
        args.putSerializable(FragmentNewsItem.RSS_ITEM, item);

        FragmentNewsItem newsItemFragment = FragmentNewsItem.newInstance(args);

        // In dual pane the item goes into the side container; otherwise it replaces this list
        // inside fragment_container.
        if (dual_pane) {
            Utils.replaceFragment(getFragmentManager(), newsItemFragment, R.id.details_container, false);
        } else {
            Utils.replaceFragment(getFragmentManager(), newsItemFragment, R.id.fragment_container, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_ITEM, currentItem);
    }

    @Override
    public Loader<List<RSSItem>> onCreateLoader(int id, Bundle args) {
        Log.d(TAG, "Calling loader");
        return new LoaderRSSItems(getActivity(), args.getString(ActivityNewsSource.NEWS_SOURCE_URL));
    }

    @Override
    public void onLoadFinished(Loader<List<RSSItem>> loader, List<RSSItem> items) {
        Log.d(TAG, "Loader finished");
        mAdapter.setData(items);

        // The animated reveal is used only once the fragment is resumed; before that the list is
        // shown without animation.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<RSSItem>> loader) {
        // Clearing the adapter on reset keeps it from holding the data of a loader that is being
        // discarded.
        mAdapter.setData(null);
    }
}
