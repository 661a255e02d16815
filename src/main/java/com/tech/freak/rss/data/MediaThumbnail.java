/*
 * Stores the thumbnail address as text and parses a fresh Uri on each getUrl call.
 */
package com.tech.freak.rss.data;

import android.net.Uri;

import java.io.Serializable;

/**
 * An image of an item. The Uri is kept as a String, since it travels inside the Serializable
 * RSSItem. Nothing reads the size, so it is not kept.
 */
public class MediaThumbnail implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mUrl;

    public MediaThumbnail(Uri url, int width, int height) {
        // A null url throws here, since toString is called on it.
        mUrl = url.toString();
    }

    public Uri getUrl() {
        return Uri.parse(mUrl);
    }
}
