package com.tech.freak.rss.data;

import android.net.Uri;

import java.io.Serializable;

/**
 * An image of an item. The Uri is kept as a String, since it travels inside the Serializable
 * RSSItem; a width and height of 0 mean the size is not known.
 */
public class MediaThumbnail implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mUrl;
    private final int mWidth;
    private final int mHeight;

    public MediaThumbnail(Uri url, int width, int height) {
        mUrl = url.toString();
        mWidth = width;
        mHeight = height;
    }

    public Uri getUrl() {
        return Uri.parse(mUrl);
    }
}
