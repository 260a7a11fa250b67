/*
 * The application object holds the app's shared state. It keeps the current flow modes, the ad
 * unit ids read from preferences with fallback defaults, one preloaded interstitial and the native
 * ads for the start screens. onCreate publishes the instance, starts analytics, preloads the
 * interstitial and creates AppOpenManager. Each interstitial show hands off to
 * onInterstitialClosed, which runs the pending close callbacks once and loads the next ad. Native
 * ads are loaded per preference key, and a ready ad is put into a container a screen registered
 * through setAdContainer.
 */
package com.example.zipscreenlock

import ads.mediation.AdCallback
import ads.mediation.InterstitialMediator
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.utils.AppGlobals
import app.utils.ProgressDialog
import com.example.mbitadsdk.AppOpenManager
import com.example.mbitadsdk.PrefsHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import nativeads.NativeAdCallback
import nativeads.NativeAdTemplate
import java.io.File
import java.util.Locale
import model.WallpaperCategory

class MyApplication : Application() {

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Run once when the interstitial closes, or at once if none was loaded. onInterstitialClosed
     * then clears it, so a screen must set it again before each show.
     */
    @JvmField var adCloseCallback: AdCallback? = null
    /** ApplyPreviewActivity's back and done actions, run after adCloseCallback when the interstitial closes. */
    @JvmField var backAdCloseCallback: AdCallback? = null

    /** The flow the chosen wallpaper belongs to: THEME_STYLE, CUSTOM_WALLPAPER, WALLPAPER_SCREEN, GALLERY_SCREEN. */
    @JvmField var wallpaperMode: String = ""
    /** What the gallery does with a pick: THEME_STYLE, CUSTOM_WALLPAPER, EDIT_SCREEN. */
    @JvmField var galleryMode: String = ""
    /** What the apply preview applies: ZIP_STYLE_HOME, ROW_STYLE_HOME, GALLERY_SCREEN, WALLPAPER_SCREEN. */
    @JvmField var previewSource: String? = ""
    /** "Wallpaper" sends a theme wallpaper to WallpaperPreviewActivity, else to the editor. */
    @JvmField var wallpaperPreviewTarget: String = ""
    /** What was picked last: "ZIP" or "wallpaper". */
    @JvmField var pickedItemType: String = ""
    /** Where the lock background came from: "GALLERY_IMG" or "WALLPAPER_IMG". */
    @JvmField var wallpaperSelector: String = ""

    /** "1" lets AppOpenManager show an app-open ad when the app comes back; "0" holds it back. */
    @JvmField var appOpenResumeStatus: String = "1"
    /** "0" while an interstitial is on screen, "1" after it. */
    @JvmField var interstitialStatus: String = "1"
    @JvmField var isAdShowCancelled = false
    @JvmField var appOpenAdId: String = ""

    /**
     * Backed by the companion field, so it reads and writes the same value as the static
     * isTracking.
     */
    var isTracking: Boolean
        get() = Companion.isTracking
        set(value) {
            Companion.isTracking = value
        }

    var galleryMainActivity: Activity? = null
    var galleryProgressView: ProgressDialog? = null
    var galleryImgUri: Uri? = null

    /**
     * Drawable ids of random_image_1 to random_image_35, resolved on first use. A name with no
     * drawable gives id 0.
     */
    val zipperImages: IntArray by lazy { thumbnails("random_image_") }
    val rowIcons: Array<Int> by lazy { thumbnails("theme_icon_").toTypedArray() }

    /**
     * Each getter reads the id from preferences on every access, so a changed preference takes
     * effect at the next ad load. The TEST constant is used when the key is absent.
     */
    val homeBannerId: String get() = adId(PrefsHelper.bannerHomeActivityId, TEST_BANNER)
    val galleryBannerId: String get() = adId(PrefsHelper.bannerGalleryActivityId, TEST_BANNER)
    val editBannerId: String get() = adId(PrefsHelper.bannerEditActivityId, TEST_BANNER)
    val previewBannerId: String get() = adId(PrefsHelper.bannerPreviewActivityId, TEST_BANNER)
    val wallpaperCategoryBannerId: String get() = adId(PrefsHelper.bannerWallpaperCatActivityId, TEST_BANNER)
    val wallpaperPreviewBannerId: String get() = adId(PrefsHelper.bannerWallpaperPreviewId, TEST_BANNER)
    val wallpaperPreviewNativeId: String get() = adId(PrefsHelper.nativeWallpaperPreviewLoadingDialogId, TEST_NATIVE)
    fun getRowRewardedId(): String = adId(PrefsHelper.rewardRowId, TEST_REWARDED)
    val wallpaperRewardedId: String get() = adId(PrefsHelper.rewardWallpaperId, TEST_REWARDED)
    val zipRewardedId: String get() = adId(PrefsHelper.rewardZipId, TEST_REWARDED)

