// Stand-in for the Google Mobile Ads SDK (not served by a registry here): rewarded load events.
package com.google.android.gms.ads.rewarded;

public class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }
}
