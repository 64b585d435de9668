// Stand-in for the Google Mobile Ads SDK (not served by a registry here): an earned reward.
package com.google.android.gms.ads.rewarded;

/**
 * No getAmount or getType here, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
