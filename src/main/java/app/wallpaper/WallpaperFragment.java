/*
 * Shows a two-column grid of wallpaper themes, filled from the server or from a cached copy of the
 * last server response kept in Wallpaper.json. On view creation it builds the loading dialog, then
 * checkForUpdate loads the cache when the offline flag is set. Once 12 hours have passed since the
 * stored last-check time, updateContentState chooses the server, the cache or the offline layout
 * from network and cache state. A fetch shows the dialog, starts a timeout and enqueues a request
 * whose FetchCallback returns successful bodies to parseResponse. Tapping the title repeats that
 * choice.
 */
package app.wallpaper;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.adapter.WallpaperAdapter;

import api.ApiClient;

import app.binding.ListHeaderBinding;

import com.example.zipscreenlock.MyApplication;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;

import listener.ThemeListener;

import kotlin.jvm.internal.Intrinsics;

import model.Theme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.AppPreferences;

import com.example.zipscreenlock.R;

import retrofit2.Call;

public final class WallpaperFragment extends Fragment implements ThemeListener {

    /**
     * Stays null until the first successful parse or cache load, which is why every notify call
     * checks it first.
     */
    private WallpaperAdapter adapter;
    /**
     * Each load clears and refills this same list, and each new adapter is built around it, so the
     * adapter always shows its current contents.
     */
    private ArrayList themes = new ArrayList();
    private ListHeaderBinding binding;
    /**
     * Milliseconds at view creation, compared with the stored last-check time in checkForUpdate.
     */
    private long startTime;
    private Dialog loadingDialog;
    /**
     * The last successful fetch time as a decimal string of milliseconds, parsed back with
     * Long.parseLong in checkForUpdate.
     */
    private String lastCheckTime;

    /**
     * These static accessors let FetchCallback reach the fragment's private binding, dialog and
     * parser.
     */
    public static final ListHeaderBinding getBinding(WallpaperFragment fragment) {
        return fragment.binding;
    }

    public static final Dialog getLoadingDialog(WallpaperFragment fragment) {
        return fragment.loadingDialog;
    }

    public static final void handleResponse(WallpaperFragment fragment, JsonObject responseBody) {
        fragment.parseResponse(responseBody);
    }

