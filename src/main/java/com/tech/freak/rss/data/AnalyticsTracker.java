/*
 * Sends screen-view hits through the Google Analytics Tracker that RSSApp.APP provides, read once
 * when each wrapper is built.
 */
package com.tech.freak.rss.data;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tech.freak.rss.RSSApp;

public class AnalyticsTracker {

    private static final String TAG = AnalyticsTracker.class.getSimpleName();
    private Tracker mTracker;

    
    private AnalyticsTracker() { 
		
		mTracker = RSSApp.APP.getTracker();
	}
    
    /**
     * Returns a new wrapper on each call rather than a cached one.
     */
    public static AnalyticsTracker getInstance() {
    	return new AnalyticsTracker();
    }
    
    /**
     * Use this method to track screen views
     * 
     * @param page
     */
    public void trackPageView(String page) {
    	
    	// The screen name is set first because the hit that is sent carries the tracker's current
    	// screen name.
    	mTracker.setScreenName(page);
    	mTracker.send(new HitBuilders.AppViewBuilder().build());    
    }    
}
