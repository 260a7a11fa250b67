/*
 * Builds a zipper lock screen from three choices: a wallpaper, a zipper style and a row style,
 * each with a live preview. The wallpaper comes either from a gallery image URI or from the
 * wallpaper and category lists passed in the intent. Category JSON files are read through
 * WallpaperFileStorage to fill the preview row. The selections are kept in MediaLibrary's global
 * fields rather than in the activity. Done, the back button and system back all bump a global
 * interstitial counter, and pendingAction tells the ad-close callback whether to open
 * ApplyPreviewActivity or finish.
 */
package com.example.zipscreenlock.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.mbitadsdk.PrefsHelper
import com.example.zipscreenlock.MyApplication
import com.example.zipscreenlock.R
import app.ads.BannerAd
import ads.mediation.AdCallback
import app.binding.ListLayoutBinding
import model.WallpaperCategory
import model.WallpaperItem
import prefs.AppPreferences
import app.storage.MediaLibrary
import app.utils.ArrayStorage
import app.utils.WallpaperFileStorage
import app.wallpaper.adapter.CategoryAdapter
import app.wallpaper.adapter.PreviewRowAdapter
import app.wallpaper.adapter.RowAdapter
import app.wallpaper.adapter.ZipperPickerAdapter
import java.io.IOException

/**
 * Implements CategoryAdapter.CategoryListener so that taps in the category strip reach
 * onOptionSelected.
 */
class CustomWallpaperActivity : AppCompatActivity(), CategoryAdapter.CategoryListener {


    companion object {
        /**
         * Held in the companion object, so it is static: each onCreate overwrites it, and every
         * reader sees the views of the most recently created instance.
         */
        lateinit var binding: ListLayoutBinding
    }

    // Runs the pending action once the interstitial ad is closed.
    private val adCallback = object : AdCallback {
        override fun onAdClosed() {
            // pendingAction is set just before the ad is requested: 101 from Done and 102 from
            // either back path. Any other value leaves the screen as it is.
            if (getPendingAction() == 101) {
                openApplyPreview()
            } else if (getPendingAction() == 102) {
                finishActivity()
            }
        }
    }

    /**
     * Sets categoryName, which names the JSON file that WallpaperFileStorage.readJsonFile opens,
     * so it must run before every such read.
     */
    private fun updateCategoryName(categoryPosition: Int) {
        // Only in "seeall" mode is the chosen category remembered globally in
        // MediaLibrary.selectedCategory.
        if (MediaLibrary.openedFrom == "seeall") {
            MediaLibrary.selectedCategory = categoryPosition
        }
        // For non-English languages the name comes from MyApplication.categoryNames by index; if
        // that list is shorter than categoryPosition, categoryName keeps its previous value.
        if (ArrayStorage.getLanguage(this) != "en") {
            for (i in MyApplication.categoryNames.indices){
                if (i==categoryPosition) categoryName = MyApplication.categoryNames[i]
            }
        } else categoryName = categories.getOrNull(categoryPosition)?.name
    }

    /**
     * Index into wallpapers taken from the "pos" extra; it is used only on the non-gallery path.
     */
    private var position: Int = 0
    /**
     * Action code read by adCallback after an interstitial closes; 0 until Done or back is
     * pressed.
     */
    private var pendingAction: Int = 0
    private var categoryPosition: Int = 0
    /**
     * Stays null until updateCategoryName finds a name, and null is then passed on to
     * readJsonFile.
     */
    private var categoryName: String? = null
    private var editBitmap: Bitmap? = null
    private var pendingList = ArrayList<String>()
    private var wallpapers: ArrayList<WallpaperItem> = ArrayList()
    private var categories: ArrayList<WallpaperCategory> = ArrayList()
    /**
     * Thumbnail URLs for the preview row; it never holds more than ten entries.
     */
    private var previewNames: ArrayList<String> = ArrayList()

    private fun openApplyPreview() {
        startActivity(Intent(this, ApplyPreviewActivity::class.java))
    }

