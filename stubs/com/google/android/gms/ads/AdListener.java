// Stand-in for Google Mobile Ads' AdListener (not served; an ad service): the ad events, each doing
// nothing until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
