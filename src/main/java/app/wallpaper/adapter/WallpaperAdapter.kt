/*
 * Lists wallpaper themes in a RecyclerView and, on tap, opens a preview, starts a download, or,
 * for a premium theme not yet on disk, offers a rewarded ad that leads to the download. Each bind
 * checks again whether the theme's file exists in the asset directory and marks the item whose
 * file name matches the stored wallpaper path. Download state is kept on the Theme objects and in
 * MyApplication.downloadRunning. PRDownloader callbacks update the theme and call
 * notifyItemChanged, so the row is redrawn through bind. Ad outcomes come back through
 * DownloadCallback, which starts the download, and through PreviewRequest, which opens the preview
 * for selectedPosition.
 */
package app.wallpaper.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.example.mbitadsdk.AdsBottomSheetDialog
import com.example.zipscreenlock.MyApplication
import com.example.zipscreenlock.activity.CustomWallpaperActivity
import com.example.zipscreenlock.activity.WallPaperActivityOld
import com.example.zipscreenlock.activity.WallpaperPreviewActivity
import com.example.zipscreenlock.utils.CircleProgressView
import com.google.android.material.button.MaterialButton

import ads.mediation.AdCallback

import app.storage.AssetPaths

import app.utils.AppGlobals

import prefs.PrefsReader

import download.DownloadConfig

import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

import model.Theme

import com.example.zipscreenlock.ads.AdLoader

import prefs.AppPreferences

import com.example.zipscreenlock.R
import com.example.zipscreenlock.helper.APIClient

import listener.ThemeListener

import java.io.File
import java.util.ArrayList

