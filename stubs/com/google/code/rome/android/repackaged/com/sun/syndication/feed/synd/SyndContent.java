// Stand-in for ROME for Android's SyndContent (not served): wraps the served rome:rome:1.0 content.
package com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd;

public class SyndContent {
    private final com.sun.syndication.feed.synd.SyndContent mContent;

    SyndContent(com.sun.syndication.feed.synd.SyndContent content) {
        mContent = content;
    }

    public String getValue() {
        return mContent.getValue();
    }
}
