// Stand-in for the ad library's class (not served by any registry here): see README.
package com.google.android.gms.ads;

/** What an interstitial tells its owner; the stand-in never loads an ad, so it tells nothing. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
