/*
 * Exposes the running Application through a static field filled in onCreate, so APP is null until
 * that callback has run, and builds the tracker only on the first getTracker call.
 */
package com.tech.freak.rss;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: APP is set once it is created, and it holds the one tracker that
 * AnalyticsTracker sends through.
 */
public class RSSApp extends Application {
    private static final String TRACKING_ID = "UA-XXXX-Y";
    public static RSSApp APP;

    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        APP = this;
    }

    /**
     * Synchronized so two threads making the first call cannot each build a tracker.
     */
    public synchronized Tracker getTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
        }
        return mTracker;
    }
}
