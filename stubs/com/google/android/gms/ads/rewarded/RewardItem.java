// A stand-in for the Google Mobile Ads SDK (play-services-ads) RewardItem.
package com.google.android.gms.ads.rewarded;

/**
 * The real interface also has getAmount and getType.
 */
public interface RewardItem {
}
