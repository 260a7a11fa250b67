/*
 * Follows each style picker through to what ends up saved. Zipper and row picks open
 * ApplyPreviewActivity, whose Done button stores the choice through PrefsReader and returns to
 * HomeActivity, and premium zippers first show an offer dialog tied to a rewarded ad. The
 * wallpaper tests fetch images from a StandInServer and wait until the download ends in a saved
 * path or an error toast. Screens share static state such as previewSource, MediaLibrary's
 * selections and the interstitial counter, which tests set before opening a screen.
 */
package com.example.zipscreenlock.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mbitadsdk.PrefsHelper;
import com.example.zipscreenlock.MyApplication;
import com.example.zipscreenlock.R;
import com.example.zipscreenlock.server.StandInServer;
import com.example.zipscreenlock.wallpaper.HdWallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.bitmap.BitmapCache;
import app.storage.MediaLibrary;
import app.utils.AppGlobals;
import app.wallpaper.ImagePickerFragment;
import prefs.PrefsReader;
import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class StyleScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * These static fields keep their values from one test to the next, so they are reset before
     * each test.
     */
    @Before
    public void setUp() {
        MyApplication.interstitialShowCount = 0;
        MediaLibrary.openedFrom = "HOME";
    }

    /**
     * Lays the list out at 1080 by 8000 so that every position used here, up to 7, has a bound
     * holder. findViewHolderForAdapterPosition returns null for positions that are not laid out.
     */
    private static View item(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Pops the next started intent, checks where it goes, and builds that activity from the same
     * intent so its extras arrive.
     */
    private static Activity startedFrom(Activity activity, Class<? extends Activity> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void applyPreview(Activity preview) {
        preview.findViewById(R.id.buttonDone).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Polls up to 400 times, idling the main looper and sleeping 25 ms each round, which gives
     * work on other threads about ten seconds to post its results.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void freeZipperIsSavedAndTheLockDecodesIt() {
        MyApplication.getInstance().previewSource = "ZIP_STYLE_HOME";
        Activity styles = Robolectric.buildActivity(ZipperStyleActivity.class).setup().get();
        item(styles, 3).performClick();
        applyPreview(startedFrom(styles, ApplyPreviewActivity.class));

        // Index 3 is stored, and the bitmap cache then decodes random_image_4 for it, one above
        // the index. sameAs compares pixels.
        assertEquals(3, PrefsReader.readIndexPref(AppGlobals.zipStyleKey, context));
        BitmapCache.INSTANCE.loadResources();
        assertTrue(BitmapFactory.decodeResource(context.getResources(), R.drawable.random_image_4)
                .sameAs(BitmapCache.randomBitmap));

        // Past the interstitial cap, tapping item 6 stores 6 once the looper runs, with no Done
        // press, and the list screen finishes.
        MyApplication.interstitialShowCount = MyApplication.maxInterCount + 1;
        item(styles, 6).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, PrefsReader.readIndexPref(AppGlobals.zipStyleKey, context));
        assertTrue(styles.isFinishing());
    }

    @Test
    public void premiumZipperNeedsTheRewardedAd() {
        MyApplication.getInstance().previewSource = "ZIP_STYLE_HOME";
        Activity styles = Robolectric.buildActivity(ZipperStyleActivity.class).setup().get();

        item(styles, 2).performClick();
        // Item 2 is premium: tapping it shows the offer dialog, and Cancel leaves no screen
        // started.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.findViewById(R.id.btnCancel).performClick();
        assertNull(shadowOf(styles).getNextStartedActivity());

        // With this reward id, Watch Ad ends in the ad_load_failed toast and no preview opens.
        PrefsHelper.getInstance(styles).putString(PrefsHelper.rewardZipId, "");
        item(styles, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnWatchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(styles.getString(R.string.ad_load_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(styles).getNextStartedActivity());

        // With rewarded-zip the ad flow completes within one looper idle, the preview opens, and
        // applying it stores 2.
        PrefsHelper.getInstance(styles).putString(PrefsHelper.rewardZipId, "rewarded-zip");
        item(styles, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnWatchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        applyPreview(startedFrom(styles, ApplyPreviewActivity.class));
        assertEquals(2, PrefsReader.readIndexPref(AppGlobals.zipStyleKey, context));
    }

    @Test
    public void premiumZipperAdFailureClosesTheWaitSheet() {
        MyApplication.getInstance().previewSource = "ZIP_STYLE_HOME";
        AppCompatActivity styles = Robolectric.buildActivity(ZipperStyleActivity.class).setup().get();
        PrefsHelper.getInstance(styles).putString(PrefsHelper.rewardZipId, "");
        item(styles, 2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnWatchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the failed ad, no fragment tagged adsWaitingDailog is left.
        assertNull(styles.getSupportFragmentManager().findFragmentByTag("adsWaitingDailog"));
    }

    @Test
    public void zipperPickFromTheEditorsSeeAllReturns102() {
        // From the editor's see-all list, a pick opens no preview: the screen returns 102,
        // finishes and leaves the pick in selectedZipper.
        MediaLibrary.openedFrom = "zipseeall";
        Activity styles = Robolectric.buildActivity(ZipperStyleActivity.class).setup().get();
        item(styles, 5).performClick();
        assertEquals(102, shadowOf(styles).getResultCode());
        assertTrue(styles.isFinishing());
        assertEquals(5, MediaLibrary.selectedZipper);
    }

    @Test
    public void rowPickReachesTheApplyScreenAndIsSaved() {
        MyApplication.getInstance().previewSource = "ROW_STYLE_HOME";
        Activity rows = Robolectric.buildActivity(RowStyleActivity.class).setup().get();

        // Row item 7 shows a dialog and starts nothing.
        item(rows, 7).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(rows).getNextStartedActivity());

        // A free row pick writes SELECTED_POSITION_ROW at once, before the preview. rowStyleKey is
        // checked after Done and read with readIntPref, while the zipper key uses readIndexPref.
        item(rows, 4).performClick();
        assertEquals(4, AppPreferences.getInstance(context).getInt("SELECTED_POSITION_ROW", 0));
        applyPreview(startedFrom(rows, ApplyPreviewActivity.class));
        assertEquals(4, PrefsReader.readIntPref(AppGlobals.rowStyleKey, context));
    }

    @Test
    public void themeScreenOpensTheWallpaperSources() {
        AppCompatActivity theme = Robolectric.buildActivity(ThemeStyleActivity.class).setup().get();
        assertTrue(theme.getSupportFragmentManager().findFragmentById(R.id.imagePickerContainer) instanceof ImagePickerFragment);
        theme.findViewById(R.id.btnHdWallpapers).performClick();
        assertEquals(HdWallpaperActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        theme.findViewById(R.id.btnGallery).performClick();
        assertEquals(GalleryMainActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        theme.findViewById(R.id.btnThemeWallpapers).performClick();
        assertEquals(WallPaperActivityOld.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wallpaperApplyDownloadsTheChosenFile() throws Exception {
        // Creates the app's data folder at its absolute path before any download writes under it.
        new File("/data/data/" + context.getPackageName()).mkdirs();
        // Port 0 lets the server take any free port, and url() is the base the wallpaper URLs are
        // built on.
        StandInServer server = StandInServer.start(0, new File("stubs/server-data"));
        try {
            MyApplication.getInstance().previewSource = "WALLPAPER_SCREEN";
            // The server has no such file, so the download fails, the error toast appears and no
            // wallpaper path is saved.
            MediaLibrary.selectedWallpaper = server.url() + "/images/big/01_Nature/missing.png";
            applyPreview(Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get());
            await(() -> context.getString(R.string.downloadError).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context));

            // This file exists, so the saved path must hold exactly the bytes of the server's
            // wallpapers/01_Nature/nature_02.png.
            MediaLibrary.selectedWallpaper = server.url() + "/images/big/01_Nature/nature_02.png";
            applyPreview(Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get());
            await(() -> PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context) != null);
            assertArrayEquals(Files.readAllBytes(new File("stubs/server-data/wallpapers/01_Nature/nature_02.png").toPath()),
                    Files.readAllBytes(new File(PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context)).toPath()));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }

    @Test
    public void failedWallpaperDownloadStopsSavingTheStyles() throws Exception {
        File dir = new File("/data/data/" + context.getPackageName() + "/asset_image_story");
        dir.mkdirs();
        // Removes any WALLPAPER.png from an earlier run, so none is present before the failed
        // download.
        new File(dir, "WALLPAPER.png").delete();
        StandInServer server = StandInServer.start(0, new File("stubs/server-data"));
        try {
            MyApplication.getInstance().previewSource = "WALLPAPER_SCREEN";
            MediaLibrary.selectedWallpaper = server.url() + "/images/big/01_Nature/missing.png";
            MediaLibrary.selectedZipper = 3;
            applyPreview(Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get());
            await(() -> context.getString(R.string.downloadError).equals(ShadowToast.getTextOfLatestToast()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The zipper picked before Apply stays stored as 3 after the failure and another
            // looper second.
            assertEquals(3, PrefsReader.readIndexPref(AppGlobals.zipStyleKey, context));

            // A zipper picked later but not applied stays unsaved.
            MediaLibrary.selectedZipper = 5;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(3, PrefsReader.readIndexPref(AppGlobals.zipStyleKey, context));
        } finally {
            server.stop();
        }
    }

    @Test
    public void galleryApplyWhoseCacheWriteFailsDoesNotCrash() throws Exception {
        MyApplication.getInstance().previewSource = "GALLERY_SCREEN";
        MediaLibrary.setCachedBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // A folder in the cached image's place makes writing it fail.
        new File(context.getCacheDir(), "cached_image.png").mkdirs();
        applyPreview(Robolectric.buildActivity(ApplyPreviewActivity.class).setup().get());
        // There is no condition to poll, so the looper runs a fixed 80 rounds of 25 ms, about two
        // seconds. The test passes only if no idle call throws and no wallpaper path was saved.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNull(PrefsReader.readStringPref(AppGlobals.wallpaperPathKey, context));
    }
}
