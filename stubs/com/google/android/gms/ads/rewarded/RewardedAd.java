// Stand-in for the Google Mobile Ads SDK (not served by a registry here): a rewarded ad whose load
// completes at once. A shown ad is used up and closes at once, without a reward unless a test has
// called grantRewardOnNextShow.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {

    private static boolean rewardOnNextShow;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * For tests only: the next shown ad grants its reward before it closes.
     */
    public static void grantRewardOnNextShow() {
        rewardOnNextShow = true;
    }

    /**
     * Calls back before returning, where the SDK loads asynchronously and calls back after the
     * load ends.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loaded = true;
        callback.onRewardedAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        loaded = false;
        if (rewardOnNextShow) {
            rewardOnNextShow = false;
            callback.onUserEarnedReward(new RewardItem() {
            });
        }
        callback.onRewardedAdClosed();
    }
}
