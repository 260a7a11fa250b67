/*
 * Shows wallpaper previews plus a see-all card, chosen by view type: position 9 uses the card
 * layout and every other position shows an image loaded with Glide. Tapping an image stores its
 * string in MediaLibrary.selectedWallpaper, records it as selectedIndex for the border colour, and
 * loads it into the binding that CustomWallpaperActivity exposes. Tapping the card starts
 * WallpaperSeeAllActivity for a result, passing the category list and the position. The adapter
 * shares state with the rest of the app through static fields on MediaLibrary and MyApplication.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.mbitadsdk.AppLogger;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.activity.CustomWallpaperActivity;
import com.example.zipscreenlock.activity.WallpaperSeeAllActivity;

import java.util.ArrayList;

import app.binding.CardTextBinding;
import app.binding.RoundedImageBinding;

import app.storage.MediaLibrary;

import com.example.zipscreenlock.R;

public final class PreviewRowAdapter extends RecyclerView.Adapter {

    private final Activity activity;
    private ArrayList wallpapers;
    private ArrayList categories;
    /**
     * Index of the tapped wallpaper. It stays -1 until the first tap, so no row starts with the
     * selected border.
     */
    private int selectedIndex;
    /**
     * Category position handed in by the caller and forwarded to the see-all screen; this class
     * never changes it.
     */
    private int selectedPosition;

    public PreviewRowAdapter(Activity activity, ArrayList wallpapers, ArrayList categories, int position) {
        super();
        this.activity = activity;
        this.wallpapers = wallpapers;
        this.categories = categories;
        this.selectedPosition = position;
        this.selectedIndex = -1;
    }

    /**
     * Sets the shared openedFrom before launching. The result comes back to the activity under
     * request code 101. The category list travels as a Serializable extra, so its elements must be
     * serializable.
     */
    private static final void openSeeAll(PreviewRowAdapter adapter, View view) {
        MediaLibrary.openedFrom = "seeall";
        adapter.activity.startActivityForResult(
                new Intent(adapter.activity, WallpaperSeeAllActivity.class)
                        .putExtra("CAT_ARRAY", adapter.categories)
                        .putExtra("POSITION", adapter.selectedPosition),
                101
        );
    }

    /**
     * Click handler for one wallpaper: it logs an event, publishes the choice in MediaLibrary,
     * increments the shared interstitial counter, then redraws the borders and shows the image.
     */
    private static final void loadWallpaper(String wallpaperData, PreviewRowAdapter adapter, int position, View view) {
        MyApplication application = MyApplication.Companion.getInstance();
        application.logEvent("load_custom_wallpaper_adapter_click", new Bundle());

        MediaLibrary.selectedWallpaper = wallpaperData;
        MyApplication.interstitialShowCount++;

        AppLogger.logInfo("loadSelectedWallpaper", MediaLibrary.selectedWallpaper);

        adapter.selectedIndex = position;
        // The full refresh is needed so the previously selected row also loses its selected
        // border.
        adapter.notifyDataSetChanged();


        MyApplication currentApplication = MyApplication.Companion.getInstance();
        currentApplication.previewSource = "WALLPAPER_SCREEN";

        // Reads MediaLibrary.selectedWallpaper, which was just set above, and relies on
        // CustomWallpaperActivity.Companion.getBinding() returning a live binding to load it into.
        Glide.with(adapter.activity)
                .load(MediaLibrary.selectedWallpaper)
                .into(CustomWallpaperActivity.Companion.getBinding().imageFirst);
    }

    @Override
    public int getItemCount() {
        // The count includes the see-all slot. With fewer than 10 wallpapers no card appears; with
        // 10 or more, position 9 is the card and the wallpaper stored at index 9 is not displayed.
        return this.wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The tenth item is the "see all" entry.
        if (position == 9) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            RoundedImageBinding binding = RoundedImageBinding.bind(LayoutInflater.from(activity)
                    .inflate(R.layout.item_rounded_image, parent, false));
            return new PreviewRowAdapter.WallpaperViewHolder(binding);
        } else {
            CardTextBinding seeAllBinding = CardTextBinding.bind(LayoutInflater.from(activity)
                    .inflate(R.layout.item_card_text, parent, false));
            return new PreviewRowAdapter.SeeAllViewHolder(seeAllBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 rows cast the item to String, so the wallpapers list must hold strings; the card
        // row reads no list data.
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            String wallpaperData = (String) this.wallpapers.get(position);
            PreviewRowAdapter.WallpaperViewHolder viewHolder = (PreviewRowAdapter.WallpaperViewHolder) holder;
            Glide.with(this.activity)
                    .load(wallpaperData)
                    .centerCrop()
                    .placeholder(R.drawable.default_image)
                    .into(viewHolder.getBinding().roundedImage);
            // The border colour depends only on selectedIndex, so rebinding after
            // notifyDataSetChanged updates every visible row.
            if (this.selectedIndex == position) {
                viewHolder.getBinding().roundedImage.setBorderColor(this.activity.getColor(R.color.selected_border));
            } else {
                viewHolder.getBinding().roundedImage.setBorderColor(this.activity.getColor(R.color.unselected_border));
            }

            viewHolder.itemView.setOnClickListener((view) -> loadWallpaper(wallpaperData, this, position, view));
        } else {
            PreviewRowAdapter.SeeAllViewHolder seeAllHolder = (PreviewRowAdapter.SeeAllViewHolder) holder;
            seeAllHolder.itemView.setOnClickListener((view) -> openSeeAll(this, view));
        }
    }

    public static final class SeeAllViewHolder extends RecyclerView.ViewHolder {
        private CardTextBinding seeAllBinding;

        public SeeAllViewHolder(CardTextBinding binding) {
            super(binding.getRoot());
            this.seeAllBinding = binding;
        }
    }

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageBinding binding;

        public WallpaperViewHolder(RoundedImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RoundedImageBinding getBinding() {
            return this.binding;
        }
    }
}
