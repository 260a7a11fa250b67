/*
 * Previews a chosen wallpaper, zipper style and row style, and applies them when the user presses
 * Done. onCreate inflates the binding, then shows a banner and the three preview images, then
 * wires the Back and Done buttons. Each button records a pendingAction and increments a shared
 * interstitial counter. Past a limit, the button shows an ad whose close callback resumes that
 * action; otherwise the action runs at once. applyTheme branches on the application's
 * previewSource. It saves a style, caches a gallery bitmap, or downloads the wallpaper and polls
 * until the file appears. It then releases the bitmap cache, opens HomeActivity and finishes.
 */
package com.example.zipscreenlock.activity

import app.ads.BannerAd
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.utils.AppGlobals
import app.bitmap.BitmapCache
import ads.mediation.AdCallback
import com.bumptech.glide.Glide
import com.example.mbitadsdk.PrefsHelper
import com.example.zipscreenlock.MyApplication
import app.binding.ProgressLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import download.DownloadConfig
import prefs.PrefsReader
import app.storage.AssetPaths
import app.storage.MediaLibrary
import com.example.zipscreenlock.R
import java.io.File
import java.io.FileOutputStream

class ApplyPreviewActivity : AppCompatActivity() {
    var binding: ProgressLayoutBinding? = null
        private set
    /**
     * Set in loadPreviewImages only for a gallery source. applyTheme writes it to the cache
     * directory.
     */
    var cachedBitmap: Bitmap? = null
        private set
    /**
     * 101 means apply and 102 means close. It stays 0 until a button is pressed, and in that case
     * onAdClosed does nothing.
     */
    var pendingAction = 0
        private set
    /** Set when the wallpaper download fails, so saveWallpaper stops waiting for the file. */
    private var downloadFailed = false

    /**
     * Registered on the application just before an ad is shown, so the action chosen by the button
     * resumes when the ad closes.
     */
    private val backListener: AdCallback = object : AdCallback {
        override fun onAdClosed() {
            if (pendingAction == 101) {
                applyTheme()
            } else if (pendingAction == 102) {
                finish()
            }
        }
    }

    private fun setupButtons() {
        binding!!.includedLayout.buttonBack.setOnClickListener { view: View? ->
            onBackClicked(this@ApplyPreviewActivity, view)
        }
        binding!!.includedLayout.buttonDone.setOnClickListener { view: View? ->
            onDoneClicked(this@ApplyPreviewActivity, view)
        }
    }

    private fun onBackClicked(activity: ApplyPreviewActivity, view: View?) {
        activity.pendingAction = 102
        MyApplication.interstitialShowCount += 1
        MyApplication.getInstance()!!
            .logEvent("load_apply_preview_activity_back", Bundle())
        // The counter is incremented before the check and is shared with the Done button. With
        // maxInterCount 2, the first two presses across both buttons act directly, and the third
        // shows an ad.
        if (MyApplication.interstitialShowCount >
            MyApplication.maxInterCount
        ) {
            MyApplication.getInstance()!!.backAdCloseCallback = activity.backListener
            MyApplication.getInstance()!!.showAdOnActivity(activity)
        } else {
            activity.finish()
        }
    }

    private fun onDoneClicked(activity: ApplyPreviewActivity, view: View?) {
        activity.pendingAction = 101
        MyApplication.getInstance()!!.logEvent("click_apply_preview_done", Bundle())
        ++MyApplication.interstitialShowCount
        if (MyApplication.interstitialShowCount >
            MyApplication.maxInterCount) {
            MyApplication.getInstance()!!.backAdCloseCallback = activity.backListener
            MyApplication.getInstance()!!.showAdOnActivity(activity)
        } else {
            activity.applyTheme()
        }
    }

