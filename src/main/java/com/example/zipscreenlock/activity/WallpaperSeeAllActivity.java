/*
 * Lists one category's wallpapers in a two-column grid, with no paging. The wallpapers come from
 * the "CAT_ARRAY" extra, or, when that gives none, from the category's cached file. Categories are
 * looked up the same way as in WallpaperActivity, and an index out of range closes the screen.
 */
package com.example.zipscreenlock.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.utils.WallpaperFileStorage;
import app.wallpaper.adapter.WallpaperSeeAllAdapter;
import model.WallpaperCategory;
import model.WallpaperItem;

/**
 * Picker over the wallpapers of one category (extras "CAT_ARRAY": the wallpapers, "POSITION": the
 * category); a tap returns result 101 with MediaLibrary.selectedWallpaper set.
 */
public class WallpaperSeeAllActivity extends AppCompatActivity {

    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public ArrayList<WallpaperCategory> categories = new ArrayList<>();
    /**
     * Index into categories from the "POSITION" extra; it is also handed to the adapter.
     */
    public int position;
    /** Keyed by the category name; this screen shows the wallpapers it was given, so it asks for no more. */
    public HashMap<String, Boolean> hasMoreMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        findViewById(R.id.wallpaper_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.wallpaper_title)).setText(R.string.wall_see_all);

        position = getIntent().getIntExtra("POSITION", 0);
        ArrayList<WallpaperCategory> cached = WallpaperFileStorage.parseWallpaperCategories(WallpaperFileStorage.readTabJson(this));
        categories = MyApplication.itemList != null ? new ArrayList(MyApplication.itemList)
                : cached != null ? cached : new ArrayList<>();
        // An empty list or an index out of range finishes the screen before any get call.
        if (position >= categories.size()) {
            finish();
            return;
        }
        Serializable given = getIntent().getSerializableExtra("CAT_ARRAY");
        // A missing extra is null and fails instanceof. Elements that are not WallpaperItem are
        // skipped.
        if (given instanceof ArrayList) {
            for (Object item : (ArrayList<?>) given) {
                if (item instanceof WallpaperItem) wallpapers.add((WallpaperItem) item);
            }
        }
        // The cache is read only when the extra gave no usable wallpapers.
        if (wallpapers.isEmpty()) {
            String name = categories.get(position).getName();
            ArrayList<WallpaperItem> items = WallpaperFileStorage.parseWallpaperItems(WallpaperFileStorage.readJsonFile(this, name), name);
            if (items != null) wallpapers.addAll(items);
        }
        // Stores false for this category, so anything reading the map sees no further pages.
        hasMoreMap.put(categories.get(position).getName(), false);

        RecyclerView recyclerView = findViewById(R.id.wallpaper_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new WallpaperSeeAllAdapter(this, wallpapers, position));
    }
}
