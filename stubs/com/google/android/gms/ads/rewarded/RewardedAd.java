// A stand-in for the Google Mobile Ads SDK (play-services-ads) RewardedAd: show() reports shown, grants
// the reward, then reports dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MainThread;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback callback) {
        MainThread.post(() -> {
            if (MainThread.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.missingAdUnitIdError());
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The reward comes just before dismissal with no viewing, while the real SDK grants it
        // once the user finishes the ad.
        showFullScreen(activity, () -> listener.onUserEarnedReward(new RewardItem() { }));
    }
}
