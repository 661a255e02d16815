/*
 * Holds a feed's URL, display name, description and icon resource id. All of these have setters
 * except the icon, which is fixed at construction.
 */
package com.tech.freak.rss.data;

import android.content.Context;

import com.tech.freak.rss.R;

public class RSSFeed {

	private String mFeedUrl;
	private String mFeedName;
	private String mFeedDescription;
	private int mFeedIcon;
	
	public RSSFeed(final Context context, String feedUrl, String feedName, 
			String feedDescription, String feedDrawable) 
	{
		// Looks up the drawable by name in the app's package. getIdentifier returns 0 when no
		// drawable has that name, so the launcher icon is used instead; for example, a name with
		// no match gives R.drawable.ic_launcher.
		this(context, feedUrl, feedName, feedDescription, 
				(context.getResources().getIdentifier(feedDrawable, "drawable", context.getPackageName()) == 0) ?
						R.drawable.ic_launcher : 
							context.getResources().getIdentifier(feedDrawable, "drawable", context.getPackageName()));
	}
	
	public RSSFeed(final Context context, String feedUrl, String feedName, 
			String feedDescription, int drawable) 
	{
		mFeedName = feedName;
		mFeedIcon = drawable;
		mFeedUrl = feedUrl;
		mFeedDescription = feedDescription;
	}


	public String getFeedUrl() {
		return mFeedUrl;
	}
	
	public void setFeedUrl(String url) {
		this.mFeedUrl = url;
	}

	public String getFeedName() {
		return mFeedName;
	}

	public void setFeedName(String mFeedName) {
		this.mFeedName = mFeedName;
	}
	
	public String getFeedDescription() {
		return mFeedDescription;
	}

	public void setFeedDescription(String mFeedDescription) {
		this.mFeedDescription = mFeedDescription;
	}

	public int getFeedIcon() {
		return mFeedIcon;
	}
}
