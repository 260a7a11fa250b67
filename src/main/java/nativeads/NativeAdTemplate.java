/*
 * Loads one native ad into a view for a caller-given source code and falls back to another ad id
 * or a house ad when loading fails. A stored mediation flag chooses between the Google Mobile Ads
 * loader and the Facebook ads SDK. The constructor picks the path and starts loading at once. Each
 * load method inflates a fresh layout into adView, and its async callbacks fill that view and
 * report event names to the NativeAdCallback. adSource and currentAdId are shared state that the
 * fallback path rewrites between attempts, and getAdView returns whatever adView holds at call
 * time.
 */
package nativeads;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mbitadsdk.AdRequestFactory;
import com.example.mbitadsdk.PrefsHelper;
import com.example.mbitadsdk.nativetemplates.TemplateViewForHome;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAd;

import app.theme.ThemeStyle;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;

import houseads.HouseAdBinder;

import com.example.zipscreenlock.R;

/**
 * One instance serves a single load request; most of its fields are written from SDK callbacks, so
 * their values depend on which callbacks have already run.
 */
public class NativeAdTemplate {
    Context context;
    String fbAdId;
    /**
     * Source code from the caller: 0 and 2 start with the AdMob id, while 1 and 3 start with the
     * Adx id or the Facebook ad, depending on the mediation flag. Any other value loads nothing,
     * and the fallback path sets it to -1 once a retry has begun.
     */
    int adSource;
    /**
     * Root view handed out by getAdView; each load method and each house-ad fallback overwrites
     * it, and it stays null if the constructor loaded nothing.
     */
    View adView;
    TemplateViewForHome templateView;
    private NativeAdCallback listener;
    private NativeAdLayout adLayout;
    private LinearLayout adContainer;
    private String mediationFlag;
    private NativeBannerAd fbNativeBannerAd;
    /**
     * Id used by the next Google loader; it starts as the AdMob id and is switched to the other id
     * before a retry, and the click and load event names compare it with adxAdId.
     */
    String currentAdId;
    private String admobAdId,adxAdId;

    /**
     * Whether an AdMob native ad has been loaded by {@link #loadAdmobAd()}.
     */
    public boolean adLoaded;

    public NativeAdTemplate(final Context context, int adSource,String admobAdId,String fbAdId,String adxAdId, NativeAdCallback listener) {
        this.context = context;
        this.adLoaded = false;
        this.adSource = adSource;
        this.admobAdId = admobAdId;
        this.currentAdId = admobAdId;
        this.adxAdId = adxAdId;
        this.fbAdId = fbAdId;
        this.listener = listener;
        // The flag defaults to "0" when unset. "0" loads AdMob or the Facebook ad with a single
        // backup, "1" loads through loadAdmobWithFallback, and any other value loads nothing,
        // leaving adView null.
        mediationFlag = PrefsHelper.getInstance(context).getString("tag_native_for_which_mediation_group","0");
        Log.d("NativeAdsTmplt" ,"flagForMediationGroup : " + mediationFlag);

        if (!mediationFlag.equalsIgnoreCase("0")){
            if (mediationFlag.equalsIgnoreCase("1")){

                if (this.adSource == 0 || this.adSource == 2){
                    Log.d("NativeAdsTmplt" ,"AdmobNative : " + adSource);
                    currentAdId = this.admobAdId;
                    // For source 2 a failed AdMob load retries once with the Adx id; for source 0
                    // it goes straight to the house ad.
                    loadAdmobWithFallback();
                }else if (this.adSource == 1 || this.adSource == 3){
                    Log.d("NativeAdsTmplt" ,"AdxNative : " + adSource);
                    currentAdId = this.adxAdId;
                    // Both sources use the Google loader with the Adx id rather than the Facebook
                    // SDK; source 3 retries with the AdMob id on failure, source 1 falls to the
                    // house ad.
                    loadAdmobWithFallback();
                }else {
                    Log.d("NativeAdsTmplt" ,"Our Native : " + adSource);
                }
            }
        }else {
            if (this.adSource == 0 || this.adSource == 2){
                Log.d("NativeAdsTmplt" ,"AdmobNative : " + adSource);
                currentAdId = this.admobAdId;
                // With flag "0" there is no retry here: a failure only reports
                // admob_native_ad_failed_, and adView keeps the empty template.
                loadAdmobAd();
            }else if (this.adSource == 1 || this.adSource == 3){
                Log.d("NativeAdsTmplt" ,"LoadFBNative : " + adSource);
                // If the Facebook load fails, source 3 falls back to loadAdmobAd with the AdMob
                // id, and source 1 falls back to the house ad.
                loadFbAd();
            }else {
                Log.d("NativeAdsTmplt" ,"Our Native : " + adSource);
            }
        }
    }

