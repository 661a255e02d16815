// Stand-in for ROME for Android's HttpURLFeedFetcher (not served): hands the work on to the served
// rome-fetcher 1.0, whose exceptions come out as this package's.
package com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.impl;

import com.google.code.rome.android.repackaged.com.sun.syndication.feed.synd.SyndFeed;
import com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.FeedFetcher;
import com.google.code.rome.android.repackaged.com.sun.syndication.fetcher.FetcherException;
import com.google.code.rome.android.repackaged.com.sun.syndication.io.FeedException;

import java.io.IOException;
import java.net.URL;

public class HttpURLFeedFetcher implements FeedFetcher {

    @Override
    public SyndFeed retrieveFeed(URL feedUrl)
            throws IllegalArgumentException, IOException, FeedException, FetcherException {
        try {
            // A new delegate is built on every call, so no feed cache is kept between calls,
            // unlike ROME's fetcher, which can take a FeedFetcherCache.
            return new SyndFeed(new com.sun.syndication.fetcher.impl.HttpURLFeedFetcher().retrieveFeed(feedUrl));
        } catch (com.sun.syndication.io.FeedException e) {
            throw new FeedException(e.getMessage(), e);
        } catch (com.sun.syndication.fetcher.FetcherException e) {
            throw new FetcherException(e.getMessage(), e);
        }
    }
}
