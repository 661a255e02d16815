/*
 * Maps URL strings to BitmapDrawable images in one shared table, created when the class loads and
 * reached through getInstance.
 */
package com.tech.freak.rss.data;

import android.graphics.drawable.BitmapDrawable;

public final class UrlImageCache extends SoftReferenceHashTable<String, BitmapDrawable> {
	
	private static UrlImageCache mInstance = new UrlImageCache();
	
	public static UrlImageCache getInstance() {
		return mInstance;
	}
	
	private UrlImageCache(){}
}
