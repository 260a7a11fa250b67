/*
 * Tests the HD wallpaper flow against a StandInServer, whose address reaches APIClient through a
 * system property. The category screen fetches categories once and caches them as JSON under DATA,
 * a category opens a paged grid, and a tile opens the editor or the apply preview depending on
 * wallpaperMode. Replies arrive on other threads, so tests poll with await while idling the main
 * looper, and they count entries in the server's request log to tell a fetch from a cache read.
 * Each test starts with an empty cache and cleared static lists, and tearDown restores the
 * property and the default locale.
 */
package com.example.zipscreenlock.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.activity.ApplyPreviewActivity;
import com.example.zipscreenlock.activity.CustomWallpaperActivity;
import com.example.zipscreenlock.activity.WallpaperActivity;
import com.example.zipscreenlock.activity.WallpaperSeeAllActivity;
import com.example.zipscreenlock.helper.APIClient;
import com.example.zipscreenlock.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.storage.MediaLibrary;
import app.utils.LanguageHelper;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HdWallpaperTest {
    /** The app's data folder, which the wallpaper code addresses by its absolute path. */
    static final File DATA = new File("/data/data/com.example.zipscreenlock");

    private StandInServer server;
    /**
     * Captured when the instance is created, so tearDown can put back whatever default was in
     * place.
     */
    private final Locale locale = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // An empty asset_wallpaper folder makes each test's first launch fetch from the server.
        deleteTree(new File(DATA, "asset_wallpaper"));
        // These are static and would otherwise carry over between tests.
        MyApplication.itemList = null;
        MyApplication.categoryNames.clear();
        MyApplication.interstitialShowCount = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(APIClient.SERVER_PROPERTY);
        Locale.setDefault(locale);
    }

    /**
     * Port 0 takes any free port. The property has to be set before an activity builds its
     * requests, and DATA must exist for the cache files.
     */
    static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0, new File("stubs/server-data"));
        System.setProperty(APIClient.SERVER_PROPERTY, server.url());
        DATA.mkdirs();
        return server;
    }

    /**
     * Deletes depth first. listFiles returns null for a plain file or a missing path, so such a
     * path is simply deleted or left alone.
     */
    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** Runs the main looper until done holds (server replies arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs whatever the final reply posted before done is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Keeps, in arrival order, the logged request paths that start with the prefix, so /api/ and
     * /translate_a/ calls are counted apart.
     */
    private List<String> apiCalls(String prefix) {
        List<String> calls = new ArrayList<>();
        for (String request : server.requests()) if (request.startsWith(prefix)) calls.add(request);
        return calls;
    }

    /**
     * The adapter is null until the screen has data, which is why every wait checks it first.
     */
    private static RecyclerView.Adapter adapter(HdWallpaperActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.categoryRecyclerView)).getAdapter();
    }

    /** Binds every category cell and returns the cells. */
    private static List<RecyclerView.ViewHolder> cells(HdWallpaperActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.categoryRecyclerView);
        List<RecyclerView.ViewHolder> cells = new ArrayList<>();
        // Creates each holder with view type 0 and binds it directly, so every position is read
        // whatever the RecyclerView laid out.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
            recycler.getAdapter().bindViewHolder(holder, i);
            cells.add(holder);
        }
        return cells;
    }

    private static List<String> names(HdWallpaperActivity activity) {
        List<String> names = new ArrayList<>();
        for (RecyclerView.ViewHolder cell : cells(activity)) {
            names.add(((TextView) cell.itemView.findViewById(R.id.category_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void categoriesFetchCacheOpenPageAndPick() throws Exception {
        HdWallpaperActivity first = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        await(() -> adapter(first) != null && adapter(first).getItemCount() == 3);
        assertEquals(Arrays.asList("Nature", "Animals", "Abstract"), names(first));
        assertEquals("12 Wallpapers", ((TextView) cells(first).get(0).itemView.findViewById(R.id.category_count)).getText().toString());
        // The first launch makes exactly one API call, for page 0, and writes both the combined
        // JSON and a file per category.
        assertEquals(1, apiCalls("/api/").size());
        assertTrue(apiCalls("/api/").get(0).startsWith("/api/v4/getallwallpapers?Application_Id=5&page=0"));
        assertTrue(new File(DATA, "asset_wallpaper/all_wallpaper_offline_json_story.json").isFile());
        assertTrue(new File(DATA, "asset_wallpaper/Animals.json").isFile());

        // With the cache present, a second launch shows the same names after one idle, and the API
        // count stays at 1.
        HdWallpaperActivity second = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Nature", "Animals", "Abstract"), names(second));
        assertEquals(1, apiCalls("/api/").size());

        cells(second).get(1).itemView.performClick();
        Intent started = shadowOf(second).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("Position", -1));

        WallpaperActivity page = Robolectric.buildActivity(WallpaperActivity.class, started).setup().get();
        RecyclerView grid = page.findViewById(R.id.wallpaper_recycler);
        // The first page holds 10 Animals wallpapers, and the grid shows one more cell than that
        // while more pages may follow: 11.
        assertEquals(10, page.wallpapers.size());
        assertTrue(page.wallpapers.get(0).getBigThumb().endsWith("/images/big/02_Animals/animals_01.png"));
        assertEquals(11, grid.getAdapter().getItemCount());
        // Loading more fetches page 1 of category_id 2. The two extra items make 12, Animals is
        // marked as having no more pages, and the grid shrinks to exactly 12 cells.
        page.loadMoreWallpapers();
        await(() -> page.wallpapers.size() == 12);
        assertTrue(apiCalls("/api/").get(1).contains("page=1&category_id=2"));
        assertFalse(page.hasMoreByCategory.get("Animals"));
        assertEquals(12, grid.getAdapter().getItemCount());

        RecyclerView.ViewHolder tile = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(tile, 11);
        // In the default wallpaperMode a tile opens CustomWallpaperActivity with the tile index as
        // pos and the category as posCat.
        tile.itemView.performClick();
        Intent editor = shadowOf(page).getNextStartedActivity();
        assertEquals(CustomWallpaperActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(11, editor.getIntExtra("pos", -1));
        assertEquals(1, editor.getIntExtra("posCat", -1));
        // In THEME_STYLE mode the same tile stores its big image URL in selectedWallpaper and
        // opens the apply preview instead.
        MyApplication.getInstance().wallpaperMode = "THEME_STYLE";
        tile.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ApplyPreviewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertEquals(page.wallpapers.get(11).getBigThumb(), MediaLibrary.selectedWallpaper);
        // Cleared so the see-all check below proves the picker sets it on its own.
        MediaLibrary.selectedWallpaper = null;

        Intent seeAll = new Intent(RuntimeEnvironment.getApplication(), WallpaperSeeAllActivity.class)
                .putExtra("CAT_ARRAY", page.wallpapers).putExtra("POSITION", 1);
        // The picker gets the loaded list through CAT_ARRAY, shows all 12, and a pick finishes
        // with result 101.
        WallpaperSeeAllActivity picker = Robolectric.buildActivity(WallpaperSeeAllActivity.class, seeAll).setup().get();
        RecyclerView pickerGrid = picker.findViewById(R.id.wallpaper_recycler);
        assertEquals(12, pickerGrid.getAdapter().getItemCount());
        RecyclerView.ViewHolder cell = pickerGrid.getAdapter().createViewHolder(pickerGrid, 0);
        pickerGrid.getAdapter().bindViewHolder(cell, 11);
        cell.itemView.performClick();
        assertEquals(101, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        assertEquals(page.wallpapers.get(11).getBigThumb(), MediaLibrary.selectedWallpaper);
    }

    @Test
    public void offlineRetryAndTranslatedNames() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the screen shows the no-internet layout and sends no request.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        HdWallpaperActivity activity = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(0, apiCalls("/api/").size());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(R.id.btn_noInternate).performClick();
        await(() -> adapter(activity) != null && adapter(activity).getItemCount() == 3);
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet_layout).getVisibility());

        // With fr stored as the language, the next screen translates the names through a
        // /translate_a/ request from en to fr.
        context.getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LanguageHelper.languageKey, "fr").commit();
        HdWallpaperActivity french = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        await(() -> adapter(french) != null && adapter(french).getItemCount() == 3);
        assertEquals(Arrays.asList("Nature sauvage", "Animaux", "Abstrait"), names(french));
        assertTrue(apiCalls("/translate_a/").get(0).startsWith("/translate_a/single?client=gtx&sl=en&tl=fr"));

        // The translation service unreachable: the names stay in English.
        System.setProperty(APIClient.SERVER_PROPERTY, "http://127.0.0.1:1");
        // Only the server address changes here; the asset_wallpaper cache written earlier in this
        // test stays in place.
        HdWallpaperActivity untranslated = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        await(() -> adapter(untranslated) != null && adapter(untranslated).getItemCount() == 3);
        assertEquals(Arrays.asList("Nature", "Animals", "Abstract"), names(untranslated));
    }

    @Test
    public void translationWithAnotherCountKeepsEveryCategory() throws Exception {
        // A fresh data folder holds three empty category folders and a translations file with only
        // the Abstract line.
        File data = Files.createTempDirectory("server-data").toFile();
        for (String category : new String[] {"01_Nature", "02_Animals", "03_Abstract"}) {
            new File(data, "wallpapers/" + category).mkdirs();
        }
        Files.write(new File(data, "translations.txt").toPath(), "fr|Abstract|Art $$ abstrait\n".getBytes(StandardCharsets.UTF_8));
        server.stop();
        // The restarted server is on a new port, so the property has to follow it.
        server = StandInServer.start(0, data);
        System.setProperty(APIClient.SERVER_PROPERTY, server.url());
        RuntimeEnvironment.getApplication().getSharedPreferences(AppPreferences.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(LanguageHelper.languageKey, "fr").commit();

        HdWallpaperActivity french = Robolectric.buildActivity(HdWallpaperActivity.class).setup().get();
        await(() -> adapter(french) != null && adapter(french).getItemCount() == 3);
        // With this translations file all three categories remain, each under its English name.
        assertEquals(Arrays.asList("Nature", "Animals", "Abstract"), names(french));
        deleteTree(data);
    }
}
