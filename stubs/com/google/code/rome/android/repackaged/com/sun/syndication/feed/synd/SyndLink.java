// Stand-in for ROME for Android's SyndLink (not served): wraps the served rome:rome:1.0 link.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

public class SyndLink {
    private final com.sun.syndication.feed.synd.SyndLink mLink;

    SyndLink(com.sun.syndication.feed.synd.SyndLink link) {
        mLink = link;
    }

    public String getType() {
        return mLink.getType();
    }

    public String getHref() {
        return mLink.getHref();
    }
}
