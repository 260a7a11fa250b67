/*
 * Shows the first nine zipper images from zip as cards, plus a tenth card that opens the full
 * zipper list, and applies a tapped zipper to CustomWallpaperActivity.binding.imageSeventh. A free
 * zipper is saved to SELECTED_POSITION_ZIPPER and loaded at once. A premium one first needs the
 * user to confirm a dialog. It then shows a non-cancelable wait sheet and starts a rewarded ad
 * through AdLoader, and ZipperAdCallback saves and loads the zipper only when that ad completes.
 * MediaLibrary.selectedZipper is the shared selection that binding reads to colour cards, so each
 * change to it is followed by notifyDataSetChanged.
 */
package app.wallpaper.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardTextBinding
import app.binding.RoundedCardBinding
import app.bitmap.BitmapCache
import app.storage.MediaLibrary
import com.bumptech.glide.Glide
import com.example.mbitadsdk.AdsBottomSheetDialog
import com.example.zipscreenlock.MyApplication
import com.example.zipscreenlock.activity.CustomWallpaperActivity
import com.example.zipscreenlock.activity.ZipperStyleActivity
import com.example.zipscreenlock.ads.AdLoader
import com.google.android.material.button.MaterialButton
import ads.mediation.AdCallback
import prefs.AppPreferences
import com.example.zipscreenlock.R

