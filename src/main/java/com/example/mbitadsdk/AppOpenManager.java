/*
 * Loads and shows an app-open ad when the process as a whole comes to the foreground. The
 * constructor registers for activity callbacks, which track the last started activity, and for
 * process lifecycle events, whose ON_START calls showAdIfAvailable. It then starts the first load.
 * isLoadingAd blocks overlapping requests, appOpenAd holds at most one loaded ad, and isShowingAd
 * blocks stacked shows. An ad is shown only when the application's appOpenResumeStatus is "1" and
 * an ad is ready. Otherwise another load is requested.
 */
package com.example.mbitadsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.zipscreenlock.MyApplication;

import java.util.Date;
import java.util.Objects;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * This is the activity the ad is shown over. It is not replaced while an ad is showing, so
     * activities started during a show do not change it.
     */
    private Activity currentActivity;
    private AppOpenAd appOpenAd = null;
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load, set in the load callback.
     */
    public long loadTime = 0;
    private MyApplication myApplication;

    /**
     * Constructor.
     */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // ProcessLifecycleOwner reports ON_START once for the app as a whole rather than for each
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Loading at construction gives an ad a chance to be ready by the first foreground.
        loadAd(myApplication);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.i("", "onStart AppOpen Call");
        showAdIfAvailable();

    }

    /**
     * Request an ad.
     */
    private void loadAd(Context context) {
        // Skips the request when one is already in flight or an ad is already held, so at most one
        // ad is loaded at a time.
        if (!isLoadingAd && !isAdAvailable()) {
            String appOpenAdId = MyApplication.Companion.getInstance().appOpenAdId;

            // The flag is set before the asynchronous call, so a second call made before either
            // callback arrives returns early.
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(context, appOpenAdId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                        onAppOpenAdLoaded(appOpenAd);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("AppOpenResume", "onAdFailedToLoad");
                    AppLogger.logDebug("AppOpenAdManager", loadAdError.getMessage());
                    // Clearing the flag lets the next foreground's call to loadAd try again.
                    isLoadingAd = false;
                }

                // A plain helper called from onAdLoaded, not an override of the load callback.
                public void onAppOpenAdLoaded(AppOpenAd appOpenAd) {
                    AppLogger.logDebug("AppOpenAdManager", "Ad was loaded.");
                    Log.i("AppOpenResume", "onAdLoaded");
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    isLoadingAd = false;
                    loadTime = (new Date()).getTime();
                }


            });
        }
    }


    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    private void showAdIfAvailable() {


        // Objects.equals treats a null status as not matching instead of throwing.
        if (Objects.equals(MyApplication.Companion.getInstance().appOpenResumeStatus, "1")) {
            if (!isShowingAd && isAdAvailable()) {
                // The flag is set before show, so another ON_START during the show goes to the
                // else branch, which asks loadAd. loadAd returns early because an ad is still
                // held.
                isShowingAd = true;
                Log.i("AppOpenResume", "Will show ad.");
                Log.i("AppOpenResume", "Suitable Place For Display AppOpen Ads");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                // After a dismissal the next ad is requested straight away, so one
                                // may be ready by the next foreground.
                                isShowingAd = false;
                                loadAd(myApplication);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                                // With the reference cleared and the showing flag dropped, the next
                                // foreground may request and show a new ad.
                                appOpenAd = null;
                                isShowingAd = false;
                                Log.i("AppOpenResume", "onAdFailedToShowFullScreenContent " + adError.getMessage());

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.i("onAdShowedFullScreenContent ", "");
                                isShowingAd = true;
                            }
                        };
                try {
                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(currentActivity);
                } catch (Exception e) {
                    // Only the flag is dropped and appOpenAd is kept, so the next ON_START tries
                    // to show the same ad again.
                    isShowingAd = false;
                }
            } else {
                loadAd(myApplication);
            }
        } else {
            loadAd(myApplication);
        }
    }
}
