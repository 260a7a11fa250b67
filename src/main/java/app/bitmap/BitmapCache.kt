package app.bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import com.example.zipscreenlock.MyApplication
import h5.AppGlobals
import a5.PrefsReader
import v4.DrawableRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide holder for the typeface and bitmaps decoded once by loadResources and dropped by
 * release.
 */
object BitmapCache {

    @JvmField
    var poppinsTypeface: Typeface? = null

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
        // Runs once until release resets the flag, so repeated calls neither re-read prefs nor
        // re-decode.
        if (initialized) return
        initialized = true

        poppinsTypeface = Typeface.createFromAsset(
            AppGlobals.context.assets,
            "poppins_semibold.ttf"
        )

        val iconIds = intArrayOf(
            DrawableRes.themeIcon1, DrawableRes.themeIcon2, DrawableRes.themeIcon3, DrawableRes.themeIcon4,
            DrawableRes.themeIcon5, DrawableRes.themeIcon6, DrawableRes.themeIcon7, DrawableRes.themeIcon8,
            DrawableRes.themeIcon9, DrawableRes.themeIcon10, DrawableRes.themeIcon11, DrawableRes.themeIcon12,
            DrawableRes.themeIcon13, DrawableRes.themeIcon14, DrawableRes.themeIcon15, DrawableRes.themeIcon16,
            DrawableRes.themeIcon17, DrawableRes.themeIcon18, DrawableRes.themeIcon19, DrawableRes.themeIcon20,
            DrawableRes.themeIcon21, DrawableRes.themeIcon22, DrawableRes.themeIcon23, DrawableRes.themeIcon24,
            DrawableRes.themeIcon25, DrawableRes.themeIcon26, DrawableRes.themeIcon27, DrawableRes.themeIcon28,
            DrawableRes.themeIcon29, DrawableRes.themeIcon30, DrawableRes.themeIcon31, DrawableRes.themeIcon32,
            DrawableRes.themeIcon33, DrawableRes.themeIcon34, DrawableRes.themeIcon35
        )

        val bitmapIds = intArrayOf(
            DrawableRes.themeImage1, DrawableRes.themeImage2, DrawableRes.themeImage3, DrawableRes.themeImage4,
            DrawableRes.themeImage5, DrawableRes.themeImage6, DrawableRes.themeImage7, DrawableRes.themeImage8,
            DrawableRes.themeImage9, DrawableRes.themeImage10, DrawableRes.themeImage11, DrawableRes.themeImage12,
            DrawableRes.themeImage13, DrawableRes.themeImage14, DrawableRes.themeImage15, DrawableRes.themeImage16,
            DrawableRes.themeImage17, DrawableRes.themeImage18, DrawableRes.themeImage19, DrawableRes.themeImage20,
            DrawableRes.themeImage21, DrawableRes.themeImage22, DrawableRes.themeImage23, DrawableRes.themeImage24,
            DrawableRes.themeImage25, DrawableRes.themeImage26, DrawableRes.themeImage27, DrawableRes.themeImage28,
            DrawableRes.themeImage29, DrawableRes.themeImage30, DrawableRes.themeImage31, DrawableRes.themeImage32,
            DrawableRes.themeImage33, DrawableRes.themeImage34, DrawableRes.themeImage35
        )

        // Used directly as an index into the 35-entry arrays, so the stored value must be within
        // 0..34 or this throws.
        val currentTheme = PrefsReader.readIntPref(AppGlobals.themeKey, AppGlobals.context)
        themeBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            bitmapIds[currentTheme]
        )
        themeIconBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            iconIds[currentTheme]
        )

        val randomIds = intArrayOf(
            DrawableRes.randomImage1, DrawableRes.randomImage2, DrawableRes.randomImage3, DrawableRes.randomImage4,
            DrawableRes.randomImage5, DrawableRes.randomImage6, DrawableRes.randomImage7, DrawableRes.randomImage8,
            DrawableRes.randomImage9, DrawableRes.randomImage10, DrawableRes.randomImage11, DrawableRes.randomImage12,
            DrawableRes.randomImage13, DrawableRes.randomImage14, DrawableRes.randomImage15, DrawableRes.randomImage16,
            DrawableRes.randomImage17, DrawableRes.randomImage18, DrawableRes.randomImage19, DrawableRes.randomImage20,
            DrawableRes.randomImage21, DrawableRes.randomImage22, DrawableRes.randomImage23, DrawableRes.randomImage24,
            DrawableRes.randomImage25, DrawableRes.randomImage26, DrawableRes.randomImage27, DrawableRes.randomImage28,
            DrawableRes.randomImage29, DrawableRes.randomImage30, DrawableRes.randomImage31, DrawableRes.randomImage32,
            DrawableRes.randomImage33, DrawableRes.randomImage34, DrawableRes.randomImage35
        )

        // Same rule as the theme index: it must be within 0..34 for randomIds.
        val currentRandom = PrefsReader.readIndexPref(AppGlobals.randomKey, AppGlobals.context)
        randomBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            randomIds[currentRandom]
        )

        var loaded = false
        val zipperImagePath = PrefsReader.readStringPref(AppGlobals.imageKey, AppGlobals.context)

        if (zipperImagePath != null) {
            try {
                // file:// paths and images in the app's zipper image folder are decoded asynchronously
                when {
                    zipperImagePath.startsWith("file://") -> CoroutineScope(Dispatchers.Main).launch {
                        imageBitmap = loadBitmap(zipperImagePath.substring(7))
                    }
                    !zipperImagePath.startsWith(
                        AppGlobals.context.filesDir.path + "/asset_Zipper_image/"
                    ) -> {
                        // The stored key is cleared before decoding a path outside the app's
                        // zipper folder, so this image is used for this load only and the next
                        // load falls back to the default.
                        MyApplication.getInstance()!!.setImageKey("")
                        imageBitmap = BitmapFactory.decodeFile(Uri.parse(zipperImagePath).path)
                    }
                    else -> CoroutineScope(Dispatchers.Main).launch {
                        // Paths inside the app's own folder are plain file paths and are passed
                        // unchanged.
                        imageBitmap = loadBitmap(zipperImagePath)
                    }
                }

                // On the two launched branches the coroutine assigns later, so this check sees
                // imageBitmap as it stood before that assignment; on the direct branch a failed
                // decode leaves it null and brings in the default.
                if (imageBitmap == null) {
                    MyApplication.getInstance()!!.setImageKey("")
                    imageBitmap = BitmapFactory.decodeResource(
                        AppGlobals.context.resources,
                        DrawableRes.defaultImage
                    )
                }

                // Set only when no exception escaped the block, so the fallback below covers both
                // a throw and an absent path.
                loaded = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Reached when no image key is stored or decoding threw; the key is cleared so the next
        // load starts from the default too.
        if (!loaded) {
            MyApplication.getInstance()!!.setImageKey("")
            imageBitmap = BitmapFactory.decodeResource(
                AppGlobals.context.resources,
                DrawableRes.defaultImage
            )
        }

        defaultBitmap = BitmapFactory.decodeResource(
            AppGlobals.context.resources,
            DrawableRes.defaultBitmapImage
        )
    }

    /**
     * Decoding runs on the IO dispatcher. Any exception is turned into null, so callers treat a
     * missing or unreadable file like a failed decode.
     */
    suspend fun loadBitmap(path: String): Bitmap? = withContext(Dispatchers.IO) {
        try {
            BitmapFactory.decodeFile(path)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Does nothing unless loadResources has run. It only drops the references and resets the flag,
     * so the next loadResources decodes everything again.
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