    /**
     * Returns the EXIF orientation tag, with ORIENTATION_NORMAL when the tag is absent. It returns
     * 0 when the stream cannot be opened or an IOException is thrown, and correctBitmapOrientation
     * treats 0 as no rotation. Other exceptions propagate.
     */
    private fun readExifOrientation(imageUri: Uri): Int {
        var orientation: Int? = null
        try {
            val imageStream = contentResolver?.openInputStream(imageUri)
            imageStream?.use {
                val exif = ExifInterface(it)
                orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return orientation ?: 0
    }



    /**
     * Has two paths chosen by wallpaperMode. GALLERY_SCREEN decodes the image at the "EdtImg" URI
     * and loads the wallpapers of the category at categoryPosition, which is 0 on entry. Any other
     * mode takes the lists and positions from the intent. Both paths then load the zipper preview
     * and build the category and preview rows.
     */
    private fun loadIntentData() {
        binding.run {
            imageThird.isSelected = true
            includedLayout.textTitle.text = getString(R.string.wallpaper)
            includedLayout.buttonDone.visibility = View.VISIBLE
        }
        val prefs = AppPreferences.getInstance(this)
        // Saved row and zipper selections go into MediaLibrary's globals, which onResume and the
        // zipper preview read.
        MediaLibrary.selectedRow = prefs.getInt("SELECTED_POSITION_ROW", 0)
        MediaLibrary.selectedZipper = prefs.getInt("SELECTED_POSITION_ZIPPER", 1)
        if (MyApplication.getInstance()!!.wallpaperMode.equals(
                "GALLERY_SCREEN",
                ignoreCase = true
            )
        ) {
            // Retrieve the image bitmap only if the extras and the string are not null.
            val imageUriString = intent.extras?.getString("EdtImg")
            editBitmap = imageUriString?.let {
                MediaStore.Images.Media.getBitmap(contentResolver, Uri.parse(it))
            }
            editBitmap?.let {
                val imageUri = Uri.parse(imageUriString)
                // The rotated bitmap is both cached in MediaLibrary and shown, so later screens
                // using the cache get the corrected orientation.
                val rotatedBitmap = correctBitmapOrientation(it, imageUri)
                MediaLibrary.setCachedBitmap(rotatedBitmap)
                binding.imageFirst.setImageBitmap(rotatedBitmap)
            }
            // Keeps the current, initially empty, list when MyApplication.itemList is null, so the
            // getOrNull lookups below yield null rather than throwing.
            categories = MyApplication.itemList ?: categories
            updateCategoryName(categoryPosition)
            val jsonData = WallpaperFileStorage.readJsonFile(this, categoryName)
            // The file is chosen by categoryName, which is localized for non-English languages,
            // while the parser gets the category's own name from categories.
            val items = WallpaperFileStorage.parseWallpaperItems(jsonData, categories.getOrNull(categoryPosition)?.name)
            wallpapers.addAll(items ?: emptyList())
        } else {
            // The caller must supply both "arr" and "arrCat". A missing extra makes the cast of
            // null throw, and an empty list or out-of-range "pos" makes wallpapers[position]
            // throw.
            @Suppress("UNCHECKED_CAST")
            wallpapers =
                intent.getSerializableExtra("arr") as ArrayList<WallpaperItem>
            @Suppress("UNCHECKED_CAST")
            categories =
                intent.getSerializableExtra("arrCat") as ArrayList<WallpaperCategory>
            position = intent.getIntExtra("pos", 0)
            categoryPosition = intent.getIntExtra("posCat", 0)
            // This thumbnail URL is also what the result-code-101 branch of onActivityResult
            // reloads.
            MediaLibrary.selectedWallpaper = wallpapers[position].bigThumb
            // Load the image using Glide
            Glide.with(this)
                .load(MediaLibrary.selectedWallpaper)
                .into(binding.imageFirst)
        }

        // selectedZipper defaults to 1, so zipperImages needs at least two entries on a fresh
        // install.
        Glide.with(this)
            .load(MyApplication.getInstance()!!.zipperImages[MediaLibrary.selectedZipper])
            .into(binding.imageSeventh)

        binding.recyclerFirst.layoutManager =LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter calls back through onOptionSelected and starts from the current
        // categoryPosition.
        val adapter = CategoryAdapter(this, categories, this::onOptionSelected, categoryPosition, "custom")
        binding.recyclerFirst.adapter = adapter
        // Brings the current category into view, which matters when the gallery or intent position
        // is far along the strip.
        binding.recyclerFirst.scrollToPosition(categoryPosition)

        // populatePreviewRow appends, so the list is cleared first to avoid duplicating
        // thumbnails.
        previewNames.clear()
        populatePreviewRow()


    }



    /**
     * Appends up to ten thumbnails to previewNames and installs a new PreviewRowAdapter, which
     * also receives the full wallpaper list and the category index. For example, 25 wallpapers
     * give ten previews and 4 give four. Callers clear previewNames first.
     */
    private fun populatePreviewRow() {
        // Only the first ten thumbnails feed the preview row.
        for (i in 0 until minOf(10, wallpapers.size)) {
            previewNames.add(wallpapers[i].bigThumb)
        }
        binding.recyclerSecond.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val adapter = PreviewRowAdapter(this, previewNames,wallpapers, categoryPosition)
        binding.recyclerSecond.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * createBitmap applies the matrix with filtering, and for 90 or 270 degrees the output swaps
     * width and height, so a 4000x3000 bitmap becomes 3000x4000.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    // Corrects the orientation of a bitmap based on its EXIF data.
    private fun correctBitmapOrientation(bitmap: Bitmap, imageUri: Uri): Bitmap {
        // Flip and transpose orientations, NORMAL, and the 0 returned on read failure all fall to
        // the else branch and are left unrotated.
        val rotationAngle = when (readExifOrientation(imageUri)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
        // With an angle of 0 the same bitmap instance is returned, so no copy is made.
        return if (rotationAngle != 0) {
            rotateBitmap(bitmap, rotationAngle)
        } else {
            bitmap
        }
    }

    /**
     * Runs updateCategoryName with the tapped index before storing it, then reloads the preview
     * row from that category's JSON. When the file cannot be read, the previous wallpapers and
     * preview stay as they were.
     */
    override fun onOptionSelected(categoryPosition: Int) {
        updateCategoryName(categoryPosition)
        this.categoryPosition = categoryPosition
        // Read and parse the wallpaper json of the selected category
        val jsonData = WallpaperFileStorage.readJsonFile(this, categoryName)
        Log.i("viewCategoryData1001", jsonData ?: "null")
        if (jsonData != null) {
            if (wallpapers == null) {
                wallpapers = ArrayList()
            }
            wallpapers.clear()
            // Uses the tapped index directly, so it must be within categories or this lookup
            // throws.
            val items = WallpaperFileStorage.parseWallpaperItems(jsonData, categories[categoryPosition].name)
            wallpapers.addAll(items)
            Log.i("", wallpapers.size.toString())
            if (wallpapers != null) {
                // runOnUiThread runs the block at once when already on the main thread and posts
                // it otherwise. The block rebuilds the row the same way populatePreviewRow does.
                runOnUiThread {
                    // This code runs on the main/UI thread.
                    previewNames.clear()
                    for (i in 0 until minOf(10, wallpapers.size)) {
                        previewNames.add(wallpapers[i].bigThumb)
                    }
                    binding.recyclerSecond.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    val adapter = PreviewRowAdapter(this, previewNames, wallpapers, this.categoryPosition)
                    binding.recyclerSecond.adapter = adapter
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Wires the header buttons, the gallery card, see-all and three tabs: imageSecond shows rows,
     * imageThird shows wallpapers and imageFourth shows zippers. Each tab swaps recyclerSecond's
     * adapter and which tab is selected.
     */
    fun setupClickListeners() {
        binding.includedLayout.buttonBack.setOnClickListener {
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_back", Bundle())
            pendingAction = 102
            // The counter is global and is shared with Done and system back. With maxInterCount at
            // 3, the fourth counted press is the first to show the ad.
            MyApplication.interstitialShowCount++
            if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                // The callback is registered before the ad is shown so that closing it routes to
                // onAdClosed, which reads the pendingAction set above.
                MyApplication.getInstance()!!.adCloseCallback = adCallback
                MyApplication.getInstance()!!.showAdOnActivity(this)
            } else {
                finishActivity()
            }
        }

        // Handle image replacement with gallery code
        binding.cardView.setOnClickListener {
            MyApplication.getInstance()!!.galleryMode = "EDIT_SCREEN"
            val intent = Intent(this, GalleryMainActivity::class.java)
            // onActivityResult dispatches on the result code, not this request code, so the
            // gallery screen's result code decides which branch runs.
            startActivityForResult(intent, 103)
        }
        binding.button.setOnClickListener {
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_see_all", Bundle())
            // Marks see-all mode so a category change made there also updates
            // MediaLibrary.selectedCategory.
            MediaLibrary.openedFrom = "seeall"
            val intent = Intent(this, WallpaperActivity::class.java)
            startActivity(intent)
        }
        binding.imageFourth.setOnClickListener {
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_zip_style_click", Bundle())
            binding.run {
                cardView.visibility = View.GONE
                recyclerFirst.visibility = View.GONE
                imageSecond.isSelected = false
                imageThird.isSelected = false
                imageFourth.isSelected = true
                // The zipper tab hides the gallery card and category strip, and the wallpaper tab
                // restores them.
                recyclerSecond.adapter = ZipperPickerAdapter(this@CustomWallpaperActivity, MyApplication.getInstance()!!.zipperImages)
            }
        }
        binding.imageSecond.setOnClickListener {
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_zip_row_click", Bundle())
            binding.run {
                cardView.visibility = View.GONE
                recyclerFirst.visibility = View.GONE
                imageSecond.isSelected = true
                imageThird.isSelected = false
                imageFourth.isSelected = false
                recyclerSecond.adapter = RowAdapter(this@CustomWallpaperActivity, MyApplication.getInstance()!!.rowIcons)
            }
        }
        binding.imageThird.setOnClickListener {
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_wallpaper_click", Bundle())
            binding.run {
                cardView.visibility = View.VISIBLE
                imageSecond.isSelected = false
                imageThird.isSelected = true
                imageFourth.isSelected = false
                recyclerFirst.visibility = View.VISIBLE
            }
            // The row or zipper tab may have replaced the adapter, so the wallpaper preview is
            // rebuilt from the current wallpapers list.
            previewNames.clear()
            populatePreviewRow()
        }

        // 'Done' button shows an interstitial when one is due, then opens ApplyPreviewActivity.
        binding.includedLayout.buttonDone.setOnClickListener {
            pendingAction = 101
            MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_done_click", Bundle())
            MyApplication.interstitialShowCount++
            if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                MyApplication.getInstance()!!.adCloseCallback = adCallback
                MyApplication.getInstance()!!.showAdOnActivity(this)
            } else {
                openApplyPreview()
            }
        }
    }

    /**
     * Read by adCallback to choose what happens after the interstitial closes.
     */
    fun getPendingAction(): Int {
        return pendingAction
    }

    fun finishActivity() {
        finish()
    }

    /**
     * Dispatches on resultCode: 101 reloads the selected wallpaper, 102 reloads the zipper
     * preview, and 103 decodes a new gallery image. Other codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handle result from different activities based on the result code
        when (resultCode) {
            101 -> {
                Glide.with(this)
                    .load(MediaLibrary.selectedWallpaper)
                    .into(binding.imageFirst)
            }

            102 -> { // When coming from ApplyScreen, refresh the zipper preview
                Glide.with(this)
                    .load(MyApplication.getInstance()!!.zipperImages[MediaLibrary.selectedZipper])
                    .placeholder(R.drawable.slider1)
                    .into(binding.imageSeventh)
            }

            103 -> {
                // Retrieve the image bitmap only if the extras and the string are not null.
                val imageUriString = data!!.extras?.getString("EdtImg")
                editBitmap = imageUriString?.let {
                    MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(it))
                }
                editBitmap?.let {
                    val imageUri = Uri.parse(imageUriString)
                    val rotatedBitmap = correctBitmapOrientation(it, imageUri)
                    MediaLibrary.setCachedBitmap(rotatedBitmap)
                    binding.imageFirst.setImageBitmap(rotatedBitmap)
                }
            }
        }
    }

    override fun onBackPressed() {
        MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_back_click", Bundle())
        // finishActivity closes the screen, at once or when the ad closes, so the ad shows on a
        // live activity.
        pendingAction = 102
        // Counts toward the same interstitial threshold as the two header buttons.
        MyApplication.interstitialShowCount++
        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.getInstance()!!.adCloseCallback = adCallback
            MyApplication.getInstance()!!.showAdOnActivity(this)
        } else {
            finishActivity()
        }
    }

    /**
     * binding has to be assigned before the three calls below, since each of them uses the
     * companion binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MyApplication.getInstance()!!.logEvent("load_custom_wallpaper_activity", Bundle())
        loadBannerAd()
        loadIntentData()
        setupClickListeners()
    }
    private fun loadBannerAd() {

        // The banner is hidden only when the stored value is exactly "off"; the default "0" and
        // any other value show it.
        val adSwitch = PrefsHelper.getInstance(this).getString(PrefsHelper.bannerEditScreenOnOff, "0")
        binding.run {
            if (adSwitch.equals("off")) {
                frameLayout.visibility = View.GONE
            } else {

                val application = MyApplication.getInstance()!!
                val adsView = BannerAd(this@CustomWallpaperActivity,application.editBannerId, "", "0", false).bannerView

                // Clearing the frame first leaves only the newly created banner view inside it.
                frameLayout.removeAllViews()
                frameLayout.addView(adsView)
            }
        }

    }

    /**
     * Runs after onCreate and on every return to the screen. It reloads the row icon from the
     * global selectedRow and redraws recyclerSecond with whichever adapter it holds.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        Log.d("POSITION", "POSITION row 1 ==> " + MediaLibrary.selectedRow)
        // rowIcons is indexed by selectedRow, which defaults to 0 and is saved under the
        // row-position key.
        Glide.with(this)
            .load(MyApplication.getInstance()!!.rowIcons[MediaLibrary.selectedRow])
            .into(binding.imageSixth)
        // The adapter is non-null here because loadIntentData installs one during onCreate, before
        // the first onResume.
        binding.recyclerSecond.adapter!!.notifyDataSetChanged()

    }

}
