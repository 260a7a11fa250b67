/*
 * Lists every zipper image in zip with a check mark on the current selection and a premium badge
 * on eight fixed positions, and decides what a tap does. When MediaLibrary.openedFrom is
 * "zipseeall", a tap only sets the shared selection and returns result 102. Otherwise a premium
 * item goes through a confirm dialog, a wait sheet and a rewarded ad, and ZipperItemAdCallback
 * then saves the choice and opens ApplyPreviewActivity. A free item is saved and previewed
 * directly. Once interstitialShowCount exceeds maxInterCount, it instead shows an interstitial,
 * and selectionCallback saves the choice and finishes the screen after it closes.
 */
package app.wallpaper.adapter

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.bitmap.BitmapCache
import app.storage.MediaLibrary
import com.example.mbitadsdk.AdsBottomSheetDialog
import com.example.zipscreenlock.MyApplication
import com.example.zipscreenlock.activity.ApplyPreviewActivity
import com.example.zipscreenlock.activity.ZipperStyleActivity
import com.google.android.material.button.MaterialButton
import app.utils.AppGlobals
import prefs.PrefsReader
import es.dmoral.toasty.Toasty
import com.example.zipscreenlock.ads.AdLoader
import ads.mediation.AdCallback
import prefs.AppPreferences
import com.example.zipscreenlock.R