    private final void parseResponse(JsonObject responseBody) {
        if (responseBody == null) {
            Log.e("API Response", "Response body is null");
            return;
        }
        try {
            // The Gson body is turned into org.json through its string form. The same string is
            // written to the cache before the data array is read, so the file holds what the
            // server sent even if the loop below throws.
            JSONObject json = new JSONObject(responseBody.toString());
            MyApplication.Companion.getInstance().writeFileText(responseBody.toString(), requireActivity(), "Wallpaper.json");
            this.themes.clear();
            // The expected shape is an object whose data array holds entries, each with its own
            // themes array, and all themes are flattened in order. For example, entries with 3 and
            // 4 themes give a list of 7: the first entry's 3, then the second's 4.
            JSONArray dataArray = json.getJSONArray("data");
            int i = 0;
            int length = dataArray.length();
            while (i < length) {
                JSONArray themesArray = dataArray.getJSONObject(i).getJSONArray("themes");
                int j = 0;
                int length2 = themesArray.length();
                while (j < length2) {
                    Theme theme = new Theme();
                    JSONObject themeObject = themesArray.getJSONObject(j);
                    // getString and getInt throw JSONException when a key is missing or cannot be
                    // converted. That ends the whole parse, leaving the themes added so far in the
                    // list, with no new adapter and no views changed.
                    theme.setThumbnail(themeObject.getString("Thumnail_Big"));
                    theme.setPremium(themeObject.getInt("Is_Preimum"));
                    this.themes.add(theme);
                    j++;
                }
                i++;
            }
            ListHeaderBinding listHeaderBinding = this.binding;
            if (listHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding = null;
            }
            // A fresh 2-column layout manager and adapter are installed on every successful parse,
            // replacing any from the cache load.
            listHeaderBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            this.adapter = new WallpaperAdapter(requireActivity(), this.themes, this);
            ListHeaderBinding listHeaderBinding2 = this.binding;
            if (listHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding2 = null;
            }
            listHeaderBinding2.recyclerView.setAdapter(this.adapter);
            // A response that comes after the timeout puts the grid back in place of the offline
            // layout.
            listHeaderBinding2.contentLayout.setVisibility(View.GONE);
            listHeaderBinding2.recyclerView.setVisibility(View.VISIBLE);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
            // Saving this time restarts the 12-hour window that checkForUpdate measures on later
            // view creations.
            this.lastCheckTime = String.valueOf(System.currentTimeMillis());
            AppPreferences preferences = AppPreferences.Companion.getInstance(requireContext());
            if (preferences != null) {
                preferences.putString("WALLPAPER_LAST_CHECK", this.lastCheckTime);
            }
            Dialog dialog = this.loadingDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialog");
                dialog = null;
            }
            dialog.dismiss();
        } catch (JSONException e) {
            // Parse errors are only logged, so the grid keeps whatever it showed before.
            Log.e("JSON Parsing", "Error: " + e.getMessage());
        }
    }

    private final void fetchThemesFromServer() {
        Dialog dialog = this.loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        // The dialog is shown before the list is emptied, so the user sees loading while the grid
        // is blank.
        dialog.show();
        this.themes.clear();
        // The grid's adapter holds this same list, so it is told at once that the list is empty.
        RecyclerView.Adapter recyclerAdapter = this.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // Falls back to the offline view if the request has not finished within 20 seconds
        final Runnable runnable = () -> onFetchTimeout(this);
        handler.postDelayed(runnable, 20000L);
        // enqueue runs the request off the main thread, and on Android Retrofit delivers the
        // callbacks on the main thread, the same looper the timeout runs on.
        Call call = ApiClient.Companion.getApiService().loadMoreList("165", "0", "411");
        call.enqueue(new FetchCallback(handler, runnable, this));
    }

    /**
     * Runs if neither callback has arrived within 20 seconds. The request itself is not cancelled,
     * so a later response still fills and shows the list.
     */
    private static final void onFetchTimeout(WallpaperFragment fragment) {
        // Dismissing here while the request continues means a later success from FetchCallback
        // dismisses a dialog that is no longer showing.
        Dialog dialog = fragment.loadingDialog;
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog = null;
        }
        dialog.dismiss();
        ListHeaderBinding listHeaderBinding = fragment.binding;
        if (listHeaderBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listHeaderBinding = null;
        }
        // Exactly one of the offline layout and the grid is shown at a time.
        listHeaderBinding.contentLayout.setVisibility(View.VISIBLE);
        ListHeaderBinding listHeaderBinding2 = fragment.binding;
        if (listHeaderBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listHeaderBinding2 = null;
        }
        listHeaderBinding2.recyclerView.setVisibility(View.GONE);
    }

    /**
     * Chooses among three outcomes. With network, it shows the grid and fetches. Without network
     * and with an empty cache read, it shows the offline layout. Otherwise it shows the grid
     * filled from the cache.
     */
    private final void updateContentState() {
        ListHeaderBinding listHeaderBinding = null;
        if (MyApplication.Companion.isNetworkAvailable()) {
            ListHeaderBinding listHeaderBinding2 = this.binding;
            if (listHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding2 = null;
            }
            listHeaderBinding2.contentLayout.setVisibility(View.GONE);
            ListHeaderBinding listHeaderBinding3 = this.binding;
            if (listHeaderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listHeaderBinding = listHeaderBinding3;
            }
            listHeaderBinding.recyclerView.setVisibility(View.VISIBLE);
            fetchThemesFromServer();
            return;
        }
        // An empty string from the cache read counts as no cached data.
        if (Intrinsics.areEqual(MyApplication.Companion.getInstance().readFileText(requireActivity(), "Wallpaper.json"), "")) {
            AppPreferences preferences = AppPreferences.Companion.getInstance(requireActivity());
            if (preferences != null) {
                preferences.putBoolean("TIME_INTERVAL_WALLPAPER", true);
            }
            ListHeaderBinding listHeaderBinding4 = this.binding;
            if (listHeaderBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding4 = null;
            }
            listHeaderBinding4.contentLayout.setVisibility(View.VISIBLE);
            ListHeaderBinding listHeaderBinding5 = this.binding;
            if (listHeaderBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listHeaderBinding = listHeaderBinding5;
            }
            listHeaderBinding.recyclerView.setVisibility(View.GONE);
            return;
        }
        // Offline with a cached response: the grid is shown and filled from the file without
        // touching the dialog or the last-check time.
        ListHeaderBinding listHeaderBinding6 = this.binding;
        if (listHeaderBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listHeaderBinding6 = null;
        }
        listHeaderBinding6.contentLayout.setVisibility(View.GONE);
        ListHeaderBinding listHeaderBinding7 = this.binding;
        if (listHeaderBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listHeaderBinding = listHeaderBinding7;
        }
        listHeaderBinding.recyclerView.setVisibility(View.VISIBLE);
        loadFromCache();
    }

    /**
     * Parses the same shape as parseResponse but reads the cache file instead. It does not write
     * the file, dismiss the dialog, change view visibility or record a check time.
     */
    private final void loadFromCache() {
        try {
            this.themes.clear();
            // An empty or malformed file throws JSONException here, which is only printed, so the
            // list stays cleared and no adapter is set.
            JSONArray dataArray = new JSONObject(MyApplication.Companion.getInstance().readFileText(requireActivity(), "Wallpaper.json")).getJSONArray("data");
            int i = 0;
            int length = dataArray.length();
            while (i < length) {
                JSONArray themesArray = dataArray.getJSONObject(i).getJSONArray("themes");
                int j = 0;
                int length2 = themesArray.length();
                while (j < length2) {
                    Theme theme = new Theme();
                    JSONObject themeObject = themesArray.getJSONObject(j);
                    theme.setThumbnail(themeObject.getString("Thumnail_Big"));
                    theme.setPremium(themeObject.getInt("Is_Preimum"));
                    this.themes.add(theme);
                    j++;
                }
                i++;
            }
            ListHeaderBinding listHeaderBinding = this.binding;
            ListHeaderBinding listHeaderBinding2 = null;
            if (listHeaderBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding = null;
            }
            listHeaderBinding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            this.adapter = new WallpaperAdapter(requireActivity(), this.themes, this);
            ListHeaderBinding listHeaderBinding3 = this.binding;
            if (listHeaderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                listHeaderBinding2 = listHeaderBinding3;
            }
            listHeaderBinding2.recyclerView.setAdapter(this.adapter);
            RecyclerView.Adapter recyclerAdapter = this.adapter;
            if (recyclerAdapter != null) {
                recyclerAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework attaches the returned root itself.
        this.binding = ListHeaderBinding.inflate(inflater, container, false);
        this.startTime = System.currentTimeMillis();
        Dialog dialog = new Dialog(requireContext(), R.style.DialogTheme);
        this.loadingDialog = dialog;
        ListHeaderBinding listHeaderBinding2 = null;
        // A cancelable dialog can be closed with back, but the request and its timeout keep
        // running.
        dialog.setCancelable(true);
        Dialog dialog2 = this.loadingDialog;
        if (dialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog2 = null;
        }
        // It has to be requested before setContentView.
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Dialog dialog3 = this.loadingDialog;
        if (dialog3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog3 = null;
        }
        Window window = dialog3.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialog_background);
        Dialog dialog4 = this.loadingDialog;
        if (dialog4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            dialog4 = null;
        }
        dialog4.setContentView(R.layout.loading_dialog);
        // Runs after the dialog is fully built and the binding exists, since updateContentState
        // may show the dialog and every branch changes the views.
        checkForUpdate();
        ListHeaderBinding listHeaderBinding3 = this.binding;
        if (listHeaderBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            listHeaderBinding3 = null;
        }
        // The title doubles as the retry control.
        listHeaderBinding3.titleText.setOnClickListener(view -> onRetryClick(this, view));
        ListHeaderBinding listHeaderBinding4 = this.binding;
        if (listHeaderBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            listHeaderBinding2 = listHeaderBinding4;
        }
        return listHeaderBinding2.getRoot();
    }

    private final void checkForUpdate() {
        AppPreferences preferences = AppPreferences.Companion.getInstance(requireActivity());
        // The flag defaults to true when the key has never been written, so a first run tries the
        // cache before deciding whether to fetch.
        Boolean checkOffline = preferences != null ? preferences.getBoolean("CHECK_WALLPAPER_OFFLINE", true) : null;
        if (checkOffline.booleanValue()) {
            ListHeaderBinding listHeaderBinding2 = this.binding;
            if (listHeaderBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding2 = null;
            }
            listHeaderBinding2.contentLayout.setVisibility(View.GONE);
            ListHeaderBinding listHeaderBinding3 = this.binding;
            if (listHeaderBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                listHeaderBinding3 = null;
            }
            listHeaderBinding3.recyclerView.setVisibility(View.VISIBLE);
            // The cache is shown first. If the interval check below passes, updateContentState may
            // replace it with fresh server data.
            loadFromCache();
        }
        // A missing value defaults to "0", so on a first run the difference is the whole current
        // epoch time, far past the limit.
        String lastCheck = AppPreferences.Companion.getInstance(requireActivity()).getString("WALLPAPER_LAST_CHECK", "0");
        Intrinsics.checkNotNull(lastCheck);
        long lastCheckMillis = Long.parseLong(lastCheck);
        Date startDate = new Date(this.startTime);
        Date lastCheckDate = new Date(lastCheckMillis);
        // Reload from the server once 12 hours have passed since the last check
        if (startDate.getTime() - lastCheckDate.getTime() >= 43200000) {
            this.startTime = 0L;
            AppPreferences intervalPreferences = AppPreferences.Companion.getInstance(requireActivity());
            if (intervalPreferences != null) {
                // Both flags are written before updateContentState, so CHECK_WALLPAPER_OFFLINE is
                // already true on the next view creation, even if this reload fails.
                intervalPreferences.putBoolean("TIME_INTERVAL_WALLPAPER", false);
            }
            AppPreferences offlinePreferences = AppPreferences.Companion.getInstance(requireActivity());
            if (offlinePreferences != null) {
                offlinePreferences.putBoolean("CHECK_WALLPAPER_OFFLINE", true);
            }
            updateContentState();
        }
    }

    /**
     * Offline taps only show a short toast.
     */
    private static final void onRetryClick(WallpaperFragment fragment, View view) {
        // With network, this goes through updateContentState, which fetches from the server rather
        // than reading the cache.
        if (MyApplication.Companion.isNetworkAvailable()) {
            fragment.updateContentState();
        } else {
            Toast.makeText(fragment.getContext(), R.string.noInternet, Toast.LENGTH_SHORT).show();
        }
    }
}
