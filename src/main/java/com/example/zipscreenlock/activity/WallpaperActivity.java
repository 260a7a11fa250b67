/*
 * Shows one category's wallpapers in a two-column grid and loads further pages from the server.
 * The category list comes from MyApplication.itemList, or else from the cached tab JSON. The first
 * page comes from the category's cached file, and the next page is requested whenever the grid can
 * no longer scroll down. Two maps keyed by the displayed category name hold the "more to load" and
 * "last request failed" flags that allow a request, the loading flag stops overlapping requests,
 * and nextPage advances only after a page arrives.
 */
package com.example.zipscreenlock.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.helper.APIClient;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.utils.WallpaperFileStorage;
import app.wallpaper.adapter.WallpaperListAdapter;
import model.WallpaperCategory;
import model.WallpaperItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The wallpapers of one category (intent extra "Position" in MyApplication.itemList): the cached
 * first page, then the next pages from the server as the grid reaches its end.
 */
public class WallpaperActivity extends AppCompatActivity {

    public ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
    public ArrayList<WallpaperCategory> categories = new ArrayList<>();
    /**
     * Index into categories taken from the intent; it is also handed to the adapter.
     */
    public int selectedPosition;
    /** Keyed by the category name: the last page request failed. */
    public HashMap<String, Boolean> failedByCategory = new HashMap<>();
    /** Keyed by the category name: the server has more wallpapers than the grid holds. */
    public HashMap<String, Boolean> hasMoreByCategory = new HashMap<>();

    private WallpaperListAdapter adapter;
    private WallpaperCategory category;
    /**
     * 0 when there was no cached first page and 1 when there was, then increased by one after each
     * page that loads.
     */
    private int nextPage;
    /**
     * Set while a request is in flight, so the repeated onScrolled calls at the bottom send only
     * one request.
     */
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        findViewById(R.id.wallpaper_back).setOnClickListener(v -> finish());

        ArrayList<WallpaperCategory> cached = WallpaperFileStorage.parseWallpaperCategories(WallpaperFileStorage.readTabJson(this));
        if (cached == null) cached = new ArrayList<>();
        // The shared list is copied into a new ArrayList. The cached list is used only when the
        // shared one is null.
        categories = MyApplication.itemList != null ? new ArrayList(MyApplication.itemList) : cached;
        selectedPosition = getIntent().getIntExtra("Position", 0);
        // Covers an empty list or an index out of range. The activity finishes and returns before
        // any code reads categories.get.
        if (selectedPosition >= categories.size()) {
            finish();
            return;
        }
        String name = categories.get(selectedPosition).getName();
        ((TextView) findViewById(R.id.wallpaper_title)).setText(name);
        // The cache files are named after the server's (English) names; a translated entry has the same id.
        category = categories.get(selectedPosition);
        // The entry with the same id is taken from the cached list, so the file name and wallpaper
        // count come from the cached data. If several match, the last one wins; if none match, the
        // displayed entry is kept.
        for (WallpaperCategory c : cached) {
            if (c.getId() == category.getId()) category = c;
        }
        ArrayList<WallpaperItem> firstPage = WallpaperFileStorage.parseWallpaperItems(
                WallpaperFileStorage.readJsonFile(this, category.getName()), category.getName());
        if (firstPage != null) wallpapers.addAll(firstPage);
        // For example, with 10 cached wallpapers the next request asks for page 1; with none, it
        // asks for page 0.
        nextPage = wallpapers.isEmpty() ? 0 : 1;
        failedByCategory.put(name, false);
        // For example, 10 cached wallpapers against a count of 40 means there are more to load.
        hasMoreByCategory.put(name, wallpapers.size() < category.getWallpaperCount());

        RecyclerView recyclerView = findViewById(R.id.wallpaper_recycler);
        GridLayoutManager grid = new GridLayoutManager(this, 2);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item at an index past the last wallpaper takes both columns. For example,
                // with 6 wallpapers, index 6 fills a whole row.
                return position >= wallpapers.size() ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(grid);
        adapter = new WallpaperListAdapter(this, wallpapers, selectedPosition);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                String key = categories.get(selectedPosition).getName();
                // canScrollVertically(1) is false once the list is at its bottom. Both map lookups
                // unbox values stored in onCreate under this same name, and a failed request stops
                // automatic loading until loadMoreWallpapers is called again.
                if (!rv.canScrollVertically(1) && hasMoreByCategory.get(key) && !failedByCategory.get(key)) {
                    loadMoreWallpapers();
                }
            }
        });
    }

    /** Asks the server for the next page of this category and appends it to the grid. */
    public void loadMoreWallpapers() {
        if (loading) return;
        loading = true;
        String key = categories.get(selectedPosition).getName();
        // Clears any earlier failure for this category as the new request starts.
        failedByCategory.put(key, false);
        APIClient.getClient(this).create(APIClient.ApiInterface.class)
                .loadMoreWallPaper("5", String.valueOf(nextPage), String.valueOf(category.getId()))
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        loading = false;
                        // Both an unsuccessful HTTP status and a body that parsePage rejects count
                        // as a failure.
                        ArrayList<WallpaperItem> page = response.isSuccessful() ? parsePage(response.body()) : null;
                        if (page == null) {
                            failedByCategory.put(key, true);
                        } else {
                            // nextPage advances only here, so after a failure the next request
                            // asks for the same page again.
                            nextPage++;
                            wallpapers.addAll(page);
                            // An empty page ends paging even when the category count says more
                            // remain. Otherwise paging goes on while the grid holds fewer items
                            // than that count.
                            hasMoreByCategory.put(key, !page.isEmpty() && wallpapers.size() < category.getWallpaperCount());
                        }
                        // The adapter is told to refresh after either outcome, so the grid rebinds
                        // with the new items or the failed state.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        loading = false;
                        failedByCategory.put(key, true);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** The page's wallpapers with absolute URLs, or null when the body is not a wallpaper page. */
    private ArrayList<WallpaperItem> parsePage(JsonObject body) {
        try {
            // The Gson object is turned into org.json by going through its string form.
            JSONObject json = new JSONObject(body.toString());
            JSONArray data = json.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Only the data entry whose id equals this category's id is used; the others are
                // skipped.
                if (data.getJSONObject(i).getInt("id") != category.getId()) continue;
                JSONArray items = data.getJSONObject(i).getJSONArray("wallpaper");
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = items.getJSONObject(j);
                    // Each file name is prefixed with the path given in the response. For example,
                    // path P and big_thumb "a.jpg" become "Pa.jpg".
                    item.put("big_thumb", json.getString("big_image_path") + item.getString("big_thumb"));
                    item.put("small_thumb", json.getString("small_image_path") + item.getString("small_thumb"));
                }
                return WallpaperFileStorage.parseWallpaperItems(items.toString(), category.getName());
            }
            // No entry for this category gives an empty page, which makes the caller stop paging.
            return new ArrayList<>();
        } catch (Exception e) {
            // A missing key or bad JSON is logged and returns null, which the caller treats as a
            // failed request.
            Log.e("WallpaperActivity", "page", e);
            return null;
        }
    }
}
