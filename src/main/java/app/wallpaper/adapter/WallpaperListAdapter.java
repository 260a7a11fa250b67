/*
 * Shows the wallpapers of the current category in a RecyclerView. It reads the list, the
 * categories, the selected category and the paging flags directly from a host that must be a
 * WallpaperActivity. While the category has more pages, an extra footer row shows a progress bar,
 * or after a failed load a retry button that calls loadMoreWallpapers. A tap on a wallpaper raises
 * a shared interstitial counter. Past maxInterCount the wallpaper opens from the ad's close
 * callback, otherwise openWallpaper runs at once. The wallpapers constructor argument is not
 * stored, so rows always reflect the activity's own list.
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
import com.example.zipscreenlock.activity.ApplyPreviewActivity;
import com.example.zipscreenlock.activity.CustomWallpaperActivity;
import com.example.zipscreenlock.activity.WallpaperActivity;

import ads.mediation.AdCallback;

import model.WallpaperCategory;
import model.WallpaperItem;
import app.storage.MediaLibrary;
import app.utils.AdapterHelper;

import java.util.ArrayList;
import java.util.Random;

import com.example.zipscreenlock.R;

public class WallpaperListAdapter extends RecyclerView.Adapter {

    AdapterHelper helper;

    /**
     * Position of the last tapped row, kept so reloadCallback can open it after the ad closes.
     */
    int selectedPosition = 0;
    /**
     * Sent to CustomWallpaperActivity as posCat.
     */
    int categoryPosition;
    private Activity activity;

    /**
     * Eight fixed colours, picked at random as Glide placeholders while thumbnails load.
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

    public WallpaperListAdapter(Activity activity, ArrayList<WallpaperItem> wallpapers, int wallpaperFragmentPosition) {
        this.activity = activity;
        helper = new AdapterHelper();
        categoryPosition = wallpaperFragmentPosition;
    }

    /**
     * The failed flag of the category at the activity's selectedPosition decides whether the retry
     * button or the progress bar shows. If failedByCategory has no entry for that name, unboxing
     * null throws and the caller's catch leaves the footer unbound. A retry tap switches to the
     * progress bar before asking for the next page.
     */
    private void bindProgressHolder(ProgressHolder progressHolder) {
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
     * Opens the wallpaper at the given position in the host list. The destination depends on the
     * shared wallpaperMode value.
     */
    private void openWallpaper(int position) {
        MyApplication.Companion.getInstance().logEvent("load_wallpaper_child_adapter_item_click",new Bundle());
        // In theme-style mode the chosen image URL is stored in the shared key and the preview
        // screen reads it. wallpaperMode itself stays unchanged.
        if ("THEME_STYLE".equalsIgnoreCase(MyApplication.getInstance().wallpaperMode)) {
            MediaLibrary.selectedWallpaper = ((WallpaperItem) ((WallpaperActivity) activity).wallpapers.get(position)).getBigThumb();
            MyApplication.getInstance().previewSource = "WALLPAPER_SCREEN";
            Intent intent = new Intent(activity, ApplyPreviewActivity.class);
            activity.startActivity(intent);
        } else {
            // Any other mode is replaced with WALLPAPER_SCREEN, and the full wallpaper and
            // category lists go with the intent along with both positions.
            MyApplication.getInstance().wallpaperMode = "WALLPAPER_SCREEN";
            MyApplication.getInstance().previewSource = "WALLPAPER_SCREEN";
            Intent intent = new Intent(activity, CustomWallpaperActivity.class);
            intent.putExtra("arr",((WallpaperActivity) activity).wallpapers);
            intent.putExtra("arrCat",((WallpaperActivity) activity).categories);
            intent.putExtra("pos",position);
            intent.putExtra("posCat",categoryPosition);
            activity.startActivity(intent);
        }
    }

    // Opens the last clicked wallpaper once the ad flow calls back
    AdCallback reloadCallback = new AdCallback() {
        @Override
        public void onAdClosed() {
            // selectedPosition is read when the ad closes, not when the tap happened.
            openWallpaper(selectedPosition);
        }
    };

    /**
     * While the current category has more pages, one extra row is added for the footer. Example:
     * 20 wallpapers with hasMore true gives 21 rows, and row 20 is the footer.
     */
    @Override
    public int getItemCount() {
        // The flag is looked up by the name of the category at the activity's selectedPosition,
        // not by categoryPosition.
        if (((WallpaperActivity) this.activity).hasMoreByCategory.get(((WallpaperCategory) ((WallpaperActivity) this.activity).categories.get(((WallpaperActivity) this.activity).selectedPosition)).getName())) {
            return ((WallpaperActivity) this.activity).wallpapers.size() + 1;
        }
        // Every page is loaded. No footer row is counted.
        Log.e("POSTIONSS", String.valueOf(((WallpaperActivity) this.activity).wallpapers.size()));
        return ((WallpaperActivity) this.activity).wallpapers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 4 is the load-more footer after the last wallpaper
        if (position >= ((WallpaperActivity) this.activity).wallpapers.size())
            return 4;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Exceptions from either bind path are printed and dropped, so a failed bind leaves the
        // row showing what it held before.
        try {
            if (holder.getItemViewType() == 4) {
                bindProgressHolder((ProgressHolder) holder);
            } else {
                bindWallpaperHolder(position, (WallpaperHolder) holder);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A new Random is built on each call, so the same row may get a different colour each time it
     * binds.
     */
    public ColorDrawable randomColor() {
        Random random = new Random();
        int randomNumber = random.nextInt(placeholderColors.length);
        return placeholderColors[randomNumber];
    }

    public void bindWallpaperHolder(final int position, WallpaperHolder holder) {
        try {
            // Row positions index the activity's wallpapers list directly; the footer never
            // reaches here because its view type is 4.
            final WallpaperItem wallpaperItem = ((WallpaperActivity) activity).wallpapers.get(position);

            Glide.with(activity).load(wallpaperItem.getBigThumb()).apply(new RequestOptions().placeholder(randomColor())).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("Wallpaper_List", ((WallpaperItem) ((WallpaperActivity) activity).wallpapers.get(position)).getBigThumb());
                    Log.d("Wallpaper_List", "pos 1 ==> " + position);
                    Log.d("Wallpaper_List", "pos cat ==> " + categoryPosition);
                    Log.d("Wallpaper_List", "dataCategory ==> " + ((WallpaperActivity) activity).categories);
                    Log.d("Wallpaper_List", "arrInfo ==> " + ((WallpaperActivity) activity).wallpapers);

                    // The counter is a static on MyApplication. Once it exceeds maxInterCount, the
                    // tap stores reloadCallback and asks MyApplication to show the ad, and the
                    // wallpaper opens only from onAdClosed. Example: with maxInterCount 3 and the
                    // counter starting at 0, taps one to three open directly and the fourth goes
                    // through the ad.
                    selectedPosition = position;
                    MyApplication.interstitialShowCount++;

                    if (MyApplication.interstitialShowCount > MyApplication.maxInterCount) {
                        MyApplication.getInstance().adCloseCallback = reloadCallback;
                        MyApplication.getInstance().showAdOnActivity((WallpaperActivity) activity);
                    } else {
                        openWallpaper(selectedPosition);
                    }
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // View type 4 gets the load-more layout and every other type gets a wallpaper cell.
            if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_item_layout, parent, false);
                return new ProgressHolder(view);
            }
            View wallpaperView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_child2, parent, false);
            return new WallpaperHolder(wallpaperView);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Footer holder with the progress bar and retry button from load_more_item_layout.
     */
    private class ProgressHolder extends RecyclerView.ViewHolder {
        Button button;
        ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            this.button = (Button) view.findViewById(R.id.load_more_button);
        }
    }


    /**
     * Cell holder for one thumbnail from item_wallpaper_child2.
     */
    public class WallpaperHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public WallpaperHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.wallpaper_image);
        }

    }
}
