/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the callbacks an ad
 * reports to the app. Every method does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
