/*
 * Builds a banner ad from one of two ad unit IDs and places it in an inflated container view that
 * callers fetch with getBannerView. The constructor reads a stored mediation group flag and a
 * numeric provider code, picks the unit ID, and only then calls loadBanner. Unsupported
 * combinations return early, and nothing is loaded. loadBanner sizes the container and posts the
 * load: group "0" goes to loadCollapsibleBanner and any other group to loadFallbackBanner. Each
 * load destroys the AdView from the previous load, and both listeners share adLoaded, adView and
 * adUnitId with this object.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.google.ads.mediation.admob.AdMobAdapter;

import com.example.zipscreenlock.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;

public class BannerAd {

    /**
     * Root of the inflated banner layout; getBannerView returns it, and it holds the container
     * that receives each loaded ad.
     */
    View bannerRoot;

    private Context context;
    private String adUnitId = null;
    private String defaultUnitId = null;
    private String adxUnitId = null;
    private String adMobUnitId = null;

    private boolean adLoaded = false;
    /**
     * Provider code parsed from the constructor string. loadFallbackBanner sets it to -1 after one
     * unit ID switch, so a second failure stops retrying.
     */
    private int adProvider = 0;
    /**
     * Last AdView made by either load method, destroyed at the start of the next load.
     */
    private AdView previousAd;

    /**
     * "0" routes loading to loadCollapsibleBanner; "1" passes the constructor and routes to
     * loadFallbackBanner.
     */
    private String mediationGroup = "0";

    AdView adView;
    AdSize adSize;
    private FrameLayout container;
    boolean collapsible = false;

    public BannerAd(Context context, String adMobUnitId, String adxUnitId, String adProvider, boolean collapsible) {
        this.context = context;
        this.defaultUnitId = adxUnitId;
        this.adUnitId = adMobUnitId;
        this.adMobUnitId = adMobUnitId;
        this.adxUnitId = adxUnitId;
        this.collapsible = collapsible;

        adLoaded = false;
        mediationGroup = PrefsHelper.getInstance(context).getString("tag_native_for_which_mediation_group", "0");
        try {
            this.adProvider = Integer.parseInt(adProvider);
        } catch (NumberFormatException nfe) {
            this.adProvider = 0;
            nfe.printStackTrace();
        }
        bannerRoot = LayoutInflater.from(this.context).inflate(R.layout.ad_mob_banner, null);
        container = bannerRoot.findViewById(R.id.admob_banner_container);
        Log.d("BannerAd", "flagForMediationGroup : " + mediationGroup);

        // In group "0", adUnitId keeps the adMobUnitId set above; codes other than 0 and 2 leave
        // the banner empty.
        if (mediationGroup.equalsIgnoreCase("0")) {
            if (this.adProvider == 0 || this.adProvider == 2) {
                Log.d("BannerAd", "LoadAdmobBanner : " + this.adProvider);

            } else {
                return;
            }
        } else if (mediationGroup.equalsIgnoreCase("1")) {

            // Codes 0 and 2 start with adMobUnitId and codes 1 and 3 with adxUnitId; for example,
            // "3" tries adxUnitId first and, on failure, retries with adMobUnitId.
            if (this.adProvider == 0 || this.adProvider == 2) {
                Log.d("BannerAd", "LoadAdmobBanner : " + this.adProvider);
                adUnitId = this.adMobUnitId;
            } else if (this.adProvider == 1 || this.adProvider == 3) {
                Log.d("BannerAd", "LoadFBBanner : " + this.adProvider);
                adUnitId = this.adxUnitId;
            } else {
                return;
            }
        } else {
            return;
        }
        loadBanner();
    }

    /**
     * Converts the container width to dp for an anchored adaptive size; before layout getWidth is
     * 0, so the display width is used instead. Example: 1080 px at density 2.75 gives 392.7,
     * truncated to 392 dp.
     */
    private AdSize computeAdSize() {
        //determine the screen width to use for the ad width
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = container.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Loads an ad of the size loadBanner computed. When collapsible is true, the request carries
     * the "collapsible" = "bottom" extra. A failure is only logged and counted, with no retry.
     */
    private void loadCollapsibleBanner() {

        try {

            // The view from this banner's previous load is destroyed before a new one is made.
            if (previousAd != null) {
                previousAd.destroy();
            }
            adView = new AdView(context);
            previousAd = adView;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adLoaded = false;
                    Log.d("BannerAd", "admob_banner_loadAdError" + loadAdError.getMessage());
                    MyApplication.Companion.getAnalytics().logEvent("admob_banner_failed", new Bundle());
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Log.d("BannerAd", "admob_banner_onAdClicked");
                    MyApplication.Companion.getAnalytics().logEvent("admob_banner_click", new Bundle());
                }

                @Override
                public void onAdLoaded() {
                    // The paid event listener is attached only after a load, and its handler does
                    // nothing.
                    adView.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(com.google.android.gms.ads.AdValue adValue) {
                        }
                    });
                    MyApplication.Companion.getAnalytics().logEvent("admob_banner_load", new Bundle());
                    adLoaded = true;
                    // Earlier views are removed so the container holds only the newly loaded ad.
                    container.removeAllViews();
                    container.addView(adView);
                    Log.d("BannerAd", "admob_banner_load");

                }
            });
            Log.d("BannerAd", "admob_banner_onAdClicked" + adUnitId);
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(adSize);

            AdRequest adRequest;
            if (collapsible) {
                Bundle extras = new Bundle();
                extras.putString("collapsible", "bottom");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                adRequest = new com.example.mbitadsdk.AdRequestFactory().createAdRequest(context);
            }
            adView.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a fixed BANNER-size ad. On failure, code 2 retries once with adxUnitId and code 3 once
     * with adMobUnitId. Setting adProvider to -1 before the recursive call means a failed retry
     * matches neither branch and ends the chain. Codes 0 and 1 never retry.
     */
    private void loadFallbackBanner() {

        try {

            if (previousAd != null) {
                previousAd.destroy();
            }
            adView = new AdView(context);
            previousAd = adView;

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    MyApplication.Companion.getAnalytics().logEvent("admob_banner_click", new Bundle());
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    adLoaded = false;
                    // The failed view is still held in previousAd, so the retry's load destroys
                    // it.
                    adView = null;
                    Log.d("BannerAd", "admob_banner_failed : " + loadAdError.getMessage());
                    if (adProvider == 2) {
                        MyApplication.Companion.getAnalytics().logEvent("admob_banner_failed", new Bundle());
                        adUnitId = adxUnitId;
                        Log.d("BannerAd", "Admob onAdFailedToLoad Call Adx : " + adUnitId);
                        adProvider = -1;
                        loadFallbackBanner();
                    } else if (adProvider == 3) {
                        MyApplication.Companion.getAnalytics().logEvent("adx_banner_failed", new Bundle());
                        adUnitId = adMobUnitId;
                        Log.d("BannerAd", "Admob onAdFailedToLoad Call Our Admob  : " + adUnitId);
                        adProvider = -1;
                        loadFallbackBanner();
                    }
                }

                @Override
                public void onAdLoaded() {
                    MyApplication.Companion.getAnalytics().logEvent("admob_banner_load", new Bundle());
                    adLoaded = true;
                    container.removeAllViews();
                    container.addView(adView);
                    Log.d("BannerAd", "admob_banner_load");
                }
            });
            adView.setAdUnitId(adUnitId);
            adView.setAdSize(AdSize.BANNER);

            adView.loadAd(new com.example.mbitadsdk.AdRequestFactory().createAdRequest(context));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the container height to the adaptive size's pixel height, then posts the load so it
     * runs after the current message on the container's thread. computeAdSize casts context to
     * Activity, so any exception here is only printed and no load is posted.
     */
    public void loadBanner() {
        try {
            adSize = computeAdSize();
            // The cast requires the container's layout params to be LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
            params.height = adSize.getHeightInPixels(context);
            container.setLayoutParams(params);

            container.post(new Runnable() {
                @Override
                public void run() {
                    if (mediationGroup.equalsIgnoreCase("0")) {
                        loadCollapsibleBanner();
                    } else {
                        Log.d("BannerAd", "loadBannerAdWithGroupOne : Call");
                        loadFallbackBanner();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches the root from any current parent first, so the same view can be added to a new
     * parent without addView's already-has-a-parent exception.
     */
    public View getBannerView() {
        try {
            if (bannerRoot.getParent() != null) {
                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
            }
            return bannerRoot;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bannerRoot;
    }

}