class WallpaperAdapter(
    private val context: Activity,
    private var wallPaper: ArrayList<Theme>,
    private val listener: ThemeListener?
) : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

    /**
     * Set by every item click to the position captured at that row's bind; PreviewRequest reads it
     * later, once the ad closes.
     */
    private var selectedPosition = 0
    private var selectedUrl: String? = null
    private var wallpaperStore: AppPreferences = AppPreferences.getInstance(context)!!
    /**
     * Replaced by a new instance on each tap of the watch-video button; DownloadCallback dismisses
     * whatever instance this field holds when the reward completes.
     */
    var dialogFragment: AdsBottomSheetDialog? = AdsBottomSheetDialog()

    /**
     * Receives the end of one theme's download; it holds the Theme rather than a holder, so the
     * result reaches the right row even if views were recycled meanwhile.
     */
    inner class ProgressListener(
        private val theme: Theme
    ) : OnDownloadListener {

        // Ends the theme's download and marks it downloaded; its row is bound again without the
        // progress ring, whichever holder shows it now.
        override fun onDownloadComplete() {
            MyApplication.downloadRunning = false
            theme.isDownloading = false
            theme.isDownloaded = true
            notifyThemeChanged(theme)
        }

        // Ends the theme's download so its row shows the download icon again and can be tapped
        // again, and clears the global download flag.
        override fun onError(error: Error?) {
            Toast.makeText(context, context.getString(R.string.downloadFailed), Toast.LENGTH_SHORT).show()
            Log.d("ThemeDownloader", "onError: ${error!!.serverErrorMessage}")
            MyApplication.downloadRunning = false
            theme.isDownloading = false
            notifyThemeChanged(theme)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params are inflated.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false)
        return WallpaperViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return wallPaper.size
    }

    private fun downloadWallpaper(theme: Theme, url: String) {
        // The download state is kept on the theme, so whichever holder binds it meanwhile shows
        // its ring.
        theme.isDownloading = true
        theme.progress = 0
        // The file is saved under the theme's thumbnail name in the asset directory, the same path
        // bind checks with File.exists to decide isDownloaded.
        PRDownloader.download(url, AssetPaths.getAssetDirectory(context), theme.thumbnail)
            .build()
            .setOnStartOrResumeListener { onDownloadStart() }
            .setOnPauseListener { onDownloadEnd() }
            .setOnCancelListener(DownloadConfig())
            .setOnProgressListener { progress -> updateProgress(theme, progress) }
            .start(ProgressListener(theme))
    }

    private fun onDownloadStart() {

    }

    private fun onDownloadEnd() {

    }

    private fun updateProgress(theme: Theme, progress: Progress) {
        // Computed in Long before the conversion, so large sizes do not overflow: 2,500,000 of
        // 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
        val percentage = (progress.currentBytes * 100) / progress.totalBytes
        theme.progress = percentage.toInt()
        notifyThemeChanged(theme)
    }

    // Binds the theme's row again, if the list still holds the theme.
    private fun notifyThemeChanged(theme: Theme) {
        // indexOf finds the first element equal to the theme; -1 means the list no longer holds it
        // and nothing is redrawn.
        val position = wallPaper.indexOf(theme)
        if (position >= 0) notifyItemChanged(position)
    }

    /**
     * Bound to the holder, theme and URL of the tapped premium row, so the rewarded ad's result
     * starts that exact download.
     */
    inner class DownloadCallback(
        val holder: WallpaperViewHolder,
        val theme: Theme,
        val url: String
    ) : AdCallback {
        override fun onAdLoaded() {

        }

        override fun onAdFailed() {
            Toast.makeText(context, context.getString(R.string.adNotAvailable), Toast.LENGTH_LONG).show()
        }

        /**
         * Runs after the reward is earned: closes the waiting sheet, then applies the same
         * one-download-at-a-time and network checks as a plain download tap.
         */
        override fun onAdCompleted() {
            try {
                if (dialogFragment != null) {
                    // Dismissed only while the fragment is added; any exception is printed, and
                    // the download logic below still runs.
                    if (dialogFragment!!.isAdded) dialogFragment!!.dismiss()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // Resets the click counter that decides when an interstitial is shown, so the next
            // clicks count from zero.
            MyApplication.interstitialShowCount = 0
            val message: String

            if (!MyApplication.downloadRunning) {

                if (MyApplication.isNetworkAvailable()) {
                    // These views are set directly for immediate feedback; the first progress
                    // callback then redraws the row from the theme's state.
                    holder.premiumIcon.visibility = View.GONE
                    holder.downloadIcon.visibility = View.GONE
                    holder.downloadProgress.visibility = View.VISIBLE
                    holder.downloadProgress.setProgress(0)
                    // MyApplication.downloadRunning acts as an app-wide "download running" flag, so only
                    // one wallpaper downloads at a time; ProgressListener clears it on completion
                    // or error.
                    MyApplication.downloadRunning = true
                    downloadWallpaper(theme, url)
                } else {
                    message = context.resources.getString(R.string.noInternetConnection)
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }

            } else {
                message = context.getString(R.string.downloadInProgress)
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }

        }

        override fun onAdShown() {

        }
    }

    /**
     * Shared by all holders through their callback field; it opens the preview for
     * selectedPosition, not for the holder that created it.
     */
    inner class PreviewRequest : AdCallback {
        override fun onAdClosed() {
            openPreview(
                selectedPosition,
                APIClient.serverUrl("https://wallpapers.example/fullscreen/thumnail_big/") + wallPaper[selectedPosition].thumbnail
            )
        }
    }

    private fun openPreview(position: Int, imgPath: String) {
        val intent: Intent
        // wallpaperPreviewTarget picks the preview screen; both screens get the same wallpaperMode,
        // pickedItemType and extras.
        if (MyApplication.instance!!.wallpaperPreviewTarget.contains("Wallpaper")) {
            intent = Intent(context, WallpaperPreviewActivity::class.java)
            MyApplication.instance!!.wallpaperMode = "WALLPAPER_SCREEN"
            intent.putExtra("ImgPath", imgPath)
            MyApplication.instance!!.pickedItemType = "wallpaper"
        } else {
            intent = Intent(context, CustomWallpaperActivity::class.java)
            MyApplication.instance!!.wallpaperMode = "WALLPAPER_SCREEN"
            MyApplication.instance!!.pickedItemType = "wallpaper"
            intent.putExtra("ImgPath", imgPath)
        }
        // imgPathName carries only the file name, while ImgPath carries the full URL.
        intent.putExtra("imgPathName", wallPaper[position].thumbnail)
        context.startActivity(intent)

    }

    inner class WallpaperViewHolder : RecyclerView.ViewHolder {

        private val previewImage: ImageView = itemView.findViewById(R.id.previewPlaceholder)
        val premiumIcon: ImageView = itemView.findViewById(R.id.ivPremimum)
        val downloadIcon: ImageView = itemView.findViewById(R.id.ivDownLoad)
        val downloadProgress: CircleProgressView = itemView.findViewById(R.id.downloadProgress)
        private val checkMark: ImageView = itemView.findViewById(R.id.selectedItemCheckMark)
        /**
         * Handed to MyApplication as adCloseCallback when an interstitial is due, so the preview
         * opens from onAdClosed instead of straight away.
         */
        private var callback: AdCallback = PreviewRequest()

        constructor(itemView: View) : super(itemView)

        /**
         * Recomputes everything from the theme on every call, since notifyThemeChanged relies on a
         * fresh bind to show progress, completion or error.
         */
        fun bind(position: Int) {
            val theme = wallPaper[position]
            // The same URL is used to load the thumbnail, to download the file and to open the
            // preview.
            val imgUrl = (APIClient.serverUrl("https://wallpapers.example/fullscreen/thumnail_big/") + theme.thumbnail)
            selectedUrl = imgUrl
            Glide.with(context).load(imgUrl).into(previewImage)
            val assetDirectory = AssetPaths.getAssetDirectory(context)
            val fullPath = File(assetDirectory, theme.thumbnail)
            // Stored on the theme so the click handler and the premium icon below read the on-disk
            // state found here.
            theme.isDownloaded = fullPath.exists()

            // The stored wallpaper path is compared by the part after "/" with this item's file name
            val wallpaper = PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context)
            // When the stored value has no "/", lastIndexOf returns -1, so the whole string is
            // compared; when nothing is stored this is null and no item is checked.
            val currentWallpaperPath = wallpaper?.substring(wallpaper.lastIndexOf("/") + 1)
            // For example, a stored "dir/abc.jpg" gives "abc.jpg", which matches only a theme
            // whose thumbnail is "abc.jpg".
            if (theme.thumbnail == currentWallpaperPath) {
                checkMark.visibility = View.VISIBLE
            } else {
                checkMark.visibility = View.GONE
            }

            updateDownloadState(theme)

            // The premium icon shows only while the file is missing; once downloaded, a premium
            // theme behaves like a free one.
            if (theme.premium == 1 && !theme.isDownloaded) {
                premiumIcon.visibility = View.VISIBLE
            } else {
                premiumIcon.visibility = View.GONE
            }
            // The lambda captures the position and theme of this bind; a later bind of the same
            // holder replaces the listener.
            itemView.setOnClickListener {
                // Counted on every click, premium ones included, and checked against maxInterCount
                // in the downloaded branch below.
                MyApplication.interstitialShowCount++
                selectedPosition = position
                MyApplication.instance!!.logEvent(
                    "load_wallpaper_adapter_item_click",
                    Bundle()
                )
                // Three cases follow: a premium file not on disk goes through the rewarded-ad
                // dialog, a file on disk goes to the preview, and any other theme is downloaded
                // directly.
                if (theme.premium == 1 && !theme.isDownloaded) {
                    val customDialogView = LayoutInflater.from(
                        context
                    ).inflate(R.layout.dialog_premium_wallpaper, null)
                    val dialogBuilder = AlertDialog.Builder(context)
                    val alertDialog = dialogBuilder.create()
                    alertDialog.setView(customDialogView)
                    val watchVideoButton = customDialogView.findViewById<LinearLayout>(R.id.watchVideoLayout)
                    val closeButton = customDialogView.findViewById<MaterialButton>(R.id.closeButton)
                    closeButton.setOnClickListener { alertDialog.dismiss() }
                    watchVideoButton.setOnClickListener {
                        alertDialog.dismiss()
                        // The cast to WallPaperActivityOld and the sheet display sit inside the
                        // try, so a failure there only prints the trace and AdLoader below still
                        // runs.
                        try {
                            MyApplication.instance!!.appOpenResumeStatus = "0"
                            dialogFragment = AdsBottomSheetDialog()
                            dialogFragment!!.isCancelable = false
                            dialogFragment!!.show(
                                (context as WallPaperActivityOld).supportFragmentManager,
                                "adsWaitingDailog"
                            )
                            // The close button appears on the waiting sheet 2000 ms after it is
                            // shown, on whatever instance dialogFragment holds then.
                            Handler().postDelayed({ dialogFragment!!.showCloseButton("1") }, 2000)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                        AdLoader(
                            context,
                            MyApplication.instance!!.wallpaperRewardedId,
                            DownloadCallback(this@WallpaperViewHolder, theme, imgUrl)
                        )
                    }
                    val window = alertDialog.window
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    alertDialog.show()
                } else if (theme.isDownloaded) {
                    // The comparison is strict: with maxInterCount 3, the fourth counted click
                    // since the last reset goes through the interstitial.
                    if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                        MyApplication.instance!!.adCloseCallback = callback
                        MyApplication.instance!!.showAdOnActivity(context as AppCompatActivity)
                    } else {
                        openPreview(position, imgUrl)
                    }
                } else {
                    // Same checks as DownloadCallback.onAdCompleted, without the premium icon,
                    // which is already hidden for non-premium themes.
                    if (!MyApplication.downloadRunning) {
                        if (MyApplication.isNetworkAvailable()) {

                            downloadIcon.visibility = View.GONE
                            downloadProgress.visibility = View.VISIBLE
                            downloadProgress.setProgress(0)
                            MyApplication.downloadRunning = true
                            downloadWallpaper(theme, imgUrl)

                        } else {
                            Toast.makeText(
                                context,
                                context.resources.getString(R.string.noInternetConnection),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    } else {
                        Toast.makeText(
                            context,
                            "Please wait while downloading completes",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        private fun updateDownloadState(theme: Theme) {
            val isDownloading = theme.isDownloading
            if (isDownloading) {
                downloadProgress.visibility = View.VISIBLE
                downloadIcon.visibility = View.GONE
                downloadProgress.setProgress(theme.progress)
            } else {
                // When no download is running, the download icon shows only if the file is not yet
                // on disk.
                downloadIcon.visibility = if (theme.isDownloaded) View.GONE else View.VISIBLE
                downloadProgress.visibility = View.GONE
            }
        }
    }

    override fun onBindViewHolder(
        holder: WallpaperViewHolder,
        position: Int
    ) {
        holder.bind(position)
    }
}