    private fun applyTheme() {
        // With a null previewSource nothing is saved and the activity stays open.
        if (MyApplication.getInstance()!!.previewSource != null) {
            // Zip style needs an exact match, while the row and gallery sources only need to
            // contain their marker, and they are checked in that order.
            if (MyApplication.getInstance()!!.previewSource == "ZIP_STYLE_HOME") {
                PrefsReader.setZipStyle(
                    AppGlobals.zipStyleKey,
                    MediaLibrary.selectedZipper,
                    this
                )

            } else if (MyApplication.getInstance()!!.previewSource!!.contains("ROW_STYLE_HOME")) {
                PrefsReader.setRowStyle(
                    AppGlobals.rowStyleKey,
                    MediaLibrary.selectedRow,
                    this
                )

            } else if (MyApplication.getInstance()!!.previewSource!!.contains("GALLERY_SCREEN")) {
                MyApplication.getInstance()!!.onGalleryApply()

                // Compression runs on the IO dispatcher, and the preference writes and Toast go
                // back to the UI thread. Nothing is saved when cachedBitmap is null or saving
                // returned null.
                GlobalScope.launch(Dispatchers.IO) {
                    cachedBitmap?.let {
                        val path = saveBitmapToCache(this@ApplyPreviewActivity, it, "cached_image.png") ?: return@let

                        runOnUiThread {
                            PrefsReader.savePath(AppGlobals.wallpaperPathKey, path, this@ApplyPreviewActivity)
                            PrefsReader.setZipStyle(AppGlobals.zipStyleKey, MediaLibrary.selectedZipper, this@ApplyPreviewActivity)
                            PrefsReader.setRowStyle(AppGlobals.rowStyleKey, MediaLibrary.selectedRow, this@ApplyPreviewActivity)
                            Toast.makeText(this@ApplyPreviewActivity, "Image saved to cache", Toast.LENGTH_SHORT).show()
                            Log.d("IMAGE", "Image saved to cache at: $path")
                        }
                    }
                }
            } else {
                // Any other non-null source is treated as a remote wallpaper URL to download.
                binding!!.circleProgressView.visibility = View.VISIBLE

                // The download is asynchronous. The first save attempt runs after 100 ms, and
                // saveWallpaper keeps retrying until the file exists or the download fails.
                downloadTheme(MediaLibrary.selectedWallpaper)
                runOnUiThread {
                    Handler().postDelayed(
                        {
                            saveWallpaper()
                        },
                        100
                    )
                }

            }
            // These steps run as soon as the branch has started its work. They don't wait for the
            // coroutine, the download or the polling to finish.
            BitmapCache.release()
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun loadAdBanner() {
        // The banner is hidden only when the stored value is exactly "off". A missing value
        // defaults to "0" and shows the banner.
        if (PrefsHelper.getInstance(this)
                .getString(PrefsHelper.bannerPreviewOnOff, "0") == "off"
        ) {
            binding!!.frameLayout.visibility = View.GONE
        } else {
            val bannerView = BannerAd(
                this,
                MyApplication.getInstance()!!.previewBannerId,
                "",
                "0",
                false
            ).getBannerView()
            binding!!.frameLayout.removeAllViews()
            binding!!.frameLayout.addView(bannerView)
        }
    }

    private fun saveWallpaper() {
        // A null path means WALLPAPER.png is not present yet.
        val path: String? = findWallpaperFile(applicationContext, "WALLPAPER.png")
        if (path != null) {
            Log.d("IMAGE_PATH", "IMAGE_PATH ==> $path")
            PrefsReader.savePath(
                AppGlobals.wallpaperPathKey,
                path,
                this
            )
        } else if (!downloadFailed) {
            // The check repeats every 500 ms until WALLPAPER.png appears or the download fails.
            // The style preferences below are written again on every attempt.
            Handler().postDelayed({
                saveWallpaper()
            }, 500)
        }
        // Both style preferences are written on every call, whether or not the file was found.
        PrefsReader.setZipStyle(
            AppGlobals.zipStyleKey,
            MediaLibrary.selectedZipper,
            this
        )
        PrefsReader.setRowStyle(
            AppGlobals.rowStyleKey,
            MediaLibrary.selectedRow,
            this
        )
    }

    private fun downloadTheme(url: String) {
        val activity = this
        // Saves the URL's content as WALLPAPER.png in the asset directory. Completion hides the
        // progress view and calls saveWallpaper at once. An error shows a Toast and sets
        // downloadFailed, which ends the polling.
        PRDownloader.download(
            url,
            AssetPaths.getAssetDirectory(this),
            "WALLPAPER.png"
        ).build()
            .setOnStartOrResumeListener { onDownloadStartOrResume() }
            .setOnPauseListener { onDownloadPaused() }
            .setOnCancelListener(DownloadConfig())
            .setOnProgressListener { downloadProgress ->
                onDownloadProgress(
                    downloadProgress
                )
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // isTracking is cleared on both completion and error.
                    MyApplication.isTracking = false
                    binding!!.circleProgressView.visibility = View.GONE
                    saveWallpaper()
                }

                override fun onError(error: Error?) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.downloadError),
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.d("ThemeDownloader", "onError: " + error!!.serverErrorMessage)
                    downloadFailed = true
                    MyApplication.isTracking = false
                    binding!!.circleProgressView.visibility = View.GONE
                }
            })

    }

    private fun onDownloadStartOrResume() {
    }

    private fun onDownloadPaused() {
    }

    private fun onDownloadProgress(downloadProgress: Progress) {
        // Percentage of currentBytes over totalBytes, multiplied before dividing so whole-number types aren't
        // truncated to 0. For example, 250 of 1000 gives 25.
        val progress: Int = ((downloadProgress.currentBytes * 100) / downloadProgress.totalBytes).toInt()
        binding!!.circleProgressView.progress = progress
    }

    private fun loadPreviewImages() {
        binding!!.includedLayout.buttonDone.visibility = View.VISIBLE
        binding!!.includedLayout.buttonDone.text = resources.getString(R.string.apply)
        binding!!.includedLayout.textTitle.text = resources.getString(R.string.preview)
        Log.d("POSITION", "POSITION row 4 ==>" + MediaLibrary.selectedRow)
        // Unlike applyTheme, this assumes previewSource is non-null.
        if (MyApplication.getInstance()!!.previewSource!!.contains("GALLERY_SCREEN")) {
            // If getCachedBitmap returns null, no image is loaded into firstImage, and applyTheme
            // later saves nothing.
            cachedBitmap = MediaLibrary.getCachedBitmap()
            if (cachedBitmap != null) {
                Glide.with(this).load(cachedBitmap)
                    .placeholder(R.drawable.placeholder).into(binding!!.firstImage)
            }
        } else {
            Glide.with(this).load(MediaLibrary.selectedWallpaper)
                .placeholder(R.drawable.placeholder).into(binding!!.firstImage)
        }
        // zipperImages and rowIcons are indexed by the selected zipper and row positions from
        // MediaLibrary.
        Glide.with(this).load(MyApplication.getInstance()!!.zipperImages[MediaLibrary.selectedZipper])
            .into(binding!!.secondImage)
        Glide.with(this).load(MyApplication.getInstance()!!.rowIcons[MediaLibrary.selectedRow])
            .into(binding!!.thirdImage)

        Log.d("POSITION", "POSITION row 3 ==>" + MediaLibrary.selectedRow)
    }

    /**
     * Writes the bitmap to cacheDir/fileName, replacing any existing file, as JPEG at quality 100.
     * Returns the absolute path, or null if any exception occurs.
     */
    fun saveBitmapToCache(context: Context, bitmap: Bitmap, fileName: String): String? {
        return try {
            val cacheDir = context.cacheDir
            val file = File(cacheDir, fileName)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            file.absolutePath // Return the file path
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun findWallpaperFile(context: Context, imageName: String): String? {
        // The directory is built from the package name and AssetPaths' story directory. mkdir
        // creates only the last path segment, so listFiles returns null and the result is null if
        // a parent directory is missing.
        val dir = File("/data/data/" + context.packageName + "/" + AssetPaths.getAssetImageStoryDir())
        if (!dir.exists()) dir.mkdir()

        dir.listFiles()?.forEach {
            // The first regular file whose name exactly equals imageName is returned.
            if (it.isFile && it.name == imageName) return it.absolutePath
        }

        return null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before the calls below, since each of them dereferences it with
        // !!.
        binding = ProgressLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        MyApplication.getInstance()!!.logEvent("load_apply_preview_screen", Bundle())
        loadAdBanner()
        loadPreviewImages()
        setupButtons()
    }
}
