/*
 * Shows a horizontal strip of row-style choices and handles picking one, including the rows that
 * are unlocked by a rewarded ad. onCreateViewHolder and onBindViewHolder depend on getItemViewType
 * to split positions into image cards and one trailing see-all card. A click on a card first
 * updates the shared MediaLibrary.selectedRow and redraws the list. For a free row it then saves
 * the choice and loads the icon into CustomWallpaperActivity.binding.imageSixth straight away. For
 * rows 2 and 7 it opens a watch-ad dialog and saves the choice only inside the ad callback's
 * onAdCompleted.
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
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.binding.CardTextBinding
import app.bitmap.BitmapCache
import app.storage.MediaLibrary
import com.bumptech.glide.Glide
import com.example.mbitadsdk.AdsBottomSheetDialog
import com.example.zipscreenlock.MyApplication
import ads.mediation.AdCallback
import com.example.zipscreenlock.ads.AdLoader
import com.example.zipscreenlock.activity.CustomWallpaperActivity
import com.example.zipscreenlock.activity.RowStyleActivity
import com.example.zipscreenlock.R
import prefs.AppPreferences
import com.google.android.material.button.MaterialButton

/**
 * Shows a fixed strip of 10 row styles plus a trailing "see all" card. The selected index is kept
 * in MediaLibrary.selectedRow and persisted under SELECTED_POSITION_ROW.
 */
