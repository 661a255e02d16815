/*
 * Sets up the WebView for an item's HTML. Pages that name no charset are read as UTF-8, the normal
 * layout algorithm is used, and built-in zoom controls are turned on.
 */
package com.tech.freak.rss.webview;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Prepares the WebView that shows an item's HTML description.
 */
public class WebViewHandlerFroyo extends WebViewHandler {

    @Override
    public void configure(FragmentActivity fragmentActivity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBuiltInZoomControls(true);
    }
}
