// Stand-in for Google Analytics' Tracker (not served; a tracking service): logs each hit with its
// screen name through android.util.Log and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private static final String TAG = "Tracker";

    private final String mTrackingId;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Screen name stays outside the hit; the library merges it.
        Log.i(TAG, mTrackingId + " " + mScreenName + " " + hit);
    }
}
