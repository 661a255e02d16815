// Stand-in for ROME for Android's SyndEntry (not served): wraps the served rome:rome:1.0 entry.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SyndEntry {
    private final com.sun.syndication.feed.synd.SyndEntry mEntry;

    SyndEntry(com.sun.syndication.feed.synd.SyndEntry entry) {
        mEntry = entry;
    }

    public String getLink() {
        return mEntry.getLink();
    }

    public String getTitle() {
        return mEntry.getTitle();
    }

    public SyndContent getDescription() {
        return mEntry.getDescription() == null ? null : new SyndContent(mEntry.getDescription());
    }

    /** The entry's content blocks, each a SyndContent. */
    public List getContents() {
        // Returns a new list on each call, as getLinks does, so adding to it leaves the entry
        // unchanged, unlike ROME, which returns the entry's own list.
        List<SyndContent> contents = new ArrayList<SyndContent>();
        for (Object content : mEntry.getContents()) {
            contents.add(new SyndContent((com.sun.syndication.feed.synd.SyndContent) content));
        }
        return contents;
    }

    public Date getPublishedDate() {
        return mEntry.getPublishedDate();
    }

    public Date getUpdatedDate() {
        return mEntry.getUpdatedDate();
    }

    /** The entry's links, each a SyndLink. */
    public List getLinks() {
        List<SyndLink> links = new ArrayList<SyndLink>();
        for (Object link : mEntry.getLinks()) {
            links.add(new SyndLink((com.sun.syndication.feed.synd.SyndLink) link));
        }
        return links;
    }
}