class ZipperPickerAdapter(
    private val context: Activity,
    private val zip: IntArray
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Opened at construction; AppPreferences.getInstance never returns null.
     */
    private val preferences: AppPreferences = AppPreferences.getInstance(context)
    /**
     * Replaced by a fresh sheet on each premium confirm; the ad callbacks read it through the
     * adapter to dismiss it, so only this class assigns it.
     */
    var waitDialog: AdsBottomSheetDialog? = AdsBottomSheetDialog()
        private set
    /**
     * Assigned in init. When its ad completes, it saves whatever MediaLibrary.selectedZipper holds
     * at that moment. ZipperAdCallback instead saves a captured position.
     */
    private val selectionCallback: AdCallback

    init {
        // Restores the saved choice, or index 1 when nothing is stored, so the right card is
        // highlighted before any tap.
        MediaLibrary.selectedZipper =
            preferences.getInt("SELECTED_POSITION_ZIPPER", 1)
        selectionCallback = object : AdCallback {
            override fun onAdCompleted() {
                preferences.putInt("SELECTED_POSITION_ZIPPER", MediaLibrary.selectedZipper)
                BitmapCache.release()
                Glide.with(context)
                    .load(zip[MediaLibrary.selectedZipper])
                    .placeholder(R.drawable.placeholder)
                    .into(CustomWallpaperActivity.binding.imageSeventh)
            }
        }
    }

    /**
     * The shared selection and highlight move to the tapped card before the premium check. On the
     * premium path, nothing is saved unless the ad later completes.
     */
    private fun onZipperClicked(position: Int, view: View) {
        MediaLibrary.selectedZipper = position
        MyApplication.getInstance()!!.logEvent("load_custom_zipper_adapter_click", Bundle())

        notifyDataSetChanged()

        // Premium items ask the user to watch an ad before they are applied
        if (position == 2 || position == 7 || position == 11 ||
            position == 15 || position == 20 || position == 24 ||
            position == 29 || position == 33
        ) {
            val dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_premium_zipper, null)
            val dialog = AlertDialog.Builder(context).create()
            dialog.setView(dialogView)

            val acceptBtn = dialogView.findViewById<LinearLayout>(R.id.btnWatchAd)
            dialogView.findViewById<MaterialButton>(R.id.btnCancel)
                .setOnClickListener { dismissDialog(dialog, it) }

            // Passes the tapped position on, so the ad callback applies this item even if the
            // selection changes while the ad runs.
            acceptBtn.setOnClickListener { onConfirmApply(dialog, position, it) }

            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
        } else {
            // Free path: the choice is persisted first, then drawable resource zip[position] is
            // loaded into the editor preview.
            preferences.putInt("SELECTED_POSITION_ZIPPER", MediaLibrary.selectedZipper)
            Glide.with(context)
                .load(zip[MediaLibrary.selectedZipper])
                .placeholder(R.drawable.placeholder)
                .into(CustomWallpaperActivity.binding.imageSeventh)
            notifyDataSetChanged()
        }
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * App-open resume status is set to "0" for the length of the ad; onAdFailed sets it back to
     * "1". isTracking is cleared before the ad starts.
     */
    private fun onConfirmApply(dialog: AlertDialog, position: Int, view: View) {
        dialog.dismiss()
        MediaLibrary.selectedZipper = position
        // Cleared first, so the ad callbacks find null if creating the sheet throws. They find a
        // sheet with isAdded false if showing it throws; either way they skip the dismiss.
        waitDialog = null

        try {
            MyApplication.getInstance()!!.setAppOpenResumeStatus("0")
            waitDialog = AdsBottomSheetDialog()
            waitDialog!!.isCancelable = false
            // The cast needs the host to be a CustomWallpaperActivity; a ClassCastException is
            // caught below and the ad still starts without a sheet.
            waitDialog!!.show(
                (context as CustomWallpaperActivity).supportFragmentManager,
                "adsWaitingDailog"
            )
            // After two seconds the wait dialog is moved to status "1"; the dialog is not
            // dismissed here, only when the ad completes or fails.
            Handler().postDelayed({ onAdDelayFinished() }, 2000L)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MyApplication.getInstance()!!.isTracking = false
        val zipRewardedId = MyApplication.getInstance()!!.zipRewardedId
        val callback = ZipperAdCallback(this, position)
        // Construction of AdLoader starts the ad; ZipperAdCallback applies the zipper only when
        // the ad completes.
        AdLoader(context, zipRewardedId, callback)
    }

    /**
     * Runs on the posting thread's looper two seconds after the sheet appears and reads whatever
     * waitDialog holds then.
     */
    private fun onAdDelayFinished() {
        waitDialog!!.showCloseButton("1")
    }

    /**
     * The "zipseeall" mark makes ZipperStyleAdapter hand back the tapped position with result code
     * 102 instead of applying it. 102 is also the request code here.
     */
    private fun onSeeAllClicked(view: View) {
        MediaLibrary.openedFrom = "zipseeall"
        context.startActivityForResult(
            Intent(context, ZipperStyleActivity::class.java),
            102
        )
    }

    /**
     * Fixed at ten: zipper cards at positions 0–8 and the see-all card at 9. zip must hold at
     * least nine entries, or binding throws.
     */
    override fun getItemCount(): Int = 10

    // The last entry opens the full zipper list
    override fun getItemViewType(position: Int): Int =
        if (position == 9) 1 else 0

    /**
     * Each click lambda captures its bound position; every selection change rebinds all cards
     * through notifyDataSetChanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val imageResId = zip[position]
            val zipperHolder = holder as ZipperPickerHolder

            // thumbnailImage serves as the premium badge and uses the same position list as the
            // click handler.
            zipperHolder.binding.thumbnailImage.visibility =
                if (position == 2 || position == 7 || position == 11 ||
                    position == 15 || position == 20 || position == 24 ||
                    position == 29 || position == 33
                ) View.VISIBLE else View.GONE

            Glide.with(context)
                .load(imageResId)
                .placeholder(R.drawable.placeholder)
                .into(zipperHolder.binding.roundedImage)

            // The selected card gets card_selected and every other card card_unselected, so
            // rebinding after a change moves the highlight.
            val colorRes = if (MediaLibrary.selectedZipper == position)
                R.color.card_selected else R.color.card_unselected
            zipperHolder.binding.cardView.setCardBackgroundColor(
                context.getColor(colorRes)
            )

            zipperHolder.itemView.setOnClickListener { v -> onZipperClicked(position, v) }
        } else {
            (holder as SeeAllHolder).itemView.setOnClickListener { v -> onSeeAllClicked(v) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 is a zipper card; any other type is the see-all text card.
        return if (viewType == 0) {
            val binding = RoundedCardBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.item_zipper, parent, false)
            )
            ZipperPickerHolder(binding)
        } else {
            val binding = CardTextBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.item_card_text, parent, false)
            )
            SeeAllHolder(binding)
        }
    }

    class ZipperPickerHolder(cardBinding: RoundedCardBinding) :
        RecyclerView.ViewHolder(cardBinding.root) {
        /**
         * Exposed so onBindViewHolder can reach the image, badge and card views.
         */
        var binding: RoundedCardBinding = cardBinding
            private set
    }

    class SeeAllHolder(cardBinding: CardTextBinding) :
        RecyclerView.ViewHolder(cardBinding.root) {
        private var binding: CardTextBinding = cardBinding
    }

    /**
     * Applies a premium zipper after its ad; position is kept here because
     * MediaLibrary.selectedZipper may have changed while the ad was showing.
     */
    class ZipperAdCallback(
        private val adapter: ZipperPickerAdapter,
        private val position: Int
    ) : AdCallback {

        override fun onAdDismissed() {}

        override fun onAdLoaded() {}

        /**
         * Dismisses the sheet only if it is attached; a sheet that never got shown is left alone.
         */
        override fun onAdCompleted() {
            try {
                adapter.waitDialog?.let { dialog ->
                    if (dialog.isAdded) {
                        dialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Resetting to 0 restarts the count that ZipperStyleAdapter compares with
            // maxInterCount before showing an interstitial.
            MyApplication.interstitialShowCount = 0
            // The captured position is written back, so the result does not depend on taps made
            // during the ad.
            MediaLibrary.selectedZipper = position
            adapter.preferences.putInt(
                "SELECTED_POSITION_ZIPPER",
                MediaLibrary.selectedZipper
            )
            BitmapCache.release()

            Glide.with(adapter.context)
                .load(adapter.zip[MediaLibrary.selectedZipper])
                .placeholder(R.drawable.placeholder)
                .into(CustomWallpaperActivity.binding.imageSeventh)

            // Rebinding moves the card highlight to the applied position.
            adapter.notifyDataSetChanged()
        }

        /**
         * Failure closes the wait dialog as its close button would, which also allows app-open
         * ads again, and shows a toast; the selection is not saved.
         */
        override fun onAdFailed() {
            try {
                adapter.waitDialog?.let { dialog ->
                    if (dialog.isAdded) {
                        dialog.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MyApplication.getInstance()!!.setAppOpenResumeStatus("1")
            Toast.makeText(
                adapter.context,
                adapter.context.getString(R.string.ad_load_failed),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
