/*
 * Static helper that shares one ad request and holds at most one interstitial and one rewarded ad
 * for the whole app. Banners load straight from the shared request. The interstitial object is
 * created by loadInterstitial, and showInterstitial requests an ad into it.
 * showInterstitialWhenReady displays the interstitial if it is loaded, then sets a close listener
 * that requests the next one. For rewarded ads, loadRewardedAd creates and loads the ad, and
 * showRewardedAd shows the held ad once it is loaded, or loads one and calls itself again from the
 * load callback.
 */
package com.bravirel.base.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdManager {

    private static final String TAG = AdManager.class.getSimpleName();


    /**
     * Built once in the static block and reused by banner and interstitial requests; rewarded
     * loads build their own request.
     */
    private static final AdRequest adRequest;

    /**
     * Replaced on every loadInterstitial call and null until the first one.
     */
    private static InterstitialAd interstitialAd;
    /**
     * Null until loadRewardedAd runs; showRewardedAd uses null to decide whether to load first.
     */
    @Nullable
    private static RewardedAd rewardedAd;


    static {
        adRequest = new AdRequest.Builder().build();
    }


    private AdManager() {
        // Prevent from instantiation
    }


    public static void loadBanner(@NotNull final AdView mAdView) {
        mAdView.loadAd(adRequest);
    }


    public static void loadInterstitial(@NotNull final Context context,
                                        @NotNull final String interstitialId) {
        // Only creates the ad object and sets its unit id; the ad itself is requested in
        // showInterstitial.
        interstitialAd = new InterstitialAd(context);

        if (interstitialAd != null) {
            interstitialAd.setAdUnitId(interstitialId);
        }
    }


    public static void loadRewardedAd(@NotNull final Context context,
                                      @NotNull final String admobRewardedId,
                                      @NotNull final RewardedAdLoadCallback adLoadCallback) {
        rewardedAd = new RewardedAd(context, admobRewardedId);

        if (rewardedAd != null) {
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }

    /**
     * Requests an ad into the held interstitial, or creates the object if none exists; nothing is
     * displayed here.
     */
    public static void showInterstitial(@NotNull final Context context,
                                        @NotNull final String interstitialId) {
        if (interstitialAd != null) {
            interstitialAd.loadAd(adRequest);
        } else {
            // On this path the object is only created, so a later call makes the actual request.
            loadInterstitial(context, interstitialId);
        }
    }


    /**
     * Shows the interstitial if it has loaded
     */
    public static void showInterstitialWhenReady(@NotNull final Context context,
                                                 @NotNull final String interstitialId) {
        // With no object yet, it is created and then requested at once; loading is asynchronous,
        // so isLoaded below is still false on this call.
        if (interstitialAd == null) {
            loadInterstitial(context, interstitialId);

            showInterstitial(context, interstitialId);
        }

        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d(TAG, "The interstitial wasn't loaded yet.");
        }

        if (interstitialAd != null) {
            // The listener is replaced on each call, and closing the ad requests a fresh one so
            // the next call can show it without waiting.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    showInterstitial(context, interstitialId);
                }
            });
        }
    }


    public static void showRewardedAd(@NotNull final Activity activityContext,
                                      @NotNull final String admobRewardedId,
                                      @NotNull final RewardedAdCallback adCallback) {
        // Read into a local so the null check and the calls below act on the same object.
        RewardedAd rewardedAd = AdManager.rewardedAd;

        if (rewardedAd != null) {
            // A held ad that has not finished loading is skipped, and no new load starts.
            if (rewardedAd.isLoaded()) {
                rewardedAd.show(activityContext, adCallback);
            }
        } else {
            // The callback re-enters this method, which now finds the field set and shows the ad
            // if it is loaded.
            loadRewardedAd(activityContext, admobRewardedId, new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    showRewardedAd(activityContext, admobRewardedId, adCallback);
                }
            });
        }
    }
}
