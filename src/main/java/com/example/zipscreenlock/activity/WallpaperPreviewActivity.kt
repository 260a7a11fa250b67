/*
 * Shows one wallpaper image as a preview with a banner ad and a timed loading dialog, then saves
 * the chosen file as the wallpaper path. Both buttons go through a shared interstitial counter.
 * Once the counter passes the limit, an interstitial is shown, and its close callback finishes
 * whichever action pendingAction recorded. The loading dialog, with its optional native ad, opens
 * at creation. It covers the screen until its progress reaches 100 and the user taps the text that
 * then appears.
 */
package com.example.zipscreenlock.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.BannerAd
import app.binding.ButtonPanelBinding
import app.bitmap.BitmapCache
import app.storage.AssetPaths
import ads.mediation.AdCallback
import nativeads.NativeAdCallback
import nativeads.NativeAdTemplate
import prefs.PrefsReader
import app.utils.AppGlobals
import es.dmoral.toasty.Toasty
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.example.mbitadsdk.PrefsHelper
import com.example.zipscreenlock.BaseActivity
import com.example.zipscreenlock.MyApplication
import com.facebook.shimmer.ShimmerFrameLayout
import java.io.File
import com.example.zipscreenlock.R

/**
 * Which views initViews and setListeners reach is fixed by ButtonPanelBinding, which createBinding
 * inflates.
 */
class WallpaperPreviewActivity : BaseActivity<ButtonPanelBinding>() {

    private var imagePath: String? = null
    private var imagePathName: String? = null
    private var isPremium = false
    var pendingAction = 0 // 0: none, 101: load image, 102: close

    // Views
    var loadingShimmer: ShimmerFrameLayout? = null
    /**
     * Set in showLoadingDialog and read later by the native ad callback, which checks it for null
     * before placing the ad.
     */
    var adContainer: RelativeLayout? = null
    private var loadingDialog: AlertDialog? = null

    // Ads
    var nativeAd: NativeAdTemplate? = null

    // -------------------------------------------------------------------------
    // Lifecycle
    // -------------------------------------------------------------------------

