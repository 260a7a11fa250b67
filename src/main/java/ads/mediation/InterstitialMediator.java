/*
 * Loads full-screen interstitial ads from the Google Mobile Ads SDK and the Facebook Audience
 * Network and later shows whichever one is ready. The constructor starts loading at once, choosing
 * a network from mediationType. Load callbacks store the ready ad in admobAd or fbAd, and a failed
 * load can start the other network or another Google unit. isAdsAvailable and show read those
 * fields with the same priority rules. Dismissal and show-failure callbacks clear the ad, set the
 * application-wide interstitialStatus and call AdCallback.onDismissed, so the caller continues the
 * same way whether or not an ad appeared.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.zipscreenlock.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import nativeads.AdStateStore;

/**
 * One instance holds at most one loaded ad per network and starts no new load after a dismissal,
 * so a fresh ad needs another load call or a new instance.
 */
public class InterstitialMediator {

    private static final String TAG = "IntMediation";

    /**
     * adUnitId is the Google unit used by the next load and by the state-store calls;
     * originalAdUnitId keeps the constructor value so the fallback path can switch back to it
     * after trying adxAdUnitId.
     */
    private String adUnitId,originalAdUnitId,adxAdUnitId,fbPlacementId;
    /**
     * Non-null only from a successful load until the ad is dismissed or fails to show; show and
     * isAdsAvailable treat null as "no Google ad ready".
     */
    private com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * Replaced by each loadFacebookAd call and set to null after dismissal; readiness is read
     * through isAdLoaded and isAdInvalidated, not from a callback.
     */
    private com.facebook.ads.InterstitialAd fbAd;
    private Context context;

    private AdCallback callback;
    /**
     * Values used here: 0 Google only, 1 Facebook only, 2 Google then Facebook, 3 Facebook then
     * Google, 4 show nothing. loadAdmobWithFallback sets it to -1 after one retry, which matches
     * no case in the mode "0" switches.
     */
    private int mediationType;

    private String logTag = "IntMediation";

    MediationListener listener = new MediationListener() {};

    /**
     * Holds the result of the last isAdsAvailable call; branches that assign nothing leave the
     * earlier value in place.
     */
    public boolean adAvailable = false;
    /**
     * Selects between two loading schemes: "0" picks between the two networks, "1" picks between
     * two Google unit ids. The constructor sets it to "0".
     */
    private String mode;

    /**
     * Loading starts inside the constructor, so the instance should be built early enough for the
     * ad to arrive before show. The callback must be non-null because every no-ad path of show
     * calls it.
     */
    public InterstitialMediator(@NonNull Context context, String admobAdUnitId, String fbPlacementId, String adxAdUnitId, int mediationType, @NonNull AdCallback callback) {
        this.context = context;
        this.adUnitId = admobAdUnitId;
        this.originalAdUnitId = admobAdUnitId;
        this.adxAdUnitId = adxAdUnitId;
        this.fbPlacementId = fbPlacementId;
        this.mediationType = mediationType;
        this.callback = callback;
        this.mode = "0";

        Log.d(TAG, "Mediation Flag : " + mediationType);

        if (mode.equalsIgnoreCase("0")) {
            // Types 0 and 2 start with Google and types 1 and 3 start with Facebook. The second
            // network is tried only later, from the first network's failure callback.
            switch (mediationType) {
                case 0: // Admob Only
                case 2: // Admob first, FB on failure
                    loadAdmobAd();
                    Log.e("LOAD_AD_Mediation", "LoadInterstitialAd");
                    break;
                case 1: // FB only
                case 3: // FB first, Admob on failure
                    loadFacebookAd();
                    Log.e("LOAD_AD_Mediation", "LoadInterstitialAdFB");
                    break;
                // Any other value, including 4, starts no load, so nothing becomes available.
                default:
                    break;
            }
        } else if (mode.equalsIgnoreCase("1")) {
            // Both types use the same loader and differ only in the first unit. For example, type
            // 3 loads adxAdUnitId first, and a failure then retries originalAdUnitId.
            switch (mediationType) {
                case 0: // our Admob unit
                case 2:
                    adUnitId = this.originalAdUnitId;
                    loadAdmobWithFallback();
                    break;
                case 1: // Adx unit
                case 3:
                    adUnitId = this.adxAdUnitId;
                    loadAdmobWithFallback();
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Sends one asynchronous request for adUnitId and returns at once. The outcome arrives in the
     * callback below, which stores the ad in admobAd or starts the Facebook fallback.
     */
    public void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.i(logTag, adError.getMessage());
                        admobAd = null;

                        Log.d(TAG, "Admob onAdFailedToLoad : " + mediationType);

                        // Only type 2 falls back to Facebook. For type 3 this load is already the
                        // fallback started by Facebook's onError, so stopping here keeps the two
                        // networks from calling each other in a loop.
                        if (mediationType == 2) {
                            loadFacebookAd();
                        }

                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        admobAd = ad;

                        // AdValue reports revenue in micros of the currency unit, so a valueMicros
                        // of 12500 means 0.0125. The network name comes from the adapter that
                        // served the ad.
                        admobAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                long valueMicros = adValue.getValueMicros();
                                String currency = adValue.getCurrencyCode();
                                int precision = adValue.getPrecision();

                                String mediationAdapterClassName = admobAd.getResponseInfo().getMediationAdapterClassName();

                                Bundle valueCurrencyPrecision = new Bundle();
                                valueCurrencyPrecision.putLong("valuemicros", valueMicros);
                                valueCurrencyPrecision.putString("currency", currency);
                                valueCurrencyPrecision.putInt("precision", precision);
                                valueCurrencyPrecision.putString("adunitid", adUnitId);
                                valueCurrencyPrecision.putString("network", mediationAdapterClassName);
                            }
                        });

