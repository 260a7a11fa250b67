// A stand-in for the Google Mobile Ads SDK (play-services-ads) InterstitialAd: show() reports shown, then dismissed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MainThread;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, com.google.android.gms.ads.AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        // Any non-empty ad unit id loads, while the real SDK can also fail for no fill.
        MainThread.post(() -> {
            if (MainThread.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.missingAdUnitIdError());
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void show(Activity activity) {
        showFullScreen(activity, null);
    }
}
