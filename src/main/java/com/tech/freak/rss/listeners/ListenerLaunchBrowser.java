/*
 * Click listener that opens the URL given at construction in a browser, using the clicked view's
 * context.
 */
package com.tech.freak.rss.listeners;

import android.view.View;

import com.tech.freak.rss.Utils;

public class ListenerLaunchBrowser implements View.OnClickListener {

    String mUrl;

    public ListenerLaunchBrowser(String url) {
        super();
        mUrl = url;
    }

    @Override
    public void onClick(View v) {
        Utils.launchBrowser(v.getContext(), mUrl);
    }
}
