/*
 * Lists gallery folders in a RecyclerView through view binding. Each row shows the image at a
 * GalleryItem's path, with an overlay when that path equals selectedFolderPath. A first tap
 * selects the folder and a repeat tap clears it; both publish through SettingObserver and
 * broadcast floatingSwitchAction with the item's URI or an empty string. setSelectedFolder lets
 * outside code choose the highlight and rebind all rows. Only the three-argument constructor sets
 * the list and the Glide manager that binding reads.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.zipscreenlock.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.binding.ItemImageFolderBinding;

import app.storage.MediaLibrary;

import app.utils.LanguageHelper;
import app.utils.SettingObserver;

import kotlin.jvm.internal.Intrinsics;

import model.GalleryItem;

public final class ImageFolderAdapter extends BindingAdapter {

    private Context context;
    private ArrayList imageByFolderList;
    /**
     * Starts as "empty", the same value setSelectedFolder uses for null; a repeat tap stores ""
     * instead.
     */
    private String selectedFolderPath = "empty";
    private RecyclerView rvImageByFolder;
    private RequestManager glide;

    private List cachedItems;

    public ImageFolderAdapter() {
    }

    private static void onFolderClick(ImageFolderAdapter adapter, int position, GalleryItem imageVideoData, View view) {
        MyApplication.Companion.getInstance().logEvent("load_gallery_image_folder_click",new Bundle());
        // A second tap on the selected folder clears it. That branch does not call
        // notifyDataSetChanged itself: setValue(null) reaches the fragment's listener, whose
        // setSelectedFolder(null) rebinds the list.
        if (Intrinsics.areEqual(adapter.selectedFolderPath, String.valueOf(((GalleryItem) adapter.imageByFolderList.get(position)).getPath()))) {
            adapter.selectedFolderPath = "";
            SettingObserver.INSTANCE.setValue(null);
            Context context = adapter.context;
            Intent intent = new Intent(LanguageHelper.floatingSwitchAction).putExtra(LanguageHelper.selectedImageKey, "");
            context.sendBroadcast(intent);
        } else {
            // SettingObserver is told before the field changes; the field is then set here and
            // notifyDataSetChanged rebinds every row so the old highlight clears.
            SettingObserver.INSTANCE.setValue(String.valueOf(((GalleryItem) adapter.imageByFolderList.get(position)).getPath()));
            adapter.selectedFolderPath = String.valueOf(((GalleryItem) adapter.imageByFolderList.get(position)).getPath());
            adapter.notifyDataSetChanged();
            Context context = adapter.context;
            // The broadcast carries the tapped item's URI, while selection is keyed on its path.
            Intent intent = new Intent(LanguageHelper.floatingSwitchAction).putExtra(LanguageHelper.selectedImageKey, String.valueOf(imageVideoData.getUri()));
            context.sendBroadcast(intent);
        }

    }

    public void bindFolderHolder(BindingAdapter.BindingViewHolder holder, ItemImageFolderBinding binding, int position, int viewType) {
        // Positions outside the list are only logged, so a bind for a row the list no longer has
        // draws nothing.
        if (position >= 0 && position < this.imageByFolderList.size()) {
            ColorDrawable placeholder = MediaLibrary.Companion.getRandomColor();
            GalleryItem imageVideoData = (GalleryItem) this.imageByFolderList.get(position);
            RequestManager requestManager = this.glide;
            // glide is null only after the no-argument constructor; the Kotlin helper then throws,
            // so the null assignment after it is never reached.
            if (requestManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("glide");
                requestManager = null;
            }

            // The same random colour serves as placeholder and as error image.
            requestManager.load(String.valueOf(imageVideoData.getPath())).placeholder(placeholder).error(placeholder).into(binding.imageView);
            Log.e("SELECTED_POS", String.valueOf(((GalleryItem) this.imageByFolderList.get(position)).getPath()));
            Log.e("SELECTED_POS", this.selectedFolderPath);
            // Overlay and icon are set on every bind so recycled rows don't keep an earlier
            // selection.
            if (Intrinsics.areEqual(String.valueOf(((GalleryItem) this.imageByFolderList.get(position)).getPath()), this.selectedFolderPath)) {
                binding.selectedOverlay.setVisibility(View.VISIBLE);
                binding.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                binding.selectedOverlay.setVisibility(View.GONE);
                binding.selectedIcon.setVisibility(View.GONE);
            }

            // Every bind hides the shared gallery progress view, so it goes away once the first
            // row is bound.
            MyApplication.Companion.getInstance().getGalleryProgressView().hide();
            binding.itemLayout.setSelected(false);

            final ImageFolderAdapter adapter = this;

            holder.itemView.setOnClickListener(view -> onFolderClick(adapter, position, imageVideoData, view));
        } else {
            Log.e("IMAGE_ADAPTER", "Invalid position: " + position);
        }

    }

    @Override
    public ItemImageFolderBinding createBinding(ViewGroup parent, int viewType) {
        return ItemImageFolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * null maps to "empty", the no-selection value, and any value rebinds every row.
     */
    public final void setSelectedFolder(String folderPath) {
        if (folderPath == null) {
            folderPath = "empty";
        }
        this.selectedFolderPath = folderPath;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.imageByFolderList.size();
    }

    @Override
    public void bindItem(BindingAdapter.BindingViewHolder holder, ViewBinding binding, int position, int viewType) {
        this.bindFolderHolder(holder, (ItemImageFolderBinding) binding, position, viewType);
    }

    /**
     * Sets every field the binding code reads; Glide's request manager is tied to the given
     * context.
     */
    public ImageFolderAdapter(Context context, ArrayList imageByFolderList, RecyclerView rvImageByFolder) {
        this();
        Intrinsics.checkNotNullParameter(imageByFolderList, "imageByFolderList");
        Intrinsics.checkNotNullParameter(rvImageByFolder, "rvImageByFolder");
        this.rvImageByFolder = rvImageByFolder;
        this.context = context;
        this.imageByFolderList = imageByFolderList;
        this.glide = Glide.with(context);
        this.cachedItems = new ArrayList();
    }
}
