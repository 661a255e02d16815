/*
 * A mutable holder for one feed entry. Setters fill its link, title, description, date and
 * thumbnails, and screens and row adapters read them back.
 */
package com.tech.freak.rss.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One entry of a feed. It is Serializable so that it travels in a Bundle to FragmentNewsItem.
 */
public class RSSItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String mLink;
    private String mTitle;
    private String mDescription;
    /**
     * May stay null. The row adapter then shows an empty date line.
     */
    private Date mPubDate;
    /**
     * Final and created with the item, so getThumbnails never gives null. An item with no images
     * gives an empty list.
     */
    private final List<MediaThumbnail> mThumbnails = new ArrayList<MediaThumbnail>();

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public Date getPubDate() {
        return mPubDate;
    }

    public void setPubDate(Date pubDate) {
        mPubDate = pubDate;
    }

    /**
     * Returns the item's own list, not a copy, so changes made by a caller reach the item.
     */
    public List<MediaThumbnail> getThumbnails() {
        return mThumbnails;
    }

    public void addThumbnail(MediaThumbnail thumbnail) {
        mThumbnails.add(thumbnail);
    }
}