                        Log.i(logTag, "onAdLoaded");

                        // Uses the current adUnitId, so the record is keyed by the unit that
                        // actually loaded.
                        new AdUnitStateStore(context).markLoaded(adUnitId);

                        Log.d(TAG, "Admob OnAdLoaded");

                        // Installed at load time so it is already in place when show is called.
                        // Both ending paths clear admobAd, which makes isAdsAvailable report no
                        // Google ad until another load succeeds.
                        admobAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                admobAd = null;
                                // interstitialStatus is "0" while an interstitial is on screen and "1" once
                                // it is gone. Both the dismiss path and the show-failure path
                                // reset it.
                                MyApplication.Companion.getInstance().interstitialStatus = "1";
                                new AdUnitStateStore(context).markClosed(adUnitId);
                                callback.onDismissed();
                                Log.d(TAG, "Admob onAdClosed");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                admobAd = null;
                                // A show failure is logged as an analytics event with an empty
                                // Bundle and then handled exactly like a dismissal.
                                MyApplication.Companion.getInstance().logEvent("int_onAdFailedToShowFullScreenContent", new Bundle());
                                MyApplication.Companion.getInstance().interstitialStatus = "1";
                                new AdUnitStateStore(context).markClosed(adUnitId);
                                callback.onDismissed();
                                Log.d(TAG, "Failed To Open Int");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                // Runs when the ad takes the screen; the matching reset to "1"
                                // happens in the two callbacks above.
                                MyApplication.Companion.getInstance().interstitialStatus = "0";
                                Log.d(TAG, "Int Ads Open");
                            }

                        });

                    }
                }
        );
    }


    /**
     * Destroys any earlier Facebook ad before creating a new one, so only one instance is held and
     * the old listener stops mattering.
     */
    public void loadFacebookAd() {

        if (fbAd != null) {
            fbAd.destroy();
            fbAd = null;
        }
        fbAd = new com.facebook.ads.InterstitialAd(context, fbPlacementId);

        InterstitialAdListener fbAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Mirrors onAdShowedFullScreenContent on the Google path, so interstitialStatus
                // reads the same whichever network is on screen.
                MyApplication.Companion.getInstance().interstitialStatus = "0";
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                Log.d(TAG, "FB onInterstitialDismissed");

                // Facebook placements are recorded in AdStateStore, while Google units use
                // AdUnitStateStore.
                new AdStateStore(context).markClosed(fbPlacementId);

                MyApplication.Companion.getInstance().interstitialStatus = "1";

                // Destroying and clearing fbAd makes the later readiness checks false, so show
                // calls onDismissed instead of reusing a dismissed ad.
                fbAd.destroy();
                fbAd = null;
                callback.onDismissed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.d(TAG, "FB onError");

                // Only type 3 falls back to Google. For type 2 Facebook is already the fallback,
                // and Google's failure handler only reaches this loader for type 2.
                if (mediationType == 3) {
                    loadAdmobAd();
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed

                new AdStateStore(context).markLoaded(fbPlacementId);

                Log.d(TAG, "FB onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // The listener is attached through the load config. loadAd is asynchronous, so readiness
        // shows up later through isAdLoaded rather than a return value.
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = fbAd.buildLoadAdConfig()
                .withAdListener(fbAdListener)
                .build();

        fbAd.loadAd(loadAdConfig);

    }


    /**
     * Used by mode "1" to try two Google unit ids in turn. For example, with type 2 a failure on
     * originalAdUnitId switches adUnitId to adxAdUnitId and loads again.
     */
    public void loadAdmobWithFallback() {
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        Log.i(logTag, adError.getMessage());
                        admobAd = null;

                        Log.d(TAG, "Admob onAdFailedToLoad : " + mediationType);

                        // After the retry is issued, the type becomes -1. The retried request's
                        // failure arrives later in a new callback, where -1 matches neither
                        // branch, so at most one retry happens.
                        if (mediationType == 2) {
                            adUnitId = adxAdUnitId;
                            Log.d(TAG, "Admob onAdFailedToLoad Call Adx : " + adUnitId);

                            loadAdmobWithFallback();
                            mediationType = -1;
                        } else if (mediationType == 3) {
                            // Type 3 started on adxAdUnitId, so its one retry goes back to the
                            // constructor's unit.
                            adUnitId = originalAdUnitId;

                            Log.d(TAG, "Admob onAdFailedToLoad Call Our Admob : " + adUnitId);

                            loadAdmobWithFallback();
                            mediationType = -1;
                        }

                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                        admobAd = ad;
                        Log.i(logTag, "onAdLoaded");

                        // After a fallback, adUnitId holds the retried unit, so the loaded mark
                        // goes to the unit that served the ad.
                        new AdUnitStateStore(context).markLoaded(adUnitId);

                        Log.d(TAG, "Admob OnAdLoaded");

                        admobAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                long valueMicros = adValue.getValueMicros();
                                String currency = adValue.getCurrencyCode();
                                int precision = adValue.getPrecision();

                                String mediationAdapterClassName = admobAd.getResponseInfo().getMediationAdapterClassName();

                                Bundle valueCurrencyPrecision = new Bundle();
                                valueCurrencyPrecision.putLong("valuemicros", valueMicros);
                                valueCurrencyPrecision.putString("currency", currency);
                                valueCurrencyPrecision.putInt("precision", precision);
                                valueCurrencyPrecision.putString("adunitid", adUnitId);
                                valueCurrencyPrecision.putString("network", mediationAdapterClassName);
                            }
                        });

                        // Same ending behaviour as loadAdmobAd: admobAd is cleared,
                        // interstitialStatus is reset and the callback fires for both dismissal
                        // and show failure.
                        admobAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                admobAd = null;
                                MyApplication.Companion.getInstance().interstitialStatus = "1";
                                // Reads adUnitId when the ad closes, which is the unit of the last
                                // load request.
                                new AdUnitStateStore(context).markClosed(adUnitId);
                                callback.onDismissed();
                                Log.d(TAG, "Admob onAdClosed");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                admobAd = null;
                                MyApplication.Companion.getInstance().logEvent("int_onAdFailedToShowFullScreenContent", new Bundle());
                                MyApplication.Companion.getInstance().interstitialStatus = "1";
                                new AdUnitStateStore(context).markClosed(adUnitId);
                                callback.onDismissed();
                                Log.d(TAG, "Failed To Open Int");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                MyApplication.Companion.getInstance().interstitialStatus = "0";
                                Log.d(TAG, "Int Ads Open");
                            }

                        });


                    }
                }
        );

    }


    /**
     * Shows the ad that the current type prefers. Where none is ready, onDismissed is called
     * directly so the caller's flow goes on as if an ad had closed.
     */
    public void show(Activity activity) {

        Log.d(TAG, "Mediation Tag in Show : " + mediationType);

        // Without a context no ad can have been loaded, so the caller is released at once.
        if (context == null) {
            callback.onDismissed();
            return;
        }

        if (mode.equalsIgnoreCase("0")) {
            switch (mediationType) {
                case 0: {

                    if (admobAd != null) {
                        admobAd.show(activity);
                    } else {
                        callback.onDismissed();
                    }
                }
                break;

                case 1: {
                    // Starts as true, so if isAdLoaded throws, the show attempt below decides, and
                    // its catch calls onDismissed.
                    boolean fbAdReady = true;
                    try {
                        fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Condition checking and if false then show ads using delegate callback...
                        if (fbAdReady) {
                            // A loaded Facebook ad can still be invalidated, and such an ad is
                            // skipped rather than shown.
                            fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (fbAdReady) {
                            fbAd.show();
                        } else {
                            callback.onDismissed();
                        }

                        // Returning here skips the break; only an exception from show or the
                        // callback reaches the catch, which releases the caller.
                        return;
                    } catch (Exception e) {
                        callback.onDismissed();
                        e.printStackTrace();
                    }
                }
                break;
                // Type 2 prefers a loaded Google ad and checks Facebook only when admobAd is null,
                // matching its load order.
                case 2: {
                    if (admobAd == null) {
                        boolean fbAdReady = true;
                        try {
                            fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Condition checking and if false then show ads using delegate callback...
                            if (fbAdReady) {
                                fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (fbAdReady) {
                                fbAd.show();
                            } else {
                                callback.onDismissed();
                            }

                            return;
                        } catch (Exception e) {
                            callback.onDismissed();
                            e.printStackTrace();
                        }
                    } else {
                        admobAd.show(activity);
                    }

                }
                break;


                // Type 3 prefers a ready Facebook ad and uses a loaded Google ad only when
                // Facebook is not ready.
                case 3: {
                    boolean fbAdReady = true;
                    try {
                        fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Condition checking and if false then show ads using delegate callback...
                        if (fbAdReady) {
                            fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (fbAdReady) {
                            fbAd.show();
                        } else
                        {

                            if (admobAd != null) {
                                admobAd.show(activity);
                            } else {
                                callback.onDismissed();
                            }
                        }

                        return;
                    } catch (Exception e) {
                        callback.onDismissed();
                        e.printStackTrace();
                    }
                }
                break;

                // Type 4 never shows an ad and releases the caller immediately.
                case 4:
                    callback.onDismissed();
                    break;

            }

        } else if (mode.equalsIgnoreCase("1")) {
            // Mode "1" keeps only a Google ad, whichever unit served it, so mediationType is not
            // consulted.
            if (admobAd != null) {
                admobAd.show(activity);
            } else {
                callback.onDismissed();
            }
        }


    }

    /**
     * Recomputes availability with the same readiness checks and priorities that show uses, so
     * true means show should display an ad rather than call onDismissed. The value is stored in
     * adAvailable as well as returned.
     */
    public boolean isAdsAvailable() {
        Log.d(TAG, "isAdsAvailable Mediation Tag : " + mediationType);

        if (mode.equalsIgnoreCase("0")) {

            switch (mediationType) {
                case 0:
                    adAvailable = admobAd != null;
                    Log.d(TAG, "isAdsAvailable : " + adAvailable);
                    break;
                case 1: {
                    boolean fbAdReady = true;
                    try {
                        fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Condition checking and if false then show ads using delegate callback...
                        if (fbAdReady) {
                            fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        adAvailable = fbAdReady;
                    } catch (Exception e) {
                        adAvailable = false;
                        e.printStackTrace();
                    }

                    Log.d(TAG, "isAdsAvailable : " + adAvailable);
                }
                    break;

                case 2: {
                    if (admobAd != null) {
                        adAvailable = admobAd != null;
                    } else {
                        boolean fbAdReady = true;
                        try {
                            fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            // Condition checking and if false then show ads using delegate callback...
                            if (fbAdReady) {
                                fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            adAvailable = fbAdReady;
                        } catch (Exception e) {
                            adAvailable = false;
                        }
                    }


                    Log.d(TAG, "isAdsAvailable : " + adAvailable);
                }
                break;

                case 3: {
                    boolean fbAdReady = true;
                    try {
                        fbAdReady = (fbAd != null) && fbAd.isAdLoaded();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Condition checking and if false then show ads using delegate callback...
                        if (fbAdReady) {
                            fbAdReady = (fbAd != null) && !fbAd.isAdInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // True if either network is ready, since show for type 3 falls back from
                        // Facebook to Google.
                        adAvailable = fbAdReady || admobAd != null;
                    } catch (Exception e) {
                        adAvailable = false;
                    }

                    Log.d(TAG, "isAdsAvailable : " + adAvailable);
                }
                break;

                // Types such as 4 or -1 assign nothing, so the earlier value of adAvailable is
                // returned.
                default:
                    break;
            }

        } else if (mode.equalsIgnoreCase("1")) {
            // This branch only ever sets true. When admobAd is null, the earlier value of
            // adAvailable is returned unchanged.
            if (admobAd != null) {
                adAvailable = true;
            }
        }

        return adAvailable;
    }

}
