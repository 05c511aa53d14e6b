// Stand-in for the Google Mobile Ads SDK, not served here: only what MainActivity calls.
package com.google.android.gms.ads;

/** Receives an ad's events; only the close of an interstitial is told. */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