    override fun createBinding(): ButtonPanelBinding =
        ButtonPanelBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The banner is built here and again on every resume, so the preview shows one before the
        // first resume too.
        refreshBannerAd()
        // The dialog is not cancelable, so it stays over the preview until onLoadingCancelClick
        // dismisses it.
        showLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // refreshBannerAd empties the frame before adding, so repeated resumes replace the banner
        // rather than stacking copies.
        refreshBannerAd()
    }

    // -------------------------------------------------------------------------
    // Setup
    // -------------------------------------------------------------------------

    override fun initViews() {
        MyApplication.getInstance()!!.logEvent("load_wallpaper_preview_activity", Bundle())
        setTransparentStatusBar(this)

        try {
            // Any exception in this block, including a missing ImgPath making imagePath!! throw at
            // the log call, is caught and ignored, so the screen still opens.
            isPremium = intent.getBooleanExtra("isPremium", false)

            if (intent.hasExtra("ImgPath")) {
                imagePath = intent.getStringExtra("ImgPath")
            }

            // The file name is read here but read again in loadImageFromIntent, so the value used
            // to apply the wallpaper always comes fresh from the intent.
            imagePathName = intent.getStringExtra("imgPathName")

            Glide.with(this)
                .load(imagePath)
                .into(binding.iconOne)

            Log.i("PreviewActivity init", imagePath!!)
        } catch (e: Exception) {
            // Handle ignored
        }
    }

    override fun setListeners() {
        // Back and next share one counting scheme and differ only in the pendingAction code they
        // store.
        binding.secondaryButton.setOnClickListener { onBackButtonClick() }
        binding.primaryButton.setOnClickListener { onNextButtonClick() }
    }

    // -------------------------------------------------------------------------
    // Click Handlers
    // -------------------------------------------------------------------------

    private fun onBackButtonClick() {
        exitWithAd()
    }

    private fun onNextButtonClick() {
        // Must be stored before the ad is shown, since interstitialCallback reads it only after
        // the ad closes.
        pendingAction = 101
        // Each click counts. For example, with maxInterCount 2, the first two clicks act directly
        // and the third shows an interstitial.
        MyApplication.interstitialShowCount++

        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            // The callback is handed over before showAdOnActivity, so the close event can route
            // back to this screen's pending action.
            MyApplication.getInstance()!!.adCloseCallback = interstitialCallback
            MyApplication.getInstance()!!.showAdOnActivity(this)
        } else {
            loadImageFromIntent()
        }
    }

    override fun exitWithAd() {
        super.exitWithAd()
        MyApplication.getInstance()!!.logEvent("load_wallpaper_preview_back_click", Bundle())
        // 102 makes interstitialCallback finish the activity rather than apply the wallpaper.
        pendingAction = 102
        MyApplication.interstitialShowCount++

        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.getInstance()!!.adCloseCallback = interstitialCallback
            MyApplication.getInstance()!!.showAdOnActivity(this)
        } else {
            closeActivity()
        }
    }

    /**
     * Callback executed after the ad has been dismissed.
     */
    private val interstitialCallback = object : AdCallback {
        // Any pendingAction other than 101 or 102, such as the initial 0, does nothing when the ad
        // closes.
        override fun onAdClosed() {
            if (pendingAction == 101) {
                loadImageFromIntent()
            } else if (pendingAction == 102) {
                closeActivity()
            }
        }
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private fun loadImageFromIntent() {
        // The !! on the next line throws if the intent has no imgPathName extra.
        imagePathName = intent.getStringExtra("imgPathName")
        setWallpaperFromPath(imagePathName!!)
    }

    private fun closeActivity() {
        finish()
    }

    private fun refreshBannerAd() {
        // The setting defaults to "0", and only the exact lowercase "off" hides the banner frame.
        val bannerSetting = PrefsHelper.getInstance(this)
            .getString(PrefsHelper.bannerWallpaperPreviewOnOff, "0")

        if (bannerSetting == "off") {
            binding.frameLayout.visibility = View.GONE
        } else {
            val bannerView = BannerAd(
                this, MyApplication.getInstance()!!.wallpaperPreviewBannerId, "", "0", true
            ).bannerView
            // Clears any previous banner so the frame holds at most one.
            binding.frameLayout.removeAllViews()
            binding.frameLayout.addView(bannerView)
        }
    }

    // -------------------------------------------------------------------------
    // Wallpaper Logic
    // -------------------------------------------------------------------------

    private fun setWallpaperFromPath(fullName: String) {
        // findCachedImagePath returns null when no file matches; then nothing is saved or shown
        // and the screen stays open.
        val path = findCachedImagePath(applicationContext, fullName) ?: return
        // The selector is set in memory and in preferences before the path is saved.
        MyApplication.getInstance()!!.wallpaperSelector = "WALLPAPER_IMG"
        ePreferences.putString("WALLPAPER_IMG_SELECTOR", MyApplication.getInstance()!!.wallpaperSelector)
        // Stores the absolute file path found on disk, not the bare name from the intent.
        PrefsReader.savePath(
            AppGlobals.wallpaperPathKey,
            path,
            applicationContext
        )

        // The custom typeface and the no-queue setting are applied globally for this one toast and
        // undone by Toasty.Config.reset below.
        Toasty.Config.getInstance().setToastTypeface(
            Typeface.createFromAsset(activityContext!!.assets, "poppins_semibold.ttf")
        ).allowQueue(false).apply()

        Toasty.custom(
            activityContext!!,
            R.string.wallpaper_applied,
            ResourcesCompat.getDrawable(activityContext!!.resources, R.drawable.toast_icon, activityContext!!.theme),
            R.color.toast_tint, android.R.color.white, 0, true, true
        ).show()

        Toasty.Config.reset()
        BitmapCache.release()

        // After the result is set, HomeActivity is started and this screen is finished, so it
        // leaves the back stack.
        setResult(Activity.RESULT_OK, Intent())
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        // Clearing the translucent flag and enabling system bar backgrounds is needed before
        // statusBarColor takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // Sticky immersive mode hides the status and navigation bars, and the layout flags let
        // content draw behind them.
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                )
    }

    fun findCachedImagePath(context: Context, imageName: String): String? {
        // Builds the directory path from the package name under /data/data rather than through the
        // context's files directory.
        val root = "/data/data/${context.packageName}/${AssetPaths.getAssetImageStoryDir()}"
        val dir = File(root)

        // mkdir creates only the last directory, so it has no effect if the parent is missing.
        if (!dir.exists()) dir.mkdir()

        // listFiles returns null if the directory cannot be listed, and the function then returns
        // null. Only an exact, case-sensitive name match on a regular file counts, and the first
        // match wins.
        dir.listFiles()?.forEach { file ->
            if (file.isFile && file.name == imageName) {
                return file.absolutePath
            }
        }
        return null
    }

    // -------------------------------------------------------------------------
    // Loading Dialog & Native Ad
    // -------------------------------------------------------------------------

    private fun showLoadingDialog() {
        val builder = AlertDialog.Builder(this)
        // The view is inflated without a parent and attached through setView, so the dialog owns
        // its layout.
        val dialogView = layoutInflater.inflate(R.layout.dialog_loading, null)

        builder.setView(dialogView)

        val progressBar   = dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        val txtPoweredBy  = dialogView.findViewById<TextView>(R.id.txt_powered_by)
        loadingShimmer    = dialogView.findViewById(R.id.shimmer_layout)
        adContainer       = dialogView.findViewById(R.id.ad_container)

        loadingDialog = builder.create()
        loadingDialog!!.show()
        loadingDialog!!.setCancelable(false)
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val handler = Handler(Looper.getMainLooper())
        // A background thread sleeps and posts to the main looper because views may only be
        // touched on the main thread. 100 steps at 60 ms each take about six seconds.
        Thread {
            for (progress in 1..100) {
                try {
                    Thread.sleep(60)
                    handler.post {
                        progressBar.progress = progress
                        // The powered-by text appears only on the last step, so the dialog cannot
                        // be dismissed before then.
                        if (progress == 100) {
                            progressBar.progress = 100
                            txtPoweredBy.visibility = View.VISIBLE
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()

        // This text is the only dismiss path for the non-cancelable dialog.
        txtPoweredBy.setOnClickListener { onLoadingCancelClick() }

        // Uses nativeWallpaperPreviewDialogLoadingOnOff, not the banner key, and compares ignoring
        // case, unlike the banner check.
        val nativeSetting = PrefsHelper.getInstance(this).getString(PrefsHelper.nativeWallpaperPreviewDialogLoadingOnOff, "0")
        // Any other value, including the default "0", allows the native ad.
        if (!nativeSetting.equals("off", ignoreCase = true)) {
            // Without a network, no native ad is requested and the shimmer placeholder stays
            // visible.
            if (MyApplication.getInstance()!!.isNetworkAvailable(this)) {
                try {
                    nativeAd = NativeAdTemplate(
                        this, 0, MyApplication.getInstance()!!.wallpaperPreviewNativeId, "", "",
                        object : NativeAdCallback {
                            override fun onAdClicked(msg: String) {
                            }

                            override fun onAdLoaded(eventName: String) {
                                try {
                                    // Guards against the callback arriving before
                                    // showLoadingDialog has assigned the container.
                                    if (adContainer == null) {
                                        Log.d("NativeTemplete", "Load But Container Null Found 1")
                                        return
                                    }
                                    // The shimmer is the placeholder while the ad loads and is
                                    // hidden once it arrives.
                                    loadingShimmer!!.visibility = View.GONE
                                    adContainer!!.visibility = View.VISIBLE
                                    if (nativeAd != null) {
                                        val adView = nativeAd!!.adView
                                        if (adContainer != null && adView != null) {
                                            adContainer!!.visibility = View.VISIBLE
                                            // A View can have only one parent, so addView would
                                            // throw IllegalStateException if the ad view were
                                            // still attached elsewhere.
                                            if (adView.parent != null) {
                                                Log.d("LoadNativeAdForLanguage", "ad View Set")
                                                (adView.parent as ViewGroup).removeView(adView)
                                            }
                                            Log.d("LoadNativeAdForLanguage", "ad View Set one")
                                            adContainer!!.removeAllViews()
                                            adContainer!!.addView(adView)
                                        } else {
                                            Log.d("LoadNativeAdForLanguage", "ad View Not Set")
                                            adContainer!!.visibility = View.GONE
                                        }
                                    } else {
                                        loadingShimmer!!.visibility = View.GONE
                                        adContainer!!.visibility = View.GONE
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onAdFailed(msg: String) {
                                Log.d("NativeTemplete", "nativeAdFailedToLoad For OnBoarding Screen One")
                            }
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun onLoadingCancelClick() {
        // Dismissing the dialog also counts toward the interstitial limit, so the next button
        // press reaches an ad sooner.
        MyApplication.interstitialShowCount++
        if (loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            // The preview content is shown only after the dialog is dismissed.
            binding.linearOne.visibility = View.VISIBLE
            binding.iconOne.visibility = View.VISIBLE
        }
    }
}
