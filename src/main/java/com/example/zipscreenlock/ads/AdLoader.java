package com.example.zipscreenlock.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.example.mbitadsdk.AdRequestFactory;
import com.example.zipscreenlock.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.mediation.AdCallback;

/**
 * Loads a rewarded ad as soon as it is created and shows it on the given activity once loaded,
 * unless the user closed the waiting sheet meanwhile (MyApplication.isAdShowCancelled). The
 * callback hears onAdLoaded, onAdShown, onAdCompleted when the reward is earned and onAdDismissed
 * when the ad closes, or onAdFailed when no ad can be loaded or shown. When the ad is gone,
 * app-open ads are allowed again.
 */
public class AdLoader {
    private static final String TAG = "RewardedAdLoader";

    private final Context context;
    private final AdCallback callback;

    /**
     * Loading starts here; the caller only keeps the callback and waits.
     */
    public AdLoader(Context context, String adUnitId, AdCallback callback) {
        this.context = context;
        this.callback = callback;
        // Cleared on every new load, so an earlier cancelled sheet does not hide this ad.
        MyApplication.Companion.getInstance().isAdShowCancelled = false;
        RewardedAd.load(context, adUnitId, new AdRequestFactory().createAdRequest(context), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                callback.onAdLoaded();
                // onAdLoaded fires before show(), which may still drop the ad.
                show(rewardedAd);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "onAdFailedToLoad " + loadAdError.getMessage());
                callback.onAdFailed();
            }
        });
    }

    private void show(RewardedAd rewardedAd) {
        MyApplication application = MyApplication.Companion.getInstance();
        // A cancelled sheet, a non-activity context or a finishing activity drops the ad with no
        // further callback; app-open ads are only allowed again.
        if (application.isAdShowCancelled || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            application.appOpenResumeStatus = "1";
            return;
        }
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Set before the callback, so app-open ads are already allowed when the caller
                // reacts.
                application.appOpenResumeStatus = "1";
                callback.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d(TAG, "onAdFailedToShowFullScreenContent " + adError.getMessage());
                application.appOpenResumeStatus = "1";
                callback.onAdFailed();
            }
        });
        // onAdCompleted fires when the reward is earned, apart from onAdDismissed, which fires
        // when the ad closes.
        rewardedAd.show((Activity) context, rewardItem -> callback.onAdCompleted());
    }
}
