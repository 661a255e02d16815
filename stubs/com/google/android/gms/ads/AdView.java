// Stand-in for Google Mobile Ads' AdView (not served; an ad service): a plain view that layouts can
// hold. It asks for no ad and uses no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here; Google's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is asked for, so the listener is never called. */
    public void setAdListener(AdListener adListener) {
    }
}
