// Stand-in for the Google Mobile Ads SDK (not served by a registry here): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Empty here, unlike the SDK, which starts its services.
     */
    public static void initialize(Context context, String appId) {
    }
}
