/*
 * Lists the configured feeds and opens a news source screen for the one tapped. The activity only
 * inflates its layout and turns on the up button when the launching intent asks for it. The nested
 * list fragment builds RSSFeed entries from parallel string-array resources and binds them to an
 * adapter. On a click it passes the feed's name and URL as extras to ActivityNewsSource. Menu
 * handling goes to MenuHelper with no tracker.
 */
package com.tech.freak.rss;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.tech.freak.rss.adapters.AdapterFeedItems;
import com.tech.freak.rss.data.AnalyticsTracker;
import com.tech.freak.rss.data.RSSFeed;
import com.tech.freak.rss.menu.MenuHelper;

import java.util.ArrayList;

public class ActivityFeedList extends BaseActivity {
	public static final String SHOW_UP_BUTTON_ENABLED = "show_up_button_enabled";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_list);

		// getExtras is null when the intent carries no extras, and a missing flag defaults to
		// false, so the up button is off unless a caller sets the flag to true.
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getBoolean(SHOW_UP_BUTTON_ENABLED, false)) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Passes null as the tracker, whereas ActivityNewsSource passes the shared
		// AnalyticsTracker.
		return MenuHelper.onOptionsItemSelected(this, null, item);
	}

	static public class FragmentFeedList extends ListFragment {
		private static final String TAG = FragmentFeedList.class.getSimpleName();
		AdapterFeedItems mAdapter;
		AnalyticsTracker tracker;

		public FragmentFeedList() {
		}

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

			// The feed list comes only from resources and is rebuilt each time the activity is
			// created.
			mAdapter = new AdapterFeedItems(getActivity(), R.layout.feed_item, fillFeedListFromResources());
			setListAdapter(mAdapter);
			// The data is already in hand, so the list can be shown at once instead of waiting on
			// a load.
			setListShown(true);

			tracker = AnalyticsTracker.getInstance();
			tracker.trackPageView(TAG);
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
			super.onListItemClick(l, v, position, id);

			RSSFeed item = mAdapter.getItem(position);
			// These keys are the ones ActivityNewsSource reads from its intent when it is first
			// created.
			Bundle args = new Bundle();
			args.putString(ActivityNewsSource.NEWS_SOURCE_NAME, item.getFeedName());
			args.putString(ActivityNewsSource.NEWS_SOURCE_URL, item.getFeedUrl());
			Utils.startActivity(getActivity(), ActivityNewsSource.class, args, 0);

			tracker.trackPageView(item.getFeedName());
		}

		/**
		 * Index i in each resource array describes the same feed, so the arrays are read in
		 * parallel by position.
		 */
		private ArrayList<RSSFeed> fillFeedListFromResources() {
			ArrayList<RSSFeed> feeds = new ArrayList<>();

			String[] feed_names = getActivity().getResources().getStringArray(R.array.feed_names);
			String[] feed_urls = getActivity().getResources().getStringArray(R.array.feed_urls);
			String[] feed_drawable_names = getActivity().getResources().getStringArray(R.array.feed_drawable_names);
			String[] feed_description = null;

			// The description array is optional: when that resource is not found, every feed is
			// built with a null description.
			try {
				feed_description = getActivity().getResources().getStringArray(R.array.feed_description);
			} catch (Resources.NotFoundException e) {
			}

			// The loop is bounded by feed_urls, so the other arrays must be at least that long;
			// these checks only run when Java assertions are enabled.
			assert feed_names.length == feed_urls.length;
			assert feed_drawable_names.length == feed_urls.length;

			for (int i = 0; i < feed_urls.length; i++) {
				if (feed_description != null) {
					feeds.add(new RSSFeed(getActivity(), feed_urls[i], feed_names[i], feed_description[i],
							feed_drawable_names[i]));
				} else {
					feeds.add(new RSSFeed(getActivity(), feed_urls[i], feed_names[i], null,
							feed_drawable_names[i]));
				}
			}

			return feeds;
		}
	}
}
