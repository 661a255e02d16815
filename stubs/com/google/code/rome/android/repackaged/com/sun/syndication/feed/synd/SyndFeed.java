// Stand-in for ROME for Android's SyndFeed (not served): wraps the served rome:rome:1.0 feed.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

import java.util.ArrayList;
import java.util.List;

public class SyndFeed {
    private final com.sun.syndication.feed.synd.SyndFeed mFeed;

    public SyndFeed(com.sun.syndication.feed.synd.SyndFeed feed) {
        mFeed = feed;
    }

    /** The feed's entries, each a SyndEntry. */
    public List getEntries() {
        // Built anew on each call, unlike ROME's own live entry list.
        List<SyndEntry> entries = new ArrayList<SyndEntry>();
        for (Object entry : mFeed.getEntries()) {
            entries.add(new SyndEntry((com.sun.syndication.feed.synd.SyndEntry) entry));
        }
        return entries;
    }
}
