/*
 * Shows a two-column grid of wallpaper categories, read from local cache files and refreshed from
 * a Retrofit API. onCreate binds views, places a banner and calls loadCategories. loadCategories
 * either shows the cache through showCategories or calls fetchWallpapers. A successful fetch
 * rewrites the cache files in parseWallpaperJson and calls loadCategories again with refresh
 * false, which reaches showCategories whenever a cache exists. For a language other than "en",
 * showCategories may hand the ordered list to translateCategories, which translates names on a
 * background coroutine and returns to the UI thread to show them. Back presses and item taps share
 * an interstitial counter in MyApplication, and adCallback finishes the screen or opens the
 * wallpaper after the ad.
 */
package com.example.zipscreenlock.wallpaper

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.BannerAd
import app.utils.ArrayStorage
import app.utils.LanguageHelper
import app.utils.NetworkUtils
import app.utils.SlideshowPrefs
import app.utils.WallpaperFileStorage
import app.wallpaper.adapter.WallpaperCategoryAdapter
import ads.mediation.AdCallback
import com.example.mbitadsdk.PrefsHelper
import com.example.zipscreenlock.MyApplication
import com.example.zipscreenlock.activity.WallpaperActivity
import com.example.zipscreenlock.helper.APIClient
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import model.WallpaperCategory
import model.WallpaperItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import translation.Translator
import com.example.zipscreenlock.R
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit

class HdWallpaperActivity : AppCompatActivity() {

    private lateinit var backButton: ImageView
    private lateinit var recyclerView: RecyclerView
    lateinit var loadingLayout: LinearLayout
    private lateinit var noInternetLayout: LinearLayout
    private lateinit var adContainer: LinearLayout
    private lateinit var retryButton: Button

    var pendingAction = 0 // 101 = back, 102 = item click
    var selectedPosition = 0
    /**
     * Starts true and is set true again by fetchWallpapers, so the first non-English show after
     * creation or after a fetch always retranslates. translateCategories sets it false, so later
     * shows in the same language may use the saved translated list.
     */
    private var refreshRequested = true

    private lateinit var titleText: TextView

    /**
     * The ordered category list for the grid. translateCategories swaps it for a new list holding
     * the translated names.
     */
    var filteredCategories = ArrayList<WallpaperCategory>()
    /**
     * Categories not named in cat_arraylist, appended after the named ones in showCategories.
     */
    private var otherCategories  = ArrayList<WallpaperCategory>()
    /**
     * Both lists are rebuilt on each translateCategories call: original names in, translated names
     * out.
     */
    private var sourceNames = ArrayList<String>()
    private var convertedNames = ArrayList<String>()
    /**
     * The language recorded at the last translation, read in initData and compared with the
     * current language in showCategories.
     */
    private var language = "en"

    private lateinit var categoryData: ArrayList<WallpaperCategory>
    /**
     * Scratch list, replaced for each category while showCategories picks thumbnails.
     */
    private lateinit var themeList: ArrayList<WallpaperItem>
    private lateinit var adapter: WallpaperCategoryAdapter
    lateinit var preferences: SlideshowPrefs
    /**
     * Kept so onDestroy can cancel a translation still running.
     */
    private var translateJob: Job? = null

