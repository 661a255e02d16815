/*
 * Downloads one feed in the background and turns its entries into RSSItem objects. onStartLoading
 * hands back the list kept in mItems if there is one; otherwise it forces loadInBackground. That
 * method fetches the URL in mFeed with ROME's HTTP fetcher, builds one RSSItem per entry and
 * appends it to mItems. The list is created only when the first entry is added, so a feed with no
 * entries or a fetch that fails before any entry yields null.
 */
package com.tech.freak.rss.data;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;
import android.util.Log;

import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndContent;
import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndEntry;
import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndFeed;
import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndLink;
import com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.FeedFetcher;
import com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.FetcherException;
import com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;
import com.google.code.rome.android.repackaged.com.sun.syndication.io.FeedException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Loader to download a list of RSS items from an RSS source
 * 
 */

public class LoaderRSSItems extends AsyncTaskLoader<List<RSSItem>> {
	
	private static final String TAG = LoaderRSSItems.class.getSimpleName();
	/**
	 * Shared between the loader thread, which fills it, and onStartLoading, which treats null as
	 * no result yet.
	 */
	private List<RSSItem> mItems;
	final String mFeed;
	
	public LoaderRSSItems(Context context, final String feed) {
		super(context);
		
		this.mFeed = feed;
		this.mItems = null;
	}
	
	/**
	 * Handles a request to start the Loader.
	 */
	@Override protected void onStartLoading() {
	    super.onStartLoading();
	    
	    // An empty or failed load leaves this null, so such a feed is fetched again on every
	    // start.
	    if (mItems == null) {
	        // No result available yet, start a load.
	        forceLoad();
	    } else {
	        // If we currently have a result available, deliver it
	        // immediately.
	        deliverResult(mItems);
	    }
	}
	
	@Override public List<RSSItem> loadInBackground() {
		
		Log.d(TAG, "Loading feed " + mFeed);
		
		FeedFetcher feedFetcher = new HttpURLFeedFetcher();
		
		try {
			
			// On API levels below 8 the context class loader has to be set explicitly
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
			}
			
			// Throws for a bad URL, a network failure or an unparsable feed; the cases caught
			// below are logged, and the method returns whatever mItems holds.
			SyndFeed feed = feedFetcher.retrieveFeed(new URL(mFeed));
			
			// Convert SyndFeed to RSSItem
			@SuppressWarnings("unchecked")
			final List<SyndEntry> entries =	feed != null ? feed.getEntries() : null;
			
			if (feed != null) {
				for (SyndEntry se : entries) {
					final RSSItem item = new RSSItem();
					item.setLink(se.getLink());
					item.setTitle(se.getTitle());
					
					String descriptionValue = null;
					String contentValue = null;
					
					if (se.getDescription() != null) {
						descriptionValue = se.getDescription().getValue();
					}
					
					if (se.getContents() != null && !se.getContents().isEmpty()) {
						contentValue = ((SyndContent) se.getContents().get(0)).getValue();
					}
					
					String description;
					
					// Keeps the longer of the description and the first content block, and prefers
					// the description on a tie. For example, a 120-character description against
					// 800 characters of content gives the content; when both are empty the text is
					// empty.
					if (!TextUtils.isEmpty(descriptionValue) && TextUtils.isEmpty(contentValue)) {
						description = descriptionValue;
					} else if (TextUtils.isEmpty(descriptionValue) && !TextUtils.isEmpty(contentValue)) {
						description = contentValue;
					} else if (!TextUtils.isEmpty(descriptionValue) && !TextUtils.isEmpty(contentValue)
							&& descriptionValue.length() >=	contentValue.length()) {
						description = descriptionValue;
					} else if (!TextUtils.isEmpty(descriptionValue) && !TextUtils.isEmpty(contentValue)
							&& descriptionValue.length() < contentValue.length()) {
						description = contentValue;
					} else {
						description = "";
					}
					
					item.setDescription(description);
					
					// Uses the published date, else the updated date; with neither, the item's
					// date is left unset.
					if (se.getPublishedDate() != null) {
						item.setPubDate(se.getPublishedDate());
					} else if (se.getUpdatedDate() != null) {
						item.setPubDate(se.getUpdatedDate());
					}
					
					@SuppressWarnings("unchecked")
					final List<SyndLink> links = se.getLinks();
					
					// Each link whose MIME type contains image/ becomes a thumbnail with width and
					// height 0.
					if (links != null && !links.isEmpty()) {
						for (final SyndLink link : links) {
							final String type = link.getType();
							if (!TextUtils.isEmpty(type) && link.getType().contains("image/")) {
								item.addThumbnail(new MediaThumbnail(Uri.parse(link.getHref()),0,0));
							}
						}
					}
					
					if (mItems == null) {
						mItems = new ArrayList<RSSItem>();
					}
					
					mItems.add(item);

				}

			}
		} catch (IllegalArgumentException e) {
			// Errors are only logged; entries added before the failure are still returned.
			Log.e(TAG, "Error while parsing news source", e);
		} catch (MalformedURLException e) {
			Log.e(TAG, "Error while parsing news source", e);
		} catch (IOException e) {
			Log.e(TAG, "Error while parsing news source", e);
		} catch (FeedException e) {
			Log.e(TAG, "Error while parsing news source", e);
		} catch (FetcherException e) {
			Log.e(TAG, "Error while parsing news source", e);
		}
		
		Log.d(TAG, "Feed loaded");
		    
		return mItems;
	  }
}
