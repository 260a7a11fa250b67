/*
 * Robolectric tests that drive the album gallery, the wallpaper editor and the theme image picker
 * against a fake media store, and check the results, started intents, saved preferences and static
 * state they leave behind. Each test starts with a fake media provider and a zeroed interstitial
 * counter from setUp. Helpers insert real PNG files into that store, run the main looper until
 * background loads post their results, and lay out recycler lists so their rows exist.
 * pickFirstImage combines these to open the gallery in a given mode and tap the first image, which
 * several gallery tests build on.
 */
package com.example.zipscreenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.activity.ApplyPreviewActivity;
import com.example.zipscreenlock.activity.CustomWallpaperActivity;
import com.example.zipscreenlock.activity.GalleryMainActivity;
import com.example.zipscreenlock.activity.HomeActivity;
import com.example.zipscreenlock.activity.ThemeStyleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.binding.ListLayoutBinding;
import app.binding.TabLayoutBinding;
import app.storage.MediaLibrary;
import app.utils.AppGlobals;
import app.utils.SettingObserver;
import app.wallpaper.adapter.PreviewRowAdapter;
import app.wallpaper.adapter.RowAdapter;
import app.wallpaper.adapter.ZipperPickerAdapter;
import model.WallpaperCategory;
import model.WallpaperItem;
import prefs.PrefsReader;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class EditorGalleryTest {

    /**
     * The application context whose content resolver the fake provider is registered on; every
     * insert, query and stream lookup in the helpers goes through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Registers Robolectric's fake media provider under the media store authority, so inserts
        // and queries on the app resolver reach it; galleryLoadClosesItsMediaCursor registers its
        // own provider over this one.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // The interstitial counter is a static field, so it is zeroed before each test; two tests
        // assert on its exact value.
        MyApplication.interstitialShowCount = 0;
    }

    /** Inserts a small PNG into the media store, in the given album; returns its content uri. */
    private Uri insertImage(String album, String bucketId) throws IOException {
        // The bucket and relative path columns put the image in an album, so the gallery can group
        // images into one tab per bucket.
        ContentValues values = new ContentValues();
        values.put("_display_name", album + ".png");
        values.put("mime_type", "image/png");
        values.put("relative_path", album + "/");
        values.put("bucket_id", bucketId);
        values.put("bucket_display_name", album);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The provider assigns each row a _data path; a real PNG is written there so code that
        // opens the path as a file finds valid bytes, and the parent directory is created first
        // because it may not exist yet.
        File file = new File(dataPath(uri));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap is enough to decode into a BitmapDrawable later; its pixels
            // are never checked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Makes openInputStream on the content uri return the written file, opening a new stream
        // on each call; the lambda cannot throw a checked exception, so a missing file is rethrown
        // as UncheckedIOException.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new FileInputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return uri;
    }

    /**
     * Reads the _data column of the single row the uri names; the moveToFirst result is not
     * checked, so the uri must name an existing row, and try-with-resources closes the cursor.
     */
    private String dataPath(Uri uri) {
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Runs the main looper until the condition holds (background loaders post their results). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times, idling the main looper and sleeping 20 ms each round, so a
        // condition gets roughly four seconds; the sleep gives background threads time to post,
        // and idle runs what they posted.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition still false after the last round fails
        // the test here.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; an exact 2000 by
     * 1000 pass lays out the visible rows, and a position outside them gives a null holder and a
     * NullPointerException.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the gallery in the given mode, waits for its album tabs and taps the first image. */
    private GalleryMainActivity pickFirstImage(String mode) throws InterruptedException {
        // The mode is stored on the application singleton before the activity is built, so it is
        // in place when the gallery starts.
        MyApplication.getInstance().galleryMode = mode;
        GalleryMainActivity gallery = Robolectric.buildActivity(GalleryMainActivity.class).setup().get();
        TabLayoutBinding binding = (TabLayoutBinding) gallery.getBinding();
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the page for item id 0; the wait
        // covers the tabs, that page and its view, all of which appear only after the background
        // album load.
        waitFor(() -> binding.tabLayout.getTabCount() > 0
                && gallery.getSupportFragmentManager().findFragmentByTag("f0") != null
                && gallery.getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        RecyclerView grid = gallery.getSupportFragmentManager().findFragmentByTag("f0").getView()
                .findViewById(R.id.rv_image_by_folder);
        // The grid fills asynchronously, so the tap waits until the adapter has at least one
        // image.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        item(grid, 0).performClick();
        // Idling runs whatever the click posted before the caller taps Done.
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    @Test
    public void galleryShowsOneTabPerAlbumAndContinuesByMode() throws Exception {
        Uri first = insertImage("Pictures", "b1");
        insertImage("DCIM", "b2");

        GalleryMainActivity edit = pickFirstImage("EDIT_SCREEN");
        TabLayoutBinding binding = (TabLayoutBinding) edit.getBinding();
        assertEquals(2, binding.tabLayout.getTabCount());
        TextView second = binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_title);
        assertEquals("DCIM", second.getText().toString());
        binding.titleText.performClick();
        assertEquals(103, shadowOf(edit).getResultCode());
        // The first image of the first tab is the Pictures image, so the returned EdtImg extra is
        // that uri's string.
        assertEquals(first.toString(), shadowOf(edit).getResultIntent().getStringExtra("EdtImg"));
        assertTrue(edit.isFinishing());

        // Clearing the cached bitmap first means the non-null check below shows that the
        // THEME_STYLE pick stored one.
        MediaLibrary.setCachedBitmap(null);
        GalleryMainActivity theme = pickFirstImage("THEME_STYLE");
        ((TabLayoutBinding) theme.getBinding()).titleText.performClick();
        Intent next = shadowOf(theme).getNextStartedActivity();
        assertEquals(ApplyPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GALLERY_SCREEN", MyApplication.getInstance().previewSource);
        assertNotNull(MediaLibrary.getCachedBitmap());
        assertFalse(theme.isFinishing());

        GalleryMainActivity custom = pickFirstImage("CUSTOM_WALLPAPER");
        ((TabLayoutBinding) custom.getBinding()).titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toEditor = shadowOf(custom).getNextStartedActivity();
        assertEquals(CustomWallpaperActivity.class.getName(), toEditor.getComponent().getClassName());
        // The static item list is cleared before the editor is built, so the editor starts with no
        // list set.
        MyApplication.itemList = null;
        Robolectric.buildActivity(CustomWallpaperActivity.class, toEditor).setup();
        assertTrue(CustomWallpaperActivity.binding.imageFirst.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void galleryDoneWithoutAPickStaysAndASecondTapClearsThePick() throws Exception {
        insertImage("Pictures", "b1");
        GalleryMainActivity gallery = pickFirstImage("EDIT_SCREEN");
        RecyclerView grid = gallery.getSupportFragmentManager().findFragmentByTag("f0").getView()
                .findViewById(R.id.rv_image_by_folder);
        item(grid, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayoutBinding) gallery.getBinding()).titleText.performClick();
        assertFalse(gallery.isFinishing());
        assertEquals(0, MyApplication.interstitialShowCount);
    }

    /** A media store with one image, whose cursor the test can look at after the gallery load. */
    public static class OneImageProvider extends ContentProvider {
        static MatrixCursor cursor;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"/sdcard/Pictures/a.png", 1, "Pictures", "b1", 0, "/sdcard/Pictures/a.png", 8});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void galleryLoadClosesItsMediaCursor() throws Exception {
        // Replaces the fake provider from setUp, so the gallery load queries this provider
        // instead.
        Robolectric.setupContentProvider(OneImageProvider.class, MediaStore.AUTHORITY);
        GalleryMainActivity gallery = Robolectric.buildActivity(GalleryMainActivity.class).setup().get();
        waitFor(() -> ((TabLayoutBinding) gallery.getBinding()).tabLayout.getTabCount() > 0);
        assertTrue(OneImageProvider.cursor.isClosed());
    }

    @Test
    public void galleryPageShowsItsImagesAgainWhenItsViewIsRebuilt() throws Exception {
        insertImage("Pictures", "b1");
        GalleryMainActivity gallery = pickFirstImage("EDIT_SCREEN");
        Fragment page = gallery.getSupportFragmentManager().findFragmentByTag("f0");
        // commitNow runs each transaction at once, so the view is gone after detach and rebuilt
        // after attach before the asserts.
        gallery.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        gallery.getSupportFragmentManager().beginTransaction().attach(page).commitNow();
        RecyclerView grid = page.getView().findViewById(R.id.rv_image_by_folder);
        assertNotNull(grid.getLayoutManager());
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void closedGalleryLeavesNoFolderListener() throws Exception {
        Field listeners = SettingObserver.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        int before = ((List<?>) listeners.get(null)).size();
        insertImage("Pictures", "b1");
        ActivityController<GalleryMainActivity> controller = Robolectric.buildActivity(GalleryMainActivity.class).setup();
        waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("f0") != null
                && controller.get().getSupportFragmentManager().findFragmentByTag("f0").getView() != null);
        assertEquals(before + 1, ((List<?>) listeners.get(null)).size());
        controller.pause().stop().destroy();
        assertEquals(before, ((List<?>) listeners.get(null)).size());
    }

    /**
     * String.valueOf turns a missing tag into "null" instead of throwing. Glide's request string
     * contains "model=" and the resource id; the tests match "model=" + id + "," so that, for
     * example, id 1 does not also match a model of 12.
     */
    private static String icon(Object request) {
        return String.valueOf(request);
    }

    @Test
    public void editorFromACategoryShowsItsWallpapersAndSavesZipperAndRowPicks() throws Exception {
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            WallpaperItem item = new WallpaperItem();
            // Thumbnail urls point at a local port, so no download reaches the network.
            item.setBigThumb("http://127.0.0.1:9/big/" + i + ".jpg");
            wallpapers.add(item);
        }
        ArrayList<WallpaperCategory> categories = new ArrayList<>();
        categories.add(new WallpaperCategory(1, "Nature", 12, ""));
        categories.add(new WallpaperCategory(2, "Cars", 12, ""));
        MyApplication.getInstance().wallpaperMode = "WALLPAPER_SCREEN";
        Intent intent = new Intent(app, CustomWallpaperActivity.class)
                .putExtra("arr", wallpapers).putExtra("arrCat", categories).putExtra("pos", 2).putExtra("posCat", 1);
        CustomWallpaperActivity editor = Robolectric.buildActivity(CustomWallpaperActivity.class, intent).setup().get();
        ListLayoutBinding binding = CustomWallpaperActivity.binding;

        assertEquals(wallpapers.get(2).getBigThumb(), MediaLibrary.selectedWallpaper);
        assertTrue(binding.recyclerSecond.getAdapter() instanceof PreviewRowAdapter);
        // The second list holds 10 wallpaper previews, though 12 were passed; the first list holds
        // the 2 categories.
        assertEquals(10, binding.recyclerSecond.getAdapter().getItemCount());
        assertEquals(2, binding.recyclerFirst.getAdapter().getItemCount());

        // Tapping the fourth image swaps in the zipper adapter; picking position 3 stores it in
        // MediaLibrary and in preferences, and the seventh image loads zipper drawable 3 through
        // Glide.
        int[] zippers = MyApplication.getInstance().getZipperImages();
        binding.imageFourth.performClick();
        assertTrue(binding.recyclerSecond.getAdapter() instanceof ZipperPickerAdapter);
        item(binding.recyclerSecond, 3).performClick();
        assertEquals(3, MediaLibrary.selectedZipper);
        // The read default is 1, so getting 3 shows the pick was written.
        assertEquals(3, AppPreferences.getInstance(app).getInt("SELECTED_POSITION_ZIPPER", 1));
        assertTrue(icon(binding.imageSeventh.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("model=" + zippers[3] + ","));

        // The same check for rows, with the row adapter, the sixth image and a preference default
        // of 0.
        Integer[] rows = MyApplication.getInstance().getRowIcons();
        binding.imageSecond.performClick();
        assertTrue(binding.recyclerSecond.getAdapter() instanceof RowAdapter);
        item(binding.recyclerSecond, 4).performClick();
        assertEquals(4, MediaLibrary.selectedRow);
        assertEquals(4, AppPreferences.getInstance(app).getInt("SELECTED_POSITION_ROW", 0));
        assertTrue(icon(binding.imageSixth.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
                .contains("model=" + rows[4] + ","));

        binding.cardView.performClick();
        // The card opens the gallery for a result; the test then feeds back code 103 with an
        // EdtImg uri, the same result the EDIT_SCREEN gallery returns in the first test.
        Intent toGallery = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(GalleryMainActivity.class.getName(), toGallery.getComponent().getClassName());
        shadowOf(editor).receiveResult(toGallery, 103, new Intent().putExtra("EdtImg", insertImage("Pictures", "b1").toString()));
        assertTrue(binding.imageFirst.getDrawable() instanceof BitmapDrawable);

        binding.includedLayout.buttonDone.performClick();
        assertEquals(ApplyPreviewActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorBackWithAnAdDueClosesWhenTheAdCloses() {
        CustomWallpaperActivity editor = startEditorWithOneWallpaper();

        MyApplication.interstitialShowCount = MyApplication.maxInterCount;
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        assertEquals(0, MyApplication.interstitialShowCount);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editorLockedZipperAndRowCloseTheWaitSheetWhenTheAdFails() {
        CustomWallpaperActivity editor = startEditorWithOneWallpaper();
        ListLayoutBinding binding = CustomWallpaperActivity.binding;
        PrefsHelper.getInstance(editor).putString(PrefsHelper.rewardZipId, "");
        PrefsHelper.getInstance(editor).putString(PrefsHelper.rewardRowId, "");

        binding.imageFourth.performClick();
        item(binding.recyclerSecond, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnWatchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("adsWaitingDailog"));

        binding.imageSecond.performClick();
        item(binding.recyclerSecond, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.watchAdLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("adsWaitingDailog"));
    }

    /**
     * Builds an editor in WALLPAPER_SCREEN mode with one wallpaper and one category, both at
     * position 0.
     */
    private CustomWallpaperActivity startEditorWithOneWallpaper() {
        WallpaperItem wallpaper = new WallpaperItem();
        wallpaper.setBigThumb("http://127.0.0.1:9/big/0.jpg");
        ArrayList<WallpaperItem> wallpapers = new ArrayList<>();
        wallpapers.add(wallpaper);
        ArrayList<WallpaperCategory> categories = new ArrayList<>();
        categories.add(new WallpaperCategory(1, "Nature", 1, ""));
        MyApplication.getInstance().wallpaperMode = "WALLPAPER_SCREEN";
        Intent intent = new Intent(app, CustomWallpaperActivity.class)
                .putExtra("arr", wallpapers).putExtra("arrCat", categories).putExtra("pos", 0).putExtra("posCat", 0);
        return Robolectric.buildActivity(CustomWallpaperActivity.class, intent).setup().get();
    }

    @Test
    public void imagePickerSavesTheChosenPathUnderTheBackgroundKey() throws Exception {
        String path = dataPath(insertImage("Pictures", "b1"));
        ThemeStyleActivity host = Robolectric.buildActivity(ThemeStyleActivity.class).setup().get();
        // Idling lets the picker list load the inserted image before its first row is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        item(host.findViewById(R.id.imagePickerContainer).findViewById(R.id.recycler_view), 0).performClick();

        assertEquals(path, PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, app));
        assertEquals(HomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