    /**
     * The one preloaded interstitial. It is null after showAdOnActivity takes it and until
     * onInterstitialClosed loads the next.
     */
    private var interstitial: InterstitialMediator? = null

    private var shimmerLayout: ShimmerFrameLayout? = null
    private var adContainer: ViewGroup? = null
    var nativeSplashAd: NativeAdTemplate? = null
    var nativeOnboardOneAd: NativeAdTemplate? = null
        private set
    var nativeOnboardThreeAd: NativeAdTemplate? = null
        private set
    private var nativeIntroThirdAd: NativeAdTemplate? = null
    /**
     * Keys whose native load is in flight, so repeated calls for a key start only one request.
     */
    private val nativeLoading = HashSet<String>()

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance works for anything onCreate starts below.
        instance = this
        AppGlobals.context = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        appOpenAdId = adId(PrefsHelper.appOpenResumeId, TEST_APP_OPEN)
        loadInterstitial()
        AppOpenManager(this)
    }

    fun logEvent(name: String, bundle: Bundle) {
        firebaseAnalytics.logEvent(name, bundle)
    }

    fun setPickedItemType(value: String) {
        pickedItemType = value
    }

    fun getWallpaperSelector(): String = wallpaperSelector

    fun setWallpaperSelector(value: String) {
        wallpaperSelector = value
    }

    fun setAppOpenResumeStatus(value: String) {
        appOpenResumeStatus = value
    }

    fun onGalleryApply() {
        wallpaperSelector = "GALLERY_IMG"
    }

    fun isNetworkAvailable(context: Context): Boolean = Companion.isNetworkAvailable(context)

    /**
     * Shows the loaded interstitial and calls adCloseCallback and backAdCloseCallback once, when it
     * closes or at once when none can show. The interstitial count starts again from zero.
     */
    fun showAdOnActivity(activity: Activity) {
        // Resets the count that callers compare with maxInterCount.
        interstitialShowCount = 0
        val mediator = interstitial
        // Cleared before show, so onInterstitialClosed finds it null and loads a fresh ad.
        interstitial = null
        if (mediator == null) {
            onInterstitialClosed()
        } else {
            mediator.show(activity)
        }
    }

    private fun loadInterstitial() {
        interstitial = InterstitialMediator(this, adId(PrefsHelper.interHomeId, TEST_INTERSTITIAL), "", "", 0,
            object : AdCallback {
                override fun onDismissed() {
                    onInterstitialClosed()
                }
            })
    }

    private fun onInterstitialClosed() {
        // Both callbacks are taken and cleared before either runs. A callback that sets new ones
        // for a later ad keeps them, and none runs twice.
        val callback = adCloseCallback
        val backCallback = backAdCloseCallback
        adCloseCallback = null
        backAdCloseCallback = null
        // The next ad is loaded before the callbacks run, so a callback that shows again at once
        // can find it loading.
        if (interstitial == null) {
            loadInterstitial()
        }
        callback?.onAdClosed()
        backCallback?.onAdClosed()
    }

    fun setShimmerLayout(layout: ShimmerFrameLayout?) {
        shimmerLayout = layout
    }

    fun setAdContainer(container: ViewGroup?) {
        adContainer = container
    }

    fun loadNativeSplash() {
        loadNative(PrefsHelper.nativeLanguageOneId, nativeSplashAd) { nativeSplashAd = it; showInContainer(it) }
    }

    fun loadNativeOnboardOne() {
        loadNative(PrefsHelper.nativeOnboardOneId, nativeOnboardOneAd) { nativeOnboardOneAd = it; showInContainer(it) }
    }

    fun loadNativeOnboardThree() {
        loadNative(PrefsHelper.nativeOnboardThreeId, nativeOnboardThreeAd) { nativeOnboardThreeAd = it; showInContainer(it) }
    }

    fun loadNativeIntroThird() {
        // Only stored: this ad is not put into a waiting container.
        loadNative(PrefsHelper.nativeIntroId, nativeIntroThirdAd) { nativeIntroThirdAd = it }
    }

    /** Loads one native ad for the key unless one is held or loading; onLoaded gets it once it has loaded. */
    private fun loadNative(key: String, held: NativeAdTemplate?, onLoaded: (NativeAdTemplate) -> Unit) {
        // add returns false when the key is already loading. The held check uses the value passed
        // in, so a stored ad stops any reload.
        if (held != null || !nativeLoading.add(key)) return
        // Declared before assignment so the callback below can reach the template once the
        // constructor has returned.
        var template: NativeAdTemplate? = null
        template = NativeAdTemplate(this, 0, adId(key, TEST_NATIVE), "", "", object : NativeAdCallback {
            override fun onAdLoaded(eventName: String) {
                // The key is removed on load and on failure, so a later call can try again.
                nativeLoading.remove(key)
                template?.let(onLoaded)
            }

            override fun onAdFailed(eventName: String) {
                nativeLoading.remove(key)
            }

            override fun onAdClicked(eventName: String) {
                // Each click is logged to analytics under the event name the ad reports.
                logEvent(eventName, Bundle())
            }
        })
    }

    /** Puts the ad into the container a screen left waiting for it, in place of its shimmer. */
    private fun showInContainer(template: NativeAdTemplate) {
        // With no waiting container the ad stays stored only. Clearing adContainer below gives
        // each container at most one ad.
        val container = adContainer ?: return
        val adView = template.adView ?: return
        adContainer = null
        shimmerLayout?.visibility = View.GONE
        container.visibility = View.VISIBLE
        container.removeAllViews()
        container.addView(adView)
    }

    fun setAppLanguage(context: Context, language: String?) {
        // Null or empty falls back to "en".
        val locale = Locale(if (language.isNullOrEmpty()) "en" else language)
        Locale.setDefault(locale)
        // The caller's resources and the application's own are both updated, so strings read
        // through either use the new locale.
        for (resources in listOf(context.resources, resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    fun readFileText(context: Context, fileName: String): String {
        val file = File(context.filesDir, fileName)
        // A file that does not exist reads as an empty string.
        return if (file.exists()) file.readText() else ""
    }

    fun writeFileText(text: String, context: Context, fileName: String) {
        // Replaces the whole file, creating it when absent.
        File(context.filesDir, fileName).writeText(text)
    }

    private fun adId(key: String, default: String): String =
        PrefsHelper.getInstance(this).getString(key, default)

    /**
     * Index 0 maps to prefix + "1", so the array holds names 1 to STYLE_COUNT in order.
     */
    private fun thumbnails(prefix: String): IntArray =
        IntArray(STYLE_COUNT) { resources.getIdentifier(prefix + (it + 1), "drawable", packageName) }

    companion object {
        private const val STYLE_COUNT = 35
        private const val TEST_BANNER = "ca-app-pub-3940256099942544/6300978111"
        private const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
        private const val TEST_APP_OPEN = "ca-app-pub-3940256099942544/9257395921"
        private const val TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110"
        private const val TEST_REWARDED = "ca-app-pub-3940256099942544/5224354917"

        /**
         * Set in onCreate. Until then getInstance throws on the !!.
         */
        @JvmField var instance: MyApplication? = null

        /** Counted actions since the last interstitial; one shows once this passes maxInterCount. */
        @JvmField var interstitialShowCount = 0
        /**
         * With 2, the interstitial shows once interstitialShowCount passes 2, that is at the third
         * counted action.
         */
        @JvmField var maxInterCount = 2
        /** Age in minutes after which the wallpaper categories are fetched again. */
        @JvmField var categoryRefreshMinutes = 60L
        /** Set while a wallpaper download runs. */
        @JvmField var downloadRunning = false
        @JvmField var isTracking = false
        @JvmField var itemList: ArrayList<WallpaperCategory>? = null
        @JvmField val categoryNames = ArrayList<String>()

        @JvmStatic fun getInstance(): MyApplication = instance!!

        @JvmStatic fun getAnalytics(): FirebaseAnalytics = getInstance().firebaseAnalytics

        @JvmStatic fun isNetworkAvailable(): Boolean = isNetworkAvailable(getInstance())

        fun isNetworkAvailable(context: Context): Boolean {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // No active network gives false, as does one that is not connected.
            @Suppress("DEPRECATION")
            return manager.activeNetworkInfo?.isConnected == true
        }
    }
}
