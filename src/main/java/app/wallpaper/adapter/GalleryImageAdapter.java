/*
 * Shows gallery image paths in a RecyclerView, loads each one with Glide and marks the row whose
 * file name matches the saved wallpaper path. A tap logs an event, then records the position and a
 * GALLERY_IMG selector in AppPreferences, then hands the path to the ImageSelectionListener. The
 * adapter itself calls no notify method after a tap, so the indicator changes only when rows are
 * bound again.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zipscreenlock.MyApplication;

import java.util.List;

import app.utils.AppGlobals;
import prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import com.example.zipscreenlock.R;

public final class GalleryImageAdapter extends RecyclerView.Adapter {
    private AppPreferences prefs;
    private final List imageList;
    private final Context context;
    private final GalleryImageAdapter.ImageSelectionListener listener;
    /**
     * Read from SELECTED_POSITION_GALLERY at construction and written back on each tap; binding
     * never reads it.
     */
    private int selectedPosition;

    public GalleryImageAdapter(Context context, List imageList, GalleryImageAdapter.ImageSelectionListener listener) {
        super();
        this.context = context;
        this.imageList = imageList;
        this.listener = listener;
        this.prefs = AppPreferences.Companion.getInstance(context);
        this.selectedPosition = this.prefs.getInt("SELECTED_POSITION_GALLERY", 0);
    }

    /**
     * The selector is set on MyApplication first and then read back from it, so prefs store
     * whatever getWallpaperSelector returns after the set.
     */
    private static void onImageClick(GalleryImageAdapter adapter, int position, String imagePath, View view) {
        MyApplication application = MyApplication.Companion.getInstance();
        application.logEvent("load_gallery_image_click", new Bundle());
        adapter.selectedPosition = position;
        application.setWallpaperSelector("GALLERY_IMG");
        adapter.prefs.putString("WALLPAPER_IMG_SELECTOR", application.getWallpaperSelector());
        adapter.prefs.putInt("SELECTED_POSITION_GALLERY", adapter.selectedPosition);
        adapter.listener.onImageSelected(imagePath);
    }

    @Override
    public GalleryImageAdapter.ImageHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_gallery_image, parent, false);
        return new GalleryImageAdapter.ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.imageList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindImageHolder((GalleryImageAdapter.ImageHolder) holder, position);
    }

    /**
     * Returns the text after the last '/', or the whole path when there is none. Example:
     * "/sdcard/Pictures/a.jpg" gives "a.jpg", and "a.jpg" gives "a.jpg".
     */
    public final String fileName(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        return StringsKt.substringAfterLast(filePath, '/', filePath);
    }

    public void bindImageHolder(GalleryImageAdapter.ImageHolder holder, final int position) {
        final String imagePath = (String) this.imageList.get(position);
        // Glide loads the path into the recycled ImageView, center-cropped, and shows the
        // placeholder until the image arrives.
        Glide.with(this.context).load((String) this.imageList.get(position)).centerCrop().placeholder(R.drawable.image_placeholder).into(holder.getImageView());
        String imageName = this.fileName(imagePath);
        // An empty path, as before any background is saved, matches no image.
        String currentBgPath = this.prefs.getString(AppGlobals.wallpaperPathKey, "");
        Intrinsics.checkNotNullExpressionValue(currentBgPath, "currentBgPath");
        String currentBgName = this.fileName(currentBgPath);
        Log.d("ImageAdapter", "Image path: " + imageName + ", Current BG path: " + currentBgName);
        // Only file names are compared. Example: a saved "/a/x.jpg" marks both "/b/x.jpg" and
        // "/c/x.jpg".
        if (Intrinsics.areEqual(imageName, currentBgName)) {
            holder.getSelectedIndicator().setVisibility(View.VISIBLE);
        } else {
            if (currentBgPath.length() == 0) {
            }
            // The indicator is hidden explicitly because a recycled holder may still show it from
            // an earlier row.
            holder.getSelectedIndicator().setVisibility(View.GONE);
        }

        final GalleryImageAdapter adapter = this;
        // position and imagePath are captured when the row is bound, and the click reports those
        // values.
        holder.itemView.setOnClickListener(view -> onImageClick(adapter, position, imagePath, view));
    }

    /**
     * Holds the thumbnail and the selection mark from item_gallery_image; both findViewById
     * results are checked for null here.
     */
    public static final class ImageHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final ImageView selectedIndicator;

        public ImageHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.images);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.images)");
            this.imageView = (ImageView) view;
            View selectedView = itemView.findViewById(R.id.selected);
            Intrinsics.checkNotNullExpressionValue(selectedView, "itemView.findViewById(R.id.selected)");
            this.selectedIndicator = (ImageView) selectedView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final ImageView getSelectedIndicator() {
            return this.selectedIndicator;
        }
    }

    /**
     * Receives the full path of a tapped image after the tap has been written to prefs.
     */
    public interface ImageSelectionListener {
        void onImageSelected(String imagePath);
    }
}