    /**
     * Handed to MyApplication just before an interstitial is shown. It reads pendingAction and
     * selectedPosition only when the ad closes, so both must be set before showAdOnActivity is
     * called.
     */
    private val adCallback = object : AdCallback {
        override fun onAdClosed() {
            if (pendingAction == 101) finish() else openWallpaper(selectedPosition)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView, so any locale it applies is already in effect when the
        // layout's strings are inflated.
        LanguageHelper.applySavedLocale(this)
        setContentView(R.layout.activity_hd_wallpaper)

        MyApplication.getInstance()!!.logEvent("load_hd_wallpaer_screen",Bundle())

        // The order matters: the later steps use the lateinit views set here, and initData sets
        // preferences before loadCategories reads it.
        bindViews()
        loadAdBanner()
        initData()
        bindClickListeners()
    }

    override fun onDestroy() {
        // A translation still running must not outlive the screen or touch its views.
        translateJob?.cancel()
        super.onDestroy()
    }

    // -------------------------------------------------------------
    // Views
    // -------------------------------------------------------------
    private fun bindViews() {
        loadingLayout = findViewById(R.id.loading_layout)
        adContainer = findViewById(R.id.adContainer)
        recyclerView = findViewById(R.id.categoryRecyclerView)
        noInternetLayout = findViewById(R.id.no_internet_layout)
        backButton = findViewById(R.id.back_arrow)
        retryButton = findViewById(R.id.btn_noInternate)
        titleText = findViewById(R.id.category_title)
    }

    // -------------------------------------------------------------
    // Ads
    // -------------------------------------------------------------
    private fun loadAdBanner() {
        val prefsHelper = PrefsHelper.getInstance(this)
        val bannerSwitch = prefsHelper.getString(PrefsHelper.bannerWallpaperCatOnOff, "0")
        // Only the exact string "off" hides the banner. The default "0" and any other value show
        // it.
        if (bannerSwitch == "off") {
            adContainer.visibility = View.GONE
        } else {
            val bannerId = MyApplication.getInstance()!!.wallpaperCategoryBannerId
            val bannerView = BannerAd(this, bannerId, "", "0", true).bannerView
            // Clears the container first so it never holds more than one banner.
            adContainer.removeAllViews()
            adContainer.addView(bannerView)
        }
    }

    // -------------------------------------------------------------
    // Data init
    // -------------------------------------------------------------
    private fun initData() {
        preferences = SlideshowPrefs.getInstance(this)
        // Reads the language stored by translateCategories on an earlier visit, for the comparison
        // in showCategories.
        language = ArrayStorage.getAppDataValue(this, LanguageHelper.privacyLanguageKey)

        titleText.setText(R.string.HD_wallpapers)

        categoryData = ArrayList()
        loadCategories(true)
    }

    private fun bindClickListeners() {
        backButton.setOnClickListener { onBackClicked(it) }
        retryButton.setOnClickListener { onRetryClicked(it) }
    }

    private fun onBackClicked(v: View) {
        pendingAction = 101
        // The counter is increased before the check. If maxInterCount were 3, the fourth tap would
        // be the first to show an ad. Nothing in this class resets the counter.
        MyApplication.interstitialShowCount++

        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.getInstance()!!.adCloseCallback = adCallback
            MyApplication.getInstance()!!.showAdOnActivity(this)
        } else {
            finish()
        }
    }

    private fun onRetryClicked(v: View) {
        loadCategories(true)
    }

