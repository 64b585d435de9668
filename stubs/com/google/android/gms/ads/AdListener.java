// Stand-in for the Google Mobile Ads SDK (not served by a registry here): interstitial events.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Called when a shown interstitial closes.
     */
    public void onAdClosed() {
    }
}
