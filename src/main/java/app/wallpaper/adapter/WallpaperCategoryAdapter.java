/*
 * Lists WallpaperCategory items, each with its name, wallpaper count and a Glide-loaded image, and
 * passes clicks to an OnItemClickListener. onCreateViewHolder inflates a category row and
 * onBindViewHolder delegates to bindCategory. While an image loads, Glide shows a colour picked at
 * random from placeholderColors. Errors during binding and inflation are printed and swallowed.
 */
package app.wallpaper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.zipscreenlock.MyApplication;

import java.util.ArrayList;
import java.util.Random;

import model.WallpaperCategory;

import com.example.zipscreenlock.R;

public class WallpaperCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    ArrayList items;
    OnItemClickListener listener;
    /**
     * Eight shared drawables. randomPlaceholder picks among them by the array's length, so adding
     * or removing entries needs no other change.
     */
    public ColorDrawable[] placeholderColors = {
            new ColorDrawable(Color.parseColor("#FF000000")),
            new ColorDrawable(Color.parseColor("#FF5FC5")),
            new ColorDrawable(Color.parseColor("#2BE973")),
            new ColorDrawable(Color.parseColor("#FFA03A")),
            new ColorDrawable(Color.parseColor("#FF4D65")),
            new ColorDrawable(Color.parseColor("#009CEF")),
            new ColorDrawable(Color.parseColor("#7E57C2")),
            new ColorDrawable(Color.parseColor("#26C6DA"))
    };

    public WallpaperCategoryAdapter(Context context, ArrayList items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindCategory(position, (CategoryViewHolder) holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper_category, parent, false);
            return new CategoryViewHolder(v);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        private ImageView thumbnail;

        public CategoryViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.category_image);
            titleView = v.findViewById(R.id.category_name);
            countView = v.findViewById(R.id.category_count);
        }
    }

    public void bindCategory(int position, CategoryViewHolder holder) {
        try {
            // The item at position is read from the list three times; an index outside the list
            // throws, the catch below takes it, and the row is left unbound.
            final WallpaperCategory category = (WallpaperCategory) items.get(position);
            holder.titleView.setText(category.getName());
            // The count is followed directly by the count_suffix text, with no space added between
            // them.
            holder.countView.setText(category.getWallpaperCount() + context.getString(R.string.count_suffix));
            Glide.with(context)
                    .load(((WallpaperCategory) items.get(position)).getImage())
                    .placeholder(randomPlaceholder())
                    .into(holder.thumbnail);
            // Logs each image path at error level under the tag as written.
            Log.e("PAthaaa", String.valueOf(((WallpaperCategory) items.get(position)).getImage()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyApplication.Companion.getInstance().logEvent("load_wallpaper_category_adapter_item_click", new Bundle());
                    // The position is the one captured at this bind, and the listener runs before
                    // the list is refreshed.
                    listener.onItemClick(view, position);
                    notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the clicked view and the position it was bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ColorDrawable randomPlaceholder() {
        // A new Random is made on each call. nextInt(length) returns 0 to length-1, for example 0
        // to 7 for the eight colours; an empty array would throw.
        int randomIndex = new Random().nextInt(placeholderColors.length);
        return placeholderColors[randomIndex];
    }
}