    private void populateFbAd(NativeBannerAd fbNativeBannerAd) {
        // Clears any views registered for this ad before a new layout is built, so clicks are
        // tracked only on the views registered below.
        fbNativeBannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the LinearLayout itself is returned for the cast; it
        // is then added to adLayout explicitly.
        adContainer = (LinearLayout) inflater.inflate(R.layout.ad_unit_new, adLayout, false);
        adLayout.addView(adContainer);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeBannerAd, adLayout);
        // Clearing first keeps exactly one AdOptionsView, even if the container already had
        // children from the layout.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(fbNativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                fbNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(fbNativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(fbNativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(fbNativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and CTA respond to clicks; the icon view is passed as the media slot that
        // shows the ad's icon.
        fbNativeBannerAd.registerViewForInteraction(adContainer, nativeAdIconView, clickableViews);
    }

    /**
     * A call made before loading finishes gets the inflated template, which the callbacks fill
     * later. A fallback that replaces adView is not seen by a view obtained earlier.
     */
    public View getAdView() {
        // The view is detached from any previous parent so the caller can add it to a new
        // container without an "already has a parent" failure. It is null when nothing was loaded.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    public void loadAdmobAd(){
        // Inflated with no parent; the template inside stays empty until onNativeAdLoaded runs.
        adView = LayoutInflater.from(context).inflate(R.layout.nativeads_template, null);

        AdLoader adLoader = new AdLoader.Builder(context, currentAdId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        listener.onAdClicked("admob_native_ad_click_");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("NativeAdTag", "Failed to Load : " + loadAdError.getMessage());
                        listener.onAdFailed("admob_native_ad_failed_");

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        listener.onAdLoaded("admob_native_ad_load_");
                        Log.d("NativeAdTag", "Load : Native ");

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                })
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Only this path sets adLoaded; loadAdmobWithFallback leaves it false even
                        // when an ad is shown.
                        adLoaded = true;
                        ThemeStyle style = new ThemeStyle.ThemeStyleHolder().getStyle();

                        templateView = adView.findViewById(R.id.my_template);
                        templateView.setStyles(style);
                        if (templateView != null) {
                            Log.d("NativeAdTag", "Not Null TemplateView");
                        }

                        templateView.setNativeAd(nativeAd);
                    }
                })

                .build();
        adLoader.loadAd(new AdRequestFactory().createAdRequest(context));

    }

    public void loadAdmobWithFallback() {
        Log.d("NativeAdsTmplt", " Call : ");
        // Each attempt, including a retry, inflates a new template. A view obtained earlier from
        // getAdView is therefore not the one a later attempt fills.
        adView = LayoutInflater.from(context).inflate(R.layout.nativeads_template, null);

        AdLoader adLoader = new AdLoader.Builder(context, currentAdId)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        // Sources 2 and 3 name their own network; any other source, and a retry
                        // (adSource -1), is named after the id that served.
                        if (adSource == 2){
                            listener.onAdClicked("admob_native_ad_click_");
                        }else if (adSource == 3){
                            listener.onAdClicked("adx_native_ad_click_");
                        }else {
                            listener.onAdClicked(currentAdId.equals(adxAdId) ? "adx_native_ad_click_" : "admob_native_ad_click_");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("NativeAdsTmplt", "Failed to Load : " + loadAdError.getMessage());
                        // Example: for source 2 with AdMob failing, currentAdId becomes the Adx
                        // id, admob_native_ad_failed_ is reported, a second attempt starts and
                        // adSource becomes -1. If that attempt also fails, -1 takes the house-ad
                        // branch below.
                        if (adSource == 2){
                            currentAdId = adxAdId;
                            Log.d("NativeAdsTmplt", loadAdError.getMessage() + " failed_admob_native_ad : Call Adx : " + currentAdId);
                            listener.onAdFailed("admob_native_ad_failed_");
                        }
                        else if (adSource == 3){
                            // Source 3 mirrors source 2, switching from the Adx id to the AdMob id
                            // and reporting the Adx failure.
                            currentAdId =admobAdId;
                            listener.onAdFailed("adx_native_ad_failed_");
                            Log.d("NativeAdsTmplt", loadAdError.getMessage() + " failed_adx_native_ad : Call Our Admob : " + currentAdId);
                        }
                        else {
                            // No network left to try: show the house ad instead.
                            LayoutInflater inflater = LayoutInflater.from(context);
                            // The house ad replaces adView with its own layout; HouseAdBinder
                            // receives this layout's image, two text views and button, together
                            // with the listener.
                            adView = inflater.inflate(R.layout.exitdialog_nativeads_template, null);

                            ImageView imageViewAd = adView.findViewById(R.id.iv_ad);
                            TextView tvTitle = adView.findViewById(R.id.tv_title);
                            TextView tvMessage = adView.findViewById(R.id.tv_message);
                            Button btnCTA = adView.findViewById(R.id.btn_cta);
                            new HouseAdBinder(context, imageViewAd, tvTitle, tvMessage, btnCTA, listener);
                            return;
                        }

                        // adSource becomes -1 right after the retry starts, and the retry's
                        // callbacks arrive later, so they see -1. A second failure therefore ends
                        // at the house ad instead of retrying again, and the retry's load and
                        // click names come from currentAdId.
                        loadAdmobWithFallback();
                        adSource = -1;

                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // A success with source still 2 or 3 means the first id served, so the
                        // event name follows the source directly.
                        if (adSource == 2){
                            listener.onAdLoaded("admob_native_ad_load_");
                        }else if (adSource == 3){
                            listener.onAdLoaded("adx_native_ad_load_");
                        }
                        else {
                            // Sources 0 and 1, and a retry (adSource -1), are named after the id
                            // that served: a retry uses Adx after source 2, AdMob after source 3.
                            listener.onAdLoaded(currentAdId.equals(adxAdId) ? "adx_native_ad_load_" : "admob_native_ad_load_");
                        }
                        Log.d("NativeAdsTmplt", "Load : Native ");
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                })
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        ThemeStyle style = new ThemeStyle.ThemeStyleHolder().getStyle();

                        // The template is looked up in the current adView, which is the one
                        // inflated for this attempt, because a retry starts only after the
                        // previous attempt has failed.
                        templateView = adView.findViewById(R.id.my_template);
                        templateView.setStyles(style);
                        if (templateView != null) {
                            Log.d("NativeAdTag", "Not Null TemplateView");
                        }

                        templateView.setNativeAd(nativeAd);
                    }
                })

                .build();
        adLoader.loadAd(new AdRequestFactory().createAdRequest(context));

    }

    public void loadFbAd() {
        // This layout holds the NativeAdLayout into which populateFbAd later adds the ad unit.
        adView = LayoutInflater.from(context).inflate(R.layout.nativeads_template_fb, null);

        adLayout = adView.findViewById(R.id.native_banner_ad_container);
        // Kept in a field so onAdLoaded can check that the loaded ad is this request, and so
        // populateFbAd can register views on it.
        fbNativeBannerAd = new NativeBannerAd(context, fbAdId);
        Log.e("fbNativeAdId",""+fbAdId);

        NativeAdListener nativeAdListener  = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // The failure is reported before any fallback runs, so a source 3 failure produces
                // fan_native_ad_failed_ followed by the AdMob events.
                listener.onAdFailed("fan_native_ad_failed_");
                Log.d("NativeAdTag", "FB onError : " + error.getErrorMessage());

                if (adSource ==3){
                    // currentAdId still holds the AdMob id set in the constructor; loadAdmobAd
                    // replaces adView with the AdMob template.
                    loadAdmobAd();
                }
                else {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    adView = inflater.inflate(R.layout.exitdialog_nativeads_template, null);

                    ImageView imageViewAd = adView.findViewById(R.id.iv_ad);
                    TextView tvTitle = adView.findViewById(R.id.tv_title);
                    TextView tvMessage = adView.findViewById(R.id.tv_message);
                    Button btnCTA = adView.findViewById(R.id.btn_cta);
                    new HouseAdBinder(context, imageViewAd, tvTitle, tvMessage, btnCTA, listener);
                }
            }

            @Override
            public void onAdLoaded(Ad nativeAd) {

                // The load event is reported before the identity check, so it is sent even when
                // the layout is not populated.
                listener.onAdLoaded("fan_native_ad_load_");
                Log.d("NativeAdTag", "FB onAdLoaded : ");

                // An ad other than the current fbNativeBannerAd is ignored, so only this
                // instance's request fills adLayout.
                if (fbNativeBannerAd == null || fbNativeBannerAd != nativeAd) {
                    return;
                }
                populateFbAd(fbNativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked("fan_native_ad_click_");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        };


        // The listener is attached through the load config; loadAd then runs asynchronously and
        // reports every outcome through it.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = fbNativeBannerAd.buildLoadAdConfig()
                .withAdListener(nativeAdListener)
                .build();

        fbNativeBannerAd.loadAd(loadAdConfig);

    }
}