class RowAdapter(
    private val activity: Activity,
    private val rowIcons: Array<Int>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The same preference key is read in init and written by the click paths, so the highlight
     * survives a new adapter.
     */
    private val prefs: AppPreferences = AppPreferences.Companion.getInstance(activity)
    var waitingDialog: AdsBottomSheetDialog?
        private set

    /**
     * Runs before any bind. waitingDialog therefore starts non-null, and selectedRow is restored
     * with a default of 0 when nothing was saved.
     */
    init {
        waitingDialog = AdsBottomSheetDialog()
        MediaLibrary.selectedRow = prefs.getInt("SELECTED_POSITION_ROW", 0)
    }

    class ItemViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    class SeeAllViewHolder(private val binding: CardTextBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    /**
     * Positions 0–9 are image cards and position 10 is the see-all card. rowIcons must hold at
     * least ten entries because each image position indexes it directly.
     */
    override fun getItemCount(): Int = 10 + 1

    // The last item opens the full row style list
    override fun getItemViewType(position: Int): Int {
        // Type 1 is only the last position and uses SeeAllViewHolder. All others are image cards of
        // type 0.
        return if (position == itemCount - 1) 1 else 0
    }

    /**
     * Both bind branches attach click listeners that capture position, so each listener acts on
     * the row it was bound for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {

                // Only positions 0–9 reach this branch, because getItemViewType sends position 10
                // to the else branch.
                val iconResId = rowIcons[position]
                val itemHolder = holder as ItemViewHolder
                Glide.with(activity)
                    .load(iconResId)
                    .placeholder(R.drawable.placeholder).into(itemHolder.binding.rightImage)

                // Only the card whose position equals the shared selectedRow gets selectedCard.
                // Every other card is reset to unselectedCard, because recycled holders may still
                // carry the old colour.
                val bgColorId = if (MediaLibrary.selectedRow == position) R.color.selectedCard else R.color.unselectedCard
                itemHolder.binding.cardView.setCardBackgroundColor(activity.getColor(bgColorId))

                // Among the positions 0–9 bound here, only 2 and 7 match, and these are the same
                // two rows that open the watch-ad dialog below.
                itemHolder.binding.leftImage.visibility = if (position == 2 || position == 7 || position == 11 || position == 15 || position == 20 || position == 24 || position == 29 || position == 33) View.VISIBLE else View.GONE
                holder.itemView.setOnClickListener {

                    // The highlight moves at once for every row, including the ad-gated ones, but
                    // those are written to prefs only in onAdCompleted.
                    MediaLibrary.selectedRow = position

                    Log.d("POSITION", "POSITION row 3 ==> ${MediaLibrary.selectedRow}")

                    // Rebinding every card is what moves the highlight from the old row to the new
                    // one.
                    notifyDataSetChanged()

                    MyApplication.getInstance().logEvent("load_custom_row_style_click", Bundle())

                    // These rows are unlocked by watching a rewarded ad
                    if (position == 2 || position == 7) {
                        // The layout is inflated with a null parent, so the dialog supplies its
                        // own layout params when setView attaches it.
                        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_watch_ad, null)
                        val dialog = AlertDialog.Builder(activity)
                            .create()

                        dialog.setView(dialogView)

                        val watchAds = dialogView.findViewById<LinearLayout>(R.id.watchAdLayout)
                        val dismiss = dialogView.findViewById<MaterialButton>(R.id.dismissButton)

                        dismiss.setOnClickListener {
                            dialog.dismiss()
                        }

                        // The choice dialog is closed before the ad flow starts, so only the
                        // waiting sheet stays on screen.
                        watchAds.setOnClickListener {
                            dialog.dismiss()

                            try {

                                // Set to "0" while the rewarded ad runs. onAdFailed sets it back
                                // to "1", while onAdCompleted leaves it unchanged.
                                MyApplication.getInstance().setAppOpenResumeStatus("0")
                                waitingDialog = AdsBottomSheetDialog()
                                waitingDialog!!.isCancelable = false
                                // A new sheet replaces the one from init on each attempt, and the
                                // callbacks below dismiss whichever one is current. The cast needs
                                // the hosting activity to be a CustomWallpaperActivity, and a
                                // failed cast is caught here so the ad request still goes ahead.
                                waitingDialog!!
                                    .show(
                                        (activity as CustomWallpaperActivity).supportFragmentManager,
                                        "adsWaitingDailog"
                                    )
                                // After 2000 ms the sheet's close button is shown with the
                                // argument "1". Because the sheet is not cancelable, this button
                                // is its only manual exit.
                                Handler().postDelayed({ waitingDialog!!.showCloseButton("1") }, 2000)


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }


                            MyApplication.getInstance().isTracking = false

                            // The rewarded-ad unit id comes from getRowRewardedId, and the result
                            // arrives through the callback's four methods. Only onAdFailed and
                            // onAdCompleted do any work.
                            AdLoader(
                                activity,
                                MyApplication.getInstance().getRowRewardedId(),
                                object : AdCallback {
                                    override fun onAdFailed() {
                                        // Closes the waiting dialog as its close button would,
                                        // which also allows app-open ads again.
                                        try {
                                            if (waitingDialog != null && waitingDialog!!.isAdded)
                                                waitingDialog!!.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        MyApplication.getInstance().setAppOpenResumeStatus("1")
                                        Toast.makeText(activity, activity.getString(R.string.adNotAvailable), Toast.LENGTH_LONG).show()
                                    }

                                    // Reassigns the captured position because other clicks may
                                    // have changed selectedRow while the ad was showing. Only then
                                    // is the value saved.
                                    override fun onAdCompleted() {
                                        try {
                                            // Closes the waiting dialog only when isAdded reports it
                                            // can be dismissed, avoiding a call on a dialog that
                                            // is not showing.
                                            if (waitingDialog != null && waitingDialog!!.isAdded)
                                                waitingDialog!!
                                                    .dismiss()

                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                        // The interstitial counter is reset to 0 after a completed
                                        // reward.
                                        MyApplication.interstitialShowCount = 0
                                        MediaLibrary.selectedRow = position
                                        prefs.putInt(
                                            "SELECTED_POSITION_ROW",
                                            MediaLibrary.selectedRow
                                        )

                                        // The bitmap cache is released before the redraw and
                                        // preview load, so later bitmap work does not reuse cached
                                        // images from the previous style.
                                        BitmapCache.release()
                                        notifyDataSetChanged()

                                        Glide.with(activity)
                                            .load(
                                                rowIcons[MediaLibrary.selectedRow]
                                            )
                                            .placeholder(R.drawable.placeholder).into(CustomWallpaperActivity.binding.imageSixth)


                                    }


                                    override fun onAdShown() {

                                    }

                                    override fun onAdClosed() {

                                    }

                                })

                        }
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                        dialog.show()
                    } else {

                        // Free rows skip the ad. The new selection is persisted right away, and
                        // the preview is loaded from rowIcons at that index.
                        Glide.with(activity)
                            .load(
                                rowIcons[MediaLibrary.selectedRow]
                            )
                            .into(CustomWallpaperActivity.binding.imageSixth)

                        prefs.putInt("SELECTED_POSITION_ROW", MediaLibrary.selectedRow)
                        Glide.with(activity)
                            .load(
                                rowIcons[MediaLibrary.selectedRow]
                            )
                            .placeholder(R.drawable.placeholder).into(CustomWallpaperActivity.binding.imageSixth)
                    }


                }
            }

            else -> {
                // The see-all card sets the openedFrom marker "rowseeall" before starting
                // RowStyleActivity.
                val seeAllHolder = holder as SeeAllViewHolder

                seeAllHolder.itemView.setOnClickListener{
                    MediaLibrary.openedFrom = "rowseeall"
                    activity.startActivity(
                        Intent(
                            activity,
                            RowStyleActivity::class.java
                        )
                    )

                }
            }
        }
    }

    /**
     * The view types follow getItemViewType: 0 inflates an image card, and any other value
     * inflates the text card used for see-all.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> {
                val binding = CardImageBinding.inflate(LayoutInflater.from(activity), parent, false)
                ItemViewHolder(binding)
            }

            else -> {
                val binding = CardTextBinding.inflate(LayoutInflater.from(activity), parent, false)
                SeeAllViewHolder(binding)

            }
        }


    }
}
