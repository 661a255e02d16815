/*
 * Serves as an Html.ImageGetter. On a cache miss, getDrawable starts a background task and returns
 * null at once, so the caller gets no image on that call. The task opens the URL, decodes the
 * stream into a BitmapDrawable and stores it in the shared cache under the same source string.
 * Back on the main thread, it sets the image only when the given view is an ImageView.
 */
package com.tech.freak.rss.data;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Gives the image of a URL: at once from UrlImageCache when it was loaded before, otherwise it is
 * fetched off the main thread, kept in the cache and shown in the view.
 */
public class URLImageParser implements Html.ImageGetter {
    private static final String TAG = URLImageParser.class.getSimpleName();

    private final View mView;
    private final Context mContext;

    public URLImageParser(View view, Context context) {
        mView = view;
        mContext = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        BitmapDrawable cached = UrlImageCache.getInstance().get(source);
        if (cached == null) {
            // The cache is filled only when a download finishes, so asking for the same source
            // again before then starts a second download.
            new ImageGetterAsyncTask().execute(source);
        }
        return cached;
    }

    private class ImageGetterAsyncTask extends AsyncTask<String, Void, BitmapDrawable> {

        @Override
        protected BitmapDrawable doInBackground(String... params) {
            try {
                InputStream is = new URL(params[0]).openStream();
                try {
                    BitmapDrawable drawable = new BitmapDrawable(mContext.getResources(),
                            BitmapFactory.decodeStream(is));
                    UrlImageCache.getInstance().put(params[0], drawable);
                    return drawable;
                } finally {
                    // Closed in finally, so the stream is released whether decoding succeeds or
                    // throws.
                    is.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error while loading image " + params[0], e);
                // On failure nothing is cached and onPostExecute skips the null, so a later call
                // for the same source tries again.
                return null;
            }
        }

        @Override
        protected void onPostExecute(BitmapDrawable result) {
            if (result != null && mView instanceof ImageView) {
                ((ImageView) mView).setImageDrawable(result);
            }
        }
    }
}
