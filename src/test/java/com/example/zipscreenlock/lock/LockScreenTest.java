/*
 * Checks the lock screen from start to finish. LockScreenService runs in the foreground and opens
 * LockServiceActivity when the screen turns off while LockPrefs is enabled, and the activity
 * builds its zipper handle and rows through ZipperController and DensityUtil. Drags are sent as
 * touch events to the Drawer view, whose axes run across the handle's own. Saved zipper, row and
 * background choices are checked by comparing decoded pixels.
 */
package com.example.zipscreenlock.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.example.zipscreenlock.R;
import com.example.zipscreenlock.ZipperViews.canvaszipper.adapters.Drawer;
import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZGroup;
import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZImage;
import com.example.zipscreenlock.activity.LockServiceActivity;
import com.example.zipscreenlock.service.LockScreenService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.bitmap.BitmapCache;
import app.utils.AppGlobals;
import app.utils.DensityUtil;
import prefs.PrefsReader;
import app.utils.ScreenSize;
import app.zipper.animation.ZipperController;
import prefs.LockPrefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenTest {

    private Application app;
    /**
     * Stays null in a test that opens no lock, and tearDown checks for that.
     */
    private ActivityController<LockServiceActivity> lock;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Every media source reports a 500 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        if (lock != null) lock.pause().stop().destroy();
    }

    @Test
    public void serviceRunsInForegroundAndShowsLockWhenScreenGoesOff() {
        // startCommand with flags 0 and start id 1 delivers the first start. After it, a
        // foreground notification must be posted and LockPrefs enabled.
        ServiceController<LockScreenService> service =
                Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertTrue(LockPrefs.Companion.isEnabled(app));

        // Once the looper runs, the screen-off broadcast leads to the lock activity being started
        // from the application.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockServiceActivity.class.getName(), shown.getComponent().getClassName());

        // With LockPrefs disabled, a screen-on broadcast starts nothing.
        LockPrefs.Companion.setEnabled(app, false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        service.destroy();
    }

    @Test
    public void shortDragSpringsBackAndFarDragUnlocks() {
        lock = Robolectric.buildActivity(LockServiceActivity.class).setup();
        ZImage handle = ZipperController.INSTANCE.getZipper();
        // The rows rest at half the screen height in width.
        double rest = ScreenSize.height / 2.0;

        // A drag to an eighth of the width moves the handle but not far enough. Within two seconds
        // it springs back to 0 and the first left row is back at its rest width.
        drag(ScreenSize.width / 8.0);
        assertTrue(handle.getY() > 0);
        idle(2);
        assertEquals(0.0, handle.getY(), 0.001);
        assertEquals(rest, DensityUtil.leftRows.get(0).getWidth(), 0.001);
        assertFalse(lock.get().isFinishing());

        // A drag to 0.9 of the width opens fully within a second: the left row narrows to rowGap
        // and the right row moves out to the screen height. The activity finishes only after three
        // more seconds.
        drag(ScreenSize.width * 0.9);
        idle(1);
        assertEquals(DensityUtil.rowGap, DensityUtil.leftRows.get(0).getWidth(), 0.001);
        assertEquals(ScreenSize.height, DensityUtil.rightRows.get(0).getX(), 0.001);
        assertFalse(lock.get().isFinishing());
        idle(3);
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void savedZipperRowAndBackgroundPickTheLockBitmaps() throws Exception {
        PrefsReader.setZipStyle(AppGlobals.zipStyleKey, 5, app);
        PrefsReader.setRowStyle(AppGlobals.rowStyleKey, 3, app);
        File background = new File(app.getCacheDir(), "background.png");
        Bitmap colour = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        colour.eraseColor(0xFF2A7F3C);
        try (FileOutputStream out = new FileOutputStream(background)) {
            colour.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsReader.savePath(AppGlobals.wallpaperPathKey, background.getPath(), app);
        lock = Robolectric.buildActivity(LockServiceActivity.class).setup();

        int handleColour = ZipperController.INSTANCE.getZipper().getBitmap().getPixel(0, 0);
        // Worked mapping: zipper 5 decodes random_image_6 and row 3 uses theme_image_4, each one
        // above its stored index. The random_image_2 check shows the two drawables differ at that
        // pixel.
        assertEquals(colourOf(R.drawable.random_image_6), handleColour);
        assertTrue(handleColour != colourOf(R.drawable.random_image_2));
        ZGroup row = DensityUtil.leftRows.get(0);
        assertEquals(colourOf(R.drawable.theme_image_4), ((ZImage) row.getChildren().get(0)).getBitmap().getPixel(0, 0));
        // The row's own bitmap carries the wallpaper, so its corner pixel is the fill colour.
        assertEquals(0xFF2A7F3C, row.getBitmap().getPixel(0, 0));
    }

    @Test
    public void fileUriBackgroundIsOnTheLock() throws Exception {
        File background = new File(app.getCacheDir(), "background.png");
        Bitmap colour = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        colour.eraseColor(0xFF2A7F3C);
        try (FileOutputStream out = new FileOutputStream(background)) {
            colour.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PrefsReader.savePath(AppGlobals.wallpaperPathKey, "file://" + background.getPath(), app);
        lock = Robolectric.buildActivity(LockServiceActivity.class).setup();

        assertEquals(0xFF2A7F3C, DensityUtil.leftRows.get(0).getBitmap().getPixel(0, 0));
    }

    @Test
    public void missingFileUriBackgroundKeepsTheDefault() throws Exception {
        PrefsReader.savePath(AppGlobals.wallpaperPathKey, "file://" + new File(app.getCacheDir(), "gone.png").getPath(), app);
        lock = Robolectric.buildActivity(LockServiceActivity.class).setup();
        // Gives loading on other threads time to post before the looper runs. The missing file
        // still leaves a non-null imageBitmap.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(BitmapCache.imageBitmap);
    }

    /**
     * Uses the top-left pixel of a decoded drawable as a fingerprint for which image the lock
     * chose.
     */
    private int colourOf(int drawable) {
        return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
    }

    /** Drags the handle along the zip line to a screen x and lets go. */
    private void drag(double toX) {
        ZImage handle = ZipperController.INSTANCE.getZipper();
        Drawer drawer = (Drawer) ((ViewGroup) LockServiceActivity.lockView.findViewById(R.id.zipperContainer)).getChildAt(0);
        // The handle's x runs up from the bottom of the screen and its y runs along screen x. Its
        // centre therefore lands at screen point (y + h/2, height − x − w/2).
        float y = (float) (ScreenSize.height - handle.getX() - handle.getWidth() / 2.0);
        float x = (float) (handle.getY() + handle.getHeight() / 2.0);
        long down = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Move i covers 1/(11 − i) of the distance left: the first goes a tenth of the way, and
        // the tenth divides by one and lands exactly on toX. Moves are 10 ms apart and the release
        // comes at 120 ms.
        for (int i = 1; i <= 10; i++) {
            x += (float) ((toX - x) / (11 - i));
            drawer.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        drawer.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
