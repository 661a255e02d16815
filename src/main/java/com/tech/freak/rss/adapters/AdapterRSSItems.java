/*
 * An ArrayAdapter over RSSItem that fills the platform two-line row layout and reuses recycled
 * rows. setData swaps the whole contents, and the constructor goes through it as well.
 */
package com.tech.freak.rss.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tech.freak.rss.Utils;
import com.tech.freak.rss.data.RSSItem;

import java.util.List;

/**
 * Rows of a feed's items: the title, then the publication date.
 */
public class AdapterRSSItems extends ArrayAdapter<RSSItem> {

	public AdapterRSSItems(Context context, List<RSSItem> items) {
		super(context, android.R.layout.simple_list_item_2);
		setData(items);
	}

	/**
	 * Shows the given items in place of the current ones; null shows none.
	 */
	public void setData(List<RSSItem> items) {
		// Clearing first makes a later call replace the items instead of appending to them.
		clear();
		if (items != null)
			addAll(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Inflate only when no recycled row is passed in, because a recycled row already holds
		// both text views.
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);

		// A null pubDate still sets an empty string, so a recycled row never keeps the previous
		// item's date.
		RSSItem item = getItem(position);
		((TextView) v.findViewById(android.R.id.text1)).setText(item.getTitle());
		((TextView) v.findViewById(android.R.id.text2)).setText(
				item.getPubDate() == null ? "" : Utils.FULL_DATE_FORMAT.format(item.getPubDate()));
		return v;
	}
}