    // -------------------------------------------------------------
    // Load Categories
    // -------------------------------------------------------------
    private fun loadCategories(refresh: Boolean) {
        val cacheJson = WallpaperFileStorage.readTabJson(this)
        Log.e("offlineCat", "offlineCat : $cacheJson")

        if (cacheJson != null) {
            // Reset so that showCategories rebuilds the list from the cache, starting empty.
            categoryData = ArrayList()
            categoryData.clear()

            val curTimeStamp =  System.currentTimeMillis().toString()
            Log.e("curTimeStamp", ""+curTimeStamp.toString())

            // Stored as a millisecond string and parsed with toLong, so a non-numeric stored value
            // throws NumberFormatException.
            val lastLoadTime = preferences.getString("pref_last_load_wallpaper", "1570007491990")

            val currentDate: Date = Date(curTimeStamp.toLong())
            val lastLoadDate: Date = Date(lastLoadTime.toLong())

            val difference = currentDate.time - lastLoadDate.time
            // toMinutes truncates, so 119,999 ms gives 1 minute. That value is compared as-is with
            // MyApplication.categoryRefreshMinutes.
            val differenceMinutes = TimeUnit.MILLISECONDS.toMinutes(difference)

            Log.e("curTimeStamp", "Difference=>$differenceMinutes")

            // The cache is still fresh: show it without calling the API
            if(differenceMinutes < MyApplication.categoryRefreshMinutes){
                showCategories()
            }else {
                // The cache is stale. With refresh true it is refetched. With refresh false, after
                // a failed or finished fetch, the stale cache is still shown rather than nothing.
                loadingLayout.visibility = View.VISIBLE
                if (refresh) {
                    fetchWallpapers()
                }else{
                    showCategories()
                }

            }

        } else {
            // No cache at all. refresh false means a fetch has already run and still left no
            // cache, so the no-internet layout is shown instead of fetching again.
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (refresh) {
                    fetchWallpapers()
                } else {
                    loadingLayout.visibility = View.GONE
                    noInternetLayout.visibility = View.VISIBLE
                }
            } else {
                loadingLayout.visibility = View.GONE
                noInternetLayout.visibility = View.VISIBLE
                // Reached only when there is no cache and no network. The retry button calls
                // loadCategories(true) again.
                Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // -------------------------------------------------------------
    // Show cached categories
    // -------------------------------------------------------------
    private fun showCategories() {
        val cacheJson = WallpaperFileStorage.readTabJson(this)
        Log.e("offlineCat", "offlineCat : $cacheJson")

        if (cacheJson != null) {
            val tabJsonBeans = WallpaperFileStorage.parseWallpaperCategories(cacheJson)

            val catNames = SlideshowPrefs.getInstance(this).getString("cat_arraylist","")
            // Undoes a list's toString form. "[Nature, Cars]" becomes ["Nature", "Cars"]. An empty
            // string splits to [""], and dropLastWhile turns that into an empty list.
            val declaredCatNameArray = catNames.replace("[","").replace("]","")
                                              .split(", ")
                                              .dropLastWhile { it.isEmpty() }
            val filteredNames = ArrayList(declaredCatNameArray)
            Log.e("filteredNames", filteredNames.toString())

            noInternetLayout.visibility = View.GONE

            tabJsonBeans?.let { list ->
                for (i in list.indices) {
                    // Each category's wallpapers sit in a separate file keyed by its name, written
                    // by parseWallpaperJson.
                    val jsonStr = WallpaperFileStorage.readJsonFile(this, list[i].name)
                    themeList = ArrayList()
                    themeList.addAll(WallpaperFileStorage.parseWallpaperItems(jsonStr, list[i].name) ?: ArrayList())

                    MyApplication.categoryNames.add(list[i].name)

                    val random = Random()
                    val tabDetail = list[i]
                    // Picks a random thumbnail as the category image, none for an empty or missing file.
                    if (themeList.isNotEmpty()) tabDetail.image = themeList[random.nextInt(themeList.size)].smallThumb
                    categoryData.add(tabDetail)
                }

                Log.d("CAT_NAME","Convert "+"-- dataCategory -- "+Gson().toJson(categoryData))

                // Names listed in cat_arraylist come first in cache order. Every other category is
                // appended after them below.
                for (i in categoryData.indices) {
                    val target: ArrayList<WallpaperCategory>
                    if(filteredNames.contains(categoryData[i].name)){
                        target = filteredCategories
                    }else{
                        target = otherCategories
                    }
                    target.add(categoryData[i])
                }

                Log.d("CAT_NAME","Convert "+"---  tempArrayList  ---"+Gson().toJson(otherCategories))

                // With cache order [A, B, C] and cat_arraylist "[C, A]", the named pass gives [A,
                // C] and others gives [B], so the result is [A, C, B]. Cache order is kept within
                // each group.
                filteredCategories.addAll(otherCategories)

                val finalCatArrayList: ArrayList<WallpaperCategory>

                // English skips translation and shows the merged list directly.
                if (ArrayStorage.getLanguage(this) != "en") {
                    Log.d("CAT_NAME","Convert "+Gson().toJson(filteredCategories))
                    // The translated list saved by showResults on an earlier visit, or null if
                    // none was saved.
                    val cachedList = ArrayStorage.getArrayList(this)

                    // Each translate branch returns because the result arrives asynchronously.
                    // showResults then sets the grid and hides the loading layout.
                    if (refreshRequested) {
                        Log.d("DATA", "Data Refresh")
                        translateCategories(filteredCategories)
                        return
                    }

                    // Compares the current language with the one recorded at the last translation.
                    // A match with a saved list lets the screen reuse it without calling the
                    // translator.
                    val isDifferentLanguage = ArrayStorage.getLanguage(this) != language
                    if (isDifferentLanguage) {
                        Log.d("DATA", "Different Language")
                        translateCategories(filteredCategories)
                        return
                    } else {
                        Log.d("DATA", "Same Language")
                        if (cachedList == null) {
                            translateCategories(filteredCategories)
                            return
                        }
                        finalCatArrayList = cachedList
                        loadingLayout.visibility = View.GONE
                    }
                } else {
                    finalCatArrayList = filteredCategories
                    loadingLayout.visibility = View.GONE
                }

                // The shared itemList and the grid get the same list, so a grid position matches
                // an index in itemList.
                MyApplication.itemList = finalCatArrayList
                setupGrid(finalCatArrayList)
            } ?: Log.e("tabJsonBeans", "tabJsonBeans == null")

        } else {
            loadingLayout.visibility = View.GONE
            noInternetLayout.visibility = View.VISIBLE
            Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show()
        }
    }

    // -------------------------------------------------------------
    // Fetch from API
    // -------------------------------------------------------------
    private fun fetchWallpapers() {
        // A client and service are built on each call.
        val apiService = APIClient.getClient(this)
            .create(APIClient.ApiInterface::class.java)

        // Forces the next non-English showCategories to translate the freshly fetched names.
        refreshRequested = true
        val call = apiService.getWallPaper("5", "0")

        call.enqueue(object : Callback<JsonElement?> {
            override fun onFailure(call: Call<JsonElement?>, t: Throwable) {
                // On failure the stale cache is shown if present, otherwise the no-internet
                // layout.
                loadCategories(refresh = false)
            }

            override fun onResponse(call: Call<JsonElement?>, response: Response<JsonElement?>) {
                Log.e("Test", "onResponse")
                Log.e("RetrofitResponce", "" + response.body())

                if (response.isSuccessful) {
                    Log.e("Test", "onResponse Successful")
                    val jsonObject: JSONObject = try {
                        // Converts Gson's JsonElement body into an org.json JSONObject for
                        // parseWallpaperJson by serializing it and parsing the text again.
                        JSONObject(Gson().toJson(response.body()))
                    } catch (e: JSONException) {
                        throw RuntimeException(e)
                    }
                    val currentTimestamp = System.currentTimeMillis().toString()
                    // Written whether or not parseWallpaperJson then succeeds, since that method
                    // catches its own JSONException. The next loadCategories call reads this
                    // timestamp.
                    preferences.putString("pref_last_load_wallpaper", currentTimestamp)


                    parseWallpaperJson(jsonObject)
                    // Re-enters with refresh false, so this pass can only show the cache and never
                    // triggers another fetch.
                    loadCategories(refresh = false)

                    loadingLayout.visibility = View.GONE
                } else {
                    loadCategories(refresh = false)
                }
            }
        })
    }

    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    // Parse JSON list
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
    fun parseWallpaperJson(jsonObj: JSONObject){
        try {
            // A missing key throws JSONException, which is caught below. Category files
            // already written stay, but the tab index is not rewritten.
            val categoryImagePath = jsonObj.getString("category_image_path")
            val bigImagePath = jsonObj.getString("big_image_path")
            val smallImagePath = jsonObj.getString("small_image_path")

            val dataArray = jsonObj.getJSONArray("data")

            Log.e("setNewJsonData",""+dataArray.toString())

            // The tab index keeps only id, name and wallpaper_count for each category. Wallpaper
            // entries go to per-category files.
            val finalArray = JSONArray()

            // Loop through each category object
            for (i in 0 until dataArray.length()) {
                val categoryObj = dataArray.getJSONObject(i)
                val id = categoryObj.getString("id")
                val name = categoryObj.getString("name")
                val wallpaperCount = categoryObj.getInt("wallpaper_count")

                val categoryEntry = JSONObject()
                categoryEntry.put("id", id)
                categoryEntry.put("name", name)
                categoryEntry.put("wallpaper_count", wallpaperCount)
                finalArray.put(categoryEntry)

                val wallpaperArray = categoryObj.getJSONArray("wallpaper")

                Log.e("TotalTheme",""+wallpaperArray.toString())

                for (j in 0 until wallpaperArray.length()) {
                    val wallpaperObj = wallpaperArray.getJSONObject(j)

                    val bigThumb = wallpaperObj.getString("big_thumb")
                    val smallThumb = wallpaperObj.getString("small_thumb")

                    // Rewrites each thumb in place as base path plus file name, e.g. "p/" +
                    // "a.jpg" becomes "p/a.jpg". Because wallpaperObj is mutated, the prefixed
                    // values appear in wallpaperArray.toString() below.
                    wallpaperObj.put("big_thumb", bigImagePath+bigThumb)
                    wallpaperObj.put("small_thumb", smallImagePath+smallThumb)
                }
                // Written inside the loop, so categories parsed before a later JSONException keep
                // their new files.
                WallpaperFileStorage.saveJsonFile(this, wallpaperArray.toString(), name)
            }

            // Save the final category array
            WallpaperFileStorage.saveTabJson(this, finalArray.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    // -------------------------------------------------------------
    // Grid setup
    // -------------------------------------------------------------
    fun setupGrid(list: ArrayList<WallpaperCategory>) {
        // A new adapter is built on each call. Taps are forwarded with their adapter position.
        adapter = WallpaperCategoryAdapter(this, list) { view, position ->
            onItemClicked(view, position)
        }

        // Two columns.
        val grid = GridLayoutManager(this, 2)
        recyclerView.layoutManager = grid
        recyclerView.adapter = adapter
    }

    private fun onItemClicked(view: View, position: Int) {
        selectedPosition = position
        pendingAction = 102
        MyApplication.interstitialShowCount++

        if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
            MyApplication.getInstance()!!.adCloseCallback = adCallback
            MyApplication.getInstance()!!.showAdOnActivity(this)
        } else {
            openWallpaper(position)
        }
    }

    private fun openWallpaper(pos: Int) {
        // Only the position is passed.
        startActivity(Intent(this, WallpaperActivity::class.java).putExtra("Position", pos))
    }

    // -------------------------------------------------------------
    // Translation + final show
    // -------------------------------------------------------------
    @OptIn(DelicateCoroutinesApi::class)
    private fun translateCategories(list: ArrayList<WallpaperCategory>) {
        // Cleared first, so a later showCategories in the same language can use the saved list.
        refreshRequested = false
        // Records the current language as the previous one, so a later visit in the same language
        // takes the cachedList path in showCategories.
        ArrayStorage.saveAppData(this, LanguageHelper.privacyLanguageKey, ArrayStorage.getLanguage(this))

        sourceNames = ArrayList()
        convertedNames = ArrayList()
        // The old list is still referenced by the list parameter and stays the source. This new
        // list is filled by the coroutine.
        filteredCategories = ArrayList()

        for (cat in list) sourceNames.add(cat.name)

        Log.d("CAT_NAME","Convert "+"-- rullingDataArray -- "+Gson().toJson(sourceNames))

        val joined = Translator.joinCategories(sourceNames)

        translateJob = GlobalScope.launch {
            // Runs off the main thread in GlobalScope. It touches no views until runOnUiThread
            // below.
            val translatedDetail = Translator.translateText(joined, ArrayStorage.getLanguage(this@HdWallpaperActivity))

            Log.d("CAT_NAME","Convert "+"-- translatedDetail -- "+Gson().toJson(translatedDetail))

            // A count other than the categories' cannot be paired by position, so the names stay.
            val parseDetail = Translator.parseStringToList(translatedDetail.ifEmpty { joined })
                .takeIf { it.size == list.size } ?: list.map { it.name }

            // With three categories, a parse returning two items falls back to the three original
            // names. An empty translation is parsed from joined instead.
            Log.d("CAT_NAME","Convert "+"-- parseDetail -- "+Gson().toJson(parseDetail))

            // Keeps the text before the first " $ " in each item. An item without that separator
            // is kept whole.
            for (item in parseDetail) convertedNames.add(item.split(" $ ")[0])

            Log.d("CAT_NAME","Convert "+"-- rullingDataArrayConverted -- "+Gson().toJson(convertedNames))

            // Translated names are paired with list by position, so the translation must return
            // the same order.
            for (i in convertedNames.indices) {
                // Only the name changes. id, wallpaperCount and the random thumbnail image are
                // copied from the source at the same index.
                val newCat = WallpaperCategory(
                    list[i].id,
                    convertedNames[i],
                    list[i].wallpaperCount,
                    list[i].image
                )
                filteredCategories.add(newCat)
            }

            Log.d("CAT_NAME","Convert "+"-- con finalCatArrayList -- "+Gson().toJson(filteredCategories))

            // Views may only be changed on the UI thread. If onDestroy has cancelled translateJob
            // first, this line is never reached.
            runOnUiThread { showResults() }
        }
    }

    private fun showResults() {
        loadingLayout.visibility = View.GONE
        MyApplication.itemList = filteredCategories
        // Saves the list that showCategories later reads back as cachedList for the same language.
        ArrayStorage.saveArrayList(this, filteredCategories)
        setupGrid(filteredCategories)
    }
}
