/*
 * Caches the display width and height, filled when the class loads and refreshed by update.
 */
package app.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels.
 */
public final class ScreenSize {

    public static int width;
    public static int height;

    static {
        update();
    }

    private ScreenSize() {
    }

    public static void update() {
        // System resources describe the whole display, not a particular window.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
