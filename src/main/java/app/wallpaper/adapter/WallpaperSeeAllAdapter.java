/*
 * Shows one category's wallpapers inside WallpaperSeeAllActivity. It uses the same footer paging
 * as WallpaperListAdapter, but the row count and cells read the list, position and hasMoreMap from
 * the see-all host. A tap stores the wallpaper's big thumbnail URL in
 * MediaLibrary.selectedWallpaper and sets the preview source. It then finishes the activity with
 * result code 101. The result intent carries no data, so the choice is passed only through that
 * static field.
 */
package app.wallpaper.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.activity.WallpaperActivity;
import com.example.zipscreenlock.activity.WallpaperSeeAllActivity;

import app.storage.MediaLibrary;
import app.utils.AdapterHelper;

import java.util.ArrayList;
import java.util.Random;

import model.WallpaperCategory;
import model.WallpaperItem;

import com.example.zipscreenlock.R;

public class WallpaperSeeAllAdapter extends RecyclerView.Adapter {

    AdapterHelper helper;
    int categoryPosition;
    private Activity activity;

    /**
     * Eight fixed colours, picked at random as placeholders while thumbnails load.
     */
    private ColorDrawable[] placeholderColors = {
            new ColorDrawable(Color.parseColor("#9ACCCD")),
            new ColorDrawable(Color.parseColor("#8FD8A0")),
            new ColorDrawable(Color.parseColor("#CBD890")),
            new ColorDrawable(Color.parseColor("#DACC8F")),
            new ColorDrawable(Color.parseColor("#D9A790")),
            new ColorDrawable(Color.parseColor("#D18FD9")),
            new ColorDrawable(Color.parseColor("#FF6772")),
            new ColorDrawable(Color.parseColor("#DDFB5C"))
    };

    /**
     * The wallpapers argument is not kept; rows read the host's list, so the host must be a
     * WallpaperSeeAllActivity.
     */
    public WallpaperSeeAllAdapter(Activity activity, ArrayList<WallpaperItem> wallpapers, int wallpaperFragmentPosition) {
        this.activity = activity;
        helper = new AdapterHelper();
        categoryPosition = wallpaperFragmentPosition;
    }

    /**
     * Chooses the retry button or the progress bar from failedByCategory, reading the host as a
     * WallpaperActivity. A retry tap shows the progress bar and requests the next page.
     */
    private void bindProgressHolder(SeeAllProgressHolder progressHolder) {
        if (((WallpaperActivity) activity).failedByCategory.get(((WallpaperCategory) ((WallpaperActivity) activity).categories.get(((WallpaperActivity) activity).selectedPosition)).getName())) {
            progressHolder.button.setVisibility(View.VISIBLE);
            progressHolder.progressBar.setVisibility(View.GONE);
        } else {
            progressHolder.button.setVisibility(View.GONE);
            progressHolder.progressBar.setVisibility(View.VISIBLE);
        }
        progressHolder.button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                progressHolder.button.setVisibility(View.GONE);
                progressHolder.progressBar.setVisibility(View.VISIBLE);
                ((WallpaperActivity) activity).loadMoreWallpapers();
            }
        });
    }

    /**
     * Adds a footer row while the current category has further pages, as in
     * WallpaperListAdapter. Example: 12 items with hasMore true gives 13 rows.
     */
    @Override
    public int getItemCount() {
        // Looked up by the name of the category at the host's position field.
        if (((WallpaperSeeAllActivity) this.activity).hasMoreMap.get(((WallpaperCategory) ((WallpaperSeeAllActivity) this.activity).categories.get(((WallpaperSeeAllActivity) this.activity).position)).getName())) {
            return ((WallpaperSeeAllActivity) this.activity).wallpapers.size() + 1;
        }
        Log.e("POSTIONSS", String.valueOf(((WallpaperSeeAllActivity) this.activity).wallpapers.size()));
        return ((WallpaperSeeAllActivity) this.activity).wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 4 is the load-more footer after the last wallpaper
        if (position >= ((WallpaperSeeAllActivity) this.activity).wallpapers.size())
            return 4;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Exceptions from either bind path are printed and dropped, leaving the row as it was last
        // bound.
        try {
            if (holder.getItemViewType() == 4) {
                bindProgressHolder((SeeAllProgressHolder) holder);
            } else {
                bindSeeAllHolder(position, (SeeAllHolder) holder);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns one of the eight colours, using a fresh Random on each call.
     */
    public ColorDrawable randomColor() {
        Random random = new Random();
        int randomNumber = random.nextInt(placeholderColors.length);
        return placeholderColors[randomNumber];
    }

    public void bindSeeAllHolder(final int position, SeeAllHolder holder) {
        try {
            // position indexes the host's wallpapers list directly; footer rows have view type 4
            // and never reach here.
            final WallpaperItem wallpaperItem = ((WallpaperSeeAllActivity) activity).wallpapers.get(position);

            // The placeholder colour is picked again on each bind, so a recycled cell may flash a
            // different colour.
            Glide.with(activity).load(wallpaperItem.getBigThumb()).apply(new RequestOptions().placeholder(randomColor())).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.Companion.getInstance().logEvent("load_see_all_adapter_item_click",new Bundle());
                    // The chosen URL goes through the static MediaLibrary field; the empty intent
                    // means 101 is the only signal returned.
                    MediaLibrary.selectedWallpaper = wallpaperItem.getBigThumb();
                    MyApplication.getInstance().previewSource = "WALLPAPER_SCREEN";
                    Intent intent = new Intent();
                    activity.setResult(101, intent);
                    activity.finish();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Type 4 inflates the load-more footer and every other type a wallpaper cell; if
            // inflation fails, null is returned.
            if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_item_layout, parent, false);
                return new SeeAllProgressHolder(view);
            }
            View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_child2, parent, false);
            return new SeeAllHolder(wallpaperView);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Footer holder with the progress bar and the load-more button.
     */
    private class SeeAllProgressHolder extends RecyclerView.ViewHolder {
        Button button;
        ProgressBar progressBar;

        public SeeAllProgressHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            this.button = (Button) view.findViewById(R.id.load_more_button);
        }
    }


    /**
     * Cell holder for one wallpaper thumbnail.
     */
    public class SeeAllHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public SeeAllHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.wallpaper_image);
        }

    }
}