class ZipperStyleAdapter(
    private val context: Activity,
    private val zip: IntArray
) : RecyclerView.Adapter<ZipperStyleAdapter.ZipperItemHolder>() {

    /**
     * Replaced by a fresh sheet on each premium confirm; ZipperItemAdCallback reads it through the
     * adapter to dismiss it.
     */
    var waitDialog: AdsBottomSheetDialog? = AdsBottomSheetDialog()
    private val preferences: AppPreferences = AppPreferences.getInstance(context)
    /**
     * Carries the tapped free position across the interstitial, because selectionCallback runs
     * later with no argument; 0 until such a tap.
     */
    private var selectedPosition: Int = 0
    /**
     * Registered as MyApplication's adCloseCallback only on the interstitial path.
     */
    val selectionCallback: AdCallback

    init {
        // Restores the saved choice, or index 1 when nothing is stored, so the check mark is right
        // on first bind.
        MediaLibrary.selectedZipper =
            preferences.getInt("SELECTED_POSITION_ZIPPER", 1)

        // Runs after the interstitial closes: shows a confirmation popup, saves the choice both
        // through PrefsReader and AppPreferences, then finishes the screen.
        selectionCallback = object : AdCallback {
            override fun onAdClosed() {
                Toasty.Config.getInstance()
                    .setToastTypeface(
                        Typeface.createFromAsset(context.assets, "poppins_semibold.ttf")
                    )
                    .allowQueue(false)
                    .apply()

                val drawable = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_popup_applied,
                    context.theme
                )

                Toasty.custom(
                    context,
                    R.string.zipper_applied,
                    drawable,
                    R.color.popup_tint,
                    android.R.color.white,
                    0,
                    true,
                    true
                ).show()

                // Config is a shared singleton; it is reset after use so later popups are not
                // affected by this font or queue setting.
                Toasty.Config.reset()
                PrefsReader.setZipStyle(
                    AppGlobals.zipStyleKey,
                    selectedPosition,
                    context
                )
                MediaLibrary.selectedZipper = selectedPosition
                preferences.putInt(
                    "SELECTED_POSITION_ZIPPER",
                    MediaLibrary.selectedZipper
                )
                BitmapCache.release()
                // Finishing the screen returns the user to the previous one instead of opening the
                // apply preview.
                context.finish()
            }
        }
    }

    /**
     * Inner, so it can reach zip, context, preferences and waitDialog of the adapter.
     */
    inner class ZipperItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val previewImage: ImageView = itemView.findViewById(R.id.previewPlaceholder)
        private val checkMark: ImageView = itemView.findViewById(R.id.selectedItemCheckMark)
        private val premiumIcon: ImageView = itemView.findViewById(R.id.ivZIPPremimum)

        fun bind(position: Int) {
            previewImage.setImageResource(zip[position])

            // Reads the shared selection, so a restored or ad-applied choice shows its check mark
            // on the next bind.
            checkMark.visibility =
                if (position == MediaLibrary.selectedZipper) View.VISIBLE else View.GONE

            val isPremium = position == 2 || position == 7 || position == 11 ||
                    position == 15 || position == 20 || position == 24 ||
                    position == 29 || position == 33
            premiumIcon.visibility = if (isPremium) View.VISIBLE else View.GONE

            // The lambda captures the bound position, which is the index into zip.
            itemView.setOnClickListener { onItemClicked(position, it) }
        }

        /**
         * Every tap is logged first, whichever path follows.
         */
        private fun onItemClicked(position: Int, view: View) {
            MyApplication.getInstance()!!
                .logEvent("load_zipper_adapter_item_click", Bundle())

            // Opened from the picker: hand the choice back to the caller
            if (MediaLibrary.openedFrom == "zipseeall") {
                // This path does not persist the choice. The picker gets result code 102 and reads
                // MediaLibrary.selectedZipper.
                MediaLibrary.selectedZipper = position
                context.setResult(102)
                context.finish()
                return
            }

            // Premium items ask the user to watch an ad before they are applied
            val isPremium = position == 2 || position == 7 || position == 11 ||
                    position == 15 || position == 20 || position == 24 ||
                    position == 29 || position == 33

            if (isPremium) {
                val dialogView = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_premium_zipper, null)
                val dialog = AlertDialog.Builder(context).create()
                dialog.setView(dialogView)

                val acceptBtn = dialogView.findViewById<LinearLayout>(R.id.btnWatchAd)
                dialogView.findViewById<MaterialButton>(R.id.btnCancel)
                    .setOnClickListener { dismissDialog(dialog, it) }

                acceptBtn.setOnClickListener { onConfirmApply(dialog, position, it) }

                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
            } else {
                // Strictly greater: if maxInterCount were 3, a count of 3 would still take the
                // direct path and 4 would show the interstitial.
                if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                    // Set before the interstitial, because selectionCallback reads it when the ad
                    // closes.
                    selectedPosition = position
                    // The close callback is registered before the ad is shown, so it is in place
                    // when the ad closes.
                    MyApplication.getInstance()!!.adCloseCallback = selectionCallback
                    MyApplication.getInstance()!!.showAdOnActivity(context as AppCompatActivity)
                } else {
                    // Tags the pick as "ZIP", as the rewarded path also does before opening the
                    // same preview.
                    MyApplication.getInstance()!!.setPickedItemType("ZIP")
                    MediaLibrary.selectedZipper = position
                    preferences.putInt(
                        "SELECTED_POSITION_ZIPPER",
                        MediaLibrary.selectedZipper
                    )
                    context.startActivity(
                        Intent(context, ApplyPreviewActivity::class.java)
                    )
                }
            }
        }

        private fun dismissDialog(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * The same flow as the picker adapter, but the sheet's close button is offered after four
         * seconds instead of two. The host must be a ZipperStyleActivity for the sheet to appear.
         */
        private fun onConfirmApply(dialog: AlertDialog, position: Int, view: View) {
            dialog.dismiss()
            try {
                MyApplication.getInstance()!!.setAppOpenResumeStatus("0")
                waitDialog = AdsBottomSheetDialog()
                waitDialog!!.isCancelable = false
                waitDialog!!.show(
                    (context as ZipperStyleActivity).supportFragmentManager,
                    "adsWaitingDailog"
                )
                Handler().postDelayed({ onAdDelayFinished() }, 4000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MyApplication.getInstance()!!.isTracking = false
            val zipRewardedId = MyApplication.getInstance()!!.zipRewardedId
            // this@ZipperStyleAdapter is needed because, inside the inner class, this is the
            // holder.
            val callback = ZipperItemAdCallback(this@ZipperStyleAdapter, position)
            AdLoader(context, zipRewardedId, callback)
        }

        private fun onAdDelayFinished() {
            waitDialog!!.showCloseButton("1")
        }
    }

    /**
     * Saves and opens the apply preview only after the rewarded ad completes; a failed ad closes
     * the wait dialog as its close button would and shows a toast, leaving the selection unchanged.
     */
    class ZipperItemAdCallback(
        private val adapter: ZipperStyleAdapter,
        private val position: Int
    ) : AdCallback {

        override fun onAdDismissed() {}
        override fun onAdLoaded() {}

        /**
         * Dismisses the sheet only if it exists and is attached, then resets interstitialShowCount
         * to 0. This lets the next free taps take the direct path until the count exceeds
         * maxInterCount again.
         */
        override fun onAdCompleted() {
            try {
                if (adapter.waitDialog != null) {
                    if (adapter.waitDialog!!.isAdded) {
                        adapter.waitDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MyApplication.interstitialShowCount = 0
            MyApplication.getInstance()!!.setPickedItemType("ZIP")
            // The captured position is saved rather than the current selection, which may have
            // changed during the ad.
            MediaLibrary.selectedZipper = position
            adapter.preferences.putInt(
                "SELECTED_POSITION_ZIPPER",
                MediaLibrary.selectedZipper
            )
            BitmapCache.release()
            adapter.context.startActivity(
                Intent(adapter.context, ApplyPreviewActivity::class.java)
            )
        }

        /**
         * Closes the sheet the same guarded way, restores app-open status "1" and shows a toast.
         * No selection is saved and the screen stays open.
         */
        override fun onAdFailed() {
            try {
                if (adapter.waitDialog != null) {
                    if (adapter.waitDialog!!.isAdded) {
                        adapter.waitDialog!!.dismiss()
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

    /**
     * Every entry in zip is shown, so each premium position appears only if zip is long enough to
     * reach it.
     */
    override fun getItemCount(): Int = zip.size

    override fun onBindViewHolder(holder: ZipperItemHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ZipperItemHolder {
        // There is a single view type, so viewType is ignored.
        return ZipperItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_zipper_style, parent, false)
        )
    }
}
