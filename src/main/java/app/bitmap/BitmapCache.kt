/*
 * Decodes the lock screen's images and typeface once and keeps them in fields that callers read
 * directly after loadResources returns. Preference values pick a theme image and its icon, a
 * random image and the zipper image, and a bundled default stands in whenever the zipper image
 * cannot be decoded. The initialized flag makes repeat loads do nothing until release clears it
 * and drops the bitmaps, so the next load re-reads the preferences.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import com.example.zipscreenlock.MyApplication
import app.utils.AppGlobals
import prefs.PrefsReader
import com.example.zipscreenlock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object BitmapCache {

    /**
     * Loaded with the bitmaps but left set by release, so it stays available after a release.
     */
    @JvmField
    var poppinsTypeface: Typeface? = null

    /**
     * Guards both loadResources and release, so each runs its body only once per load cycle.
     */
    private var initialized = false

    @JvmField
    var themeBitmap: Bitmap? = null
    @JvmField
    var themeIconBitmap: Bitmap? = null
    @JvmField
    var randomBitmap: Bitmap? = null
    @JvmField
    var imageBitmap: Bitmap? = null
    @JvmField
    var defaultBitmap: Bitmap? = null

    fun loadResources() {
        // The flag is set before any decoding, so a second call returns at once even while this
        // one is still working.
        if (initialized) return
        initialized = true

        poppinsTypeface = Typeface.createFromAsset(
            AppGlobals.context.assets,
            "poppins_semibold.ttf"
        )

        // iconIds and bitmapIds are parallel arrays of 35 entries each, so one theme index picks a
        // matching image and icon from positions 0 to 34.
        val iconIds = intArrayOf(
            R.drawable.theme_icon_1, R.drawable.theme_icon_2, R.drawable.theme_icon_3, R.drawable.theme_icon_4,
            R.drawable.theme_icon_5, R.drawable.theme_icon_6, R.drawable.theme_icon_7, R.drawable.theme_icon_8,
            R.drawable.theme_icon_9, R.drawable.theme_icon_10, R.drawable.theme_icon_11, R.drawable.theme_icon_12,
            R.drawable.theme_icon_13, R.drawable.theme_icon_14, R.drawable.theme_icon_15, R.drawable.theme_icon_16,
            R.drawable.theme_icon_17, R.drawable.theme_icon_18, R.drawable.theme_icon_19, R.drawable.theme_icon_20,
            R.drawable.theme_icon_21, R.drawable.theme_icon_22, R.drawable.theme_icon_23, R.drawable.theme_icon_24,
            R.drawable.theme_icon_25, R.drawable.theme_icon_26, R.drawable.theme_icon_27, R.drawable.theme_icon_28,
            R.drawable.theme_icon_29, R.drawable.theme_icon_30, R.drawable.theme_icon_31, R.drawable.theme_icon_32,
            R.drawable.theme_icon_33, R.drawable.theme_icon_34, R.drawable.theme_icon_35
        )

        val bitmapIds = intArrayOf(
            R.drawable.theme_image_1, R.drawable.theme_image_2, R.drawable.theme_image_3, R.drawable.theme_image_4,
            R.drawable.theme_image_5, R.drawable.theme_image_6, R.drawable.theme_image_7, R.drawable.theme_image_8,
            R.drawable.theme_image_9, R.drawable.theme_image_10, R.drawable.theme_image_11, R.drawable.theme_image_12,
            R.drawable.theme_image_13, R.drawable.theme_image_14, R.drawable.theme_image_15, R.drawable.theme_image_16,
            R.drawable.theme_image_17, R.drawable.theme_image_18, R.drawable.theme_image_19, R.drawable.theme_image_20,
            R.drawable.theme_image_21, R.drawable.theme_image_22, R.drawable.theme_image_23, R.drawable.theme_image_24,
            R.drawable.theme_image_25, R.drawable.theme_image_26, R.drawable.theme_image_27, R.drawable.theme_image_28,
            R.drawable.theme_image_29, R.drawable.theme_image_30, R.drawable.theme_image_31, R.drawable.theme_image_32,
            R.drawable.theme_image_33, R.drawable.theme_image_34, R.drawable.theme_image_35
        )

        // The stored value is used directly as an array index: 0 selects theme_image_1 and
        // theme_icon_1, and a value outside 0 to 34 throws ArrayIndexOutOfBoundsException, which
        // nothing here catches.
        val currentTheme = PrefsReader.readIntPref(AppGlobals.rowStyleKey, AppGlobals.context)
        themeBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            bitmapIds[currentTheme]
        )
        themeIconBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            iconIds[currentTheme]
        )

        val randomIds = intArrayOf(
            R.drawable.random_image_1, R.drawable.random_image_2, R.drawable.random_image_3, R.drawable.random_image_4,
            R.drawable.random_image_5, R.drawable.random_image_6, R.drawable.random_image_7, R.drawable.random_image_8,
            R.drawable.random_image_9, R.drawable.random_image_10, R.drawable.random_image_11, R.drawable.random_image_12,
            R.drawable.random_image_13, R.drawable.random_image_14, R.drawable.random_image_15, R.drawable.random_image_16,
            R.drawable.random_image_17, R.drawable.random_image_18, R.drawable.random_image_19, R.drawable.random_image_20,
            R.drawable.random_image_21, R.drawable.random_image_22, R.drawable.random_image_23, R.drawable.random_image_24,
            R.drawable.random_image_25, R.drawable.random_image_26, R.drawable.random_image_27, R.drawable.random_image_28,
            R.drawable.random_image_29, R.drawable.random_image_30, R.drawable.random_image_31, R.drawable.random_image_32,
            R.drawable.random_image_33, R.drawable.random_image_34, R.drawable.random_image_35
        )

        // This value indexes randomIds the same way, so 2 picks random_image_3.
        val currentRandom = PrefsReader.readIndexPref(AppGlobals.zipStyleKey, AppGlobals.context)
        randomBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            randomIds[currentRandom]
        )

        // Stays false when no path is stored or when the try block throws; either way the default
        // zipper image is decoded afterwards.
        var loaded = false
        val zipperImagePath = PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, AppGlobals.context)

        if (zipperImagePath != null) {
            try {
                // file:// paths and images in the app's zipper image folder are decoded on the IO
                // dispatcher, and this waits for the result, which the lock's scene reads next
                when {
                    zipperImagePath.startsWith("file://") -> imageBitmap = runBlocking {
                        loadBitmap(zipperImagePath.substring(7))
                    }
                    // Any other path outside the app's zipper image folder clears the wallpaper
                    // selector and is parsed as a Uri, then decoded on the calling thread.
                    !zipperImagePath.startsWith(
                        AppGlobals.context.filesDir.path + "/asset_Zipper_image/"
                    ) -> {
                        MyApplication.getInstance()!!.setWallpaperSelector("")
                        imageBitmap = BitmapFactory.decodeFile(Uri.parse(zipperImagePath).path)
                    }
                    else -> imageBitmap = runBlocking {
                        loadBitmap(zipperImagePath)
                    }
                }

                // On every branch a failed decode leaves imageBitmap null and brings in the
                // default.
                if (imageBitmap == null) {
                    MyApplication.getInstance()!!.setWallpaperSelector("")
                    imageBitmap = BitmapFactory.decodeResource(
                        AppGlobals.context.resources,
                        R.drawable.default_zipper_image
                    )
                }

                // Set even when the default replaced a failed decode, since imageBitmap then holds
                // a bitmap.
                loaded = true
            } catch (e: Exception) {
                // Any exception in the branches leaves loaded false, so the default is used.
                e.printStackTrace()
            }
        }

        if (!loaded) {
            MyApplication.getInstance()!!.setWallpaperSelector("")
            imageBitmap = BitmapFactory.decodeResource(
                AppGlobals.context.resources,
                R.drawable.default_zipper_image
            )
        }

        // Decoded on every load, whatever happened with the zipper image.
        defaultBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            R.drawable.default_bitmap_image
        )
    }

    /**
     * Runs on the IO dispatcher; decodeFile returns null for a missing or unreadable file, and any
     * exception is also turned into null, so callers need only a null check.
     */
    suspend fun loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only drops references to the five bitmaps and clears the flag; the next loadResources
     * decodes everything again from the current preferences.
     */
    fun release() {
        if (!initialized) return
        initialized = false

        themeBitmap = null
        themeIconBitmap = null
        randomBitmap = null
        imageBitmap = null
        defaultBitmap = null
    }
}
