/*
 * Turns a list of RSSFeed objects into list rows, each showing a feed's name, description and
 * icon. getView reuses a recycled row when given one; otherwise newView inflates the layout passed
 * to the constructor and keeps its child views in a holder on the row's tag. bindView then fills
 * that holder from the feed at the position.
 */
package com.tech.freak.rss.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.freak.rss.R;
import com.tech.freak.rss.data.RSSFeed;

import java.util.List;

public class AdapterFeedItems extends ArrayAdapter<RSSFeed> {

	private final int textViewResourceId;

	public AdapterFeedItems(Context context, int textViewResourceId, List<RSSFeed> objects) {
		super(context, textViewResourceId, objects);
		this.textViewResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;

		// A null convertView means no row is free for reuse, so a fresh one is inflated.
		if (convertView == null)
			v = newView(parent);
		else
			v = convertView;

		bindView(v, position);
		return v;
	}

	private void bindView(View v, int position) {

		// Works only on rows built by newView, whose tag is this holder.
		FeedItemCache cache = (FeedItemCache) v.getTag();
		RSSFeed item = getItem(position);

		// Always set, so a recycled row shows no text of the feed it showed before.
		cache.feed_name.setText(item.getFeedName());
		cache.feed_description.setText(item.getFeedDescription());

		cache.feed_icon.setImageResource(item.getFeedIcon());
	}

	private View newView(ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Passing false lets the list attach the row itself, while the parent still supplies its
		// layout params.
		View v = inflater.inflate(textViewResourceId, parent, false);

		FeedItemCache cache = new FeedItemCache();

		cache.feed_name = (TextView) v.findViewById(R.id.feed_name);
		cache.feed_description = (TextView) v.findViewById(R.id.feed_description);
		cache.feed_icon = (ImageView) v.findViewById(R.id.feed_icon);
		v.setTag(cache);

		return v;
	}

	private class FeedItemCache {
		private TextView feed_name;
		private TextView feed_description;
		private ImageView feed_icon;
	}
}
