/*
 * Abstract WebView setup step with a factory; getInstance returns a new WebViewHandlerFroyo on
 * every call.
 */
package com.tech.freak.rss.webview;

import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

public abstract class WebViewHandler {

    public static WebViewHandler getInstance() {
        return new WebViewHandlerFroyo();
    }

    public abstract void configure(FragmentActivity fragmentActivity,
            WebView webView);
}
