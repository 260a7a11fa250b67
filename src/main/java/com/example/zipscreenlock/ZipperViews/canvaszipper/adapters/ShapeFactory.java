package com.example.zipscreenlock.ZipperViews.canvaszipper.adapters;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZGroup;
import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZImage;

import java.util.ArrayList;
import java.util.List;

import app.bitmap.BitmapCache;
import app.utils.DensityUtil;
import app.utils.ScreenSize;
import layers.ZipperLayer;

/**
 * Builds the zipper scene on the background layer. The scene's x runs along the screen height and
 * its y along the screen width (it is drawn turned a quarter turn): the left rows hold x from 0 to
 * half the height, the right rows the other half, each row a slice of the wallpaper with a tooth
 * at the zip line, stacked along y, where the handle travels.
 */
public final class ShapeFactory {

    private static final int ROWS = 12;

    private ShapeFactory() {
    }

    public static ZGroup createShape() {
        ZipperLayer background = ZipperCanvasHolder.getBackground();
        // Builds nothing and returns null while there is no background layer.
        if (background == null) return null;
        double width = ScreenSize.width;
        double height = ScreenSize.height;
        // The scene is height wide and width tall, placed at the bottom-left, so after the -90
        // rotation it covers the screen.
        ZGroup scene = new ZGroup(0.0, height, height, width, null);
        scene.setRotation(-90.0);

        Bitmap wallpaper = upright(BitmapCache.imageBitmap);
        Bitmap tooth = BitmapCache.themeBitmap;
        // e.g. a 1080-pixel-wide screen gives rows 90 apart and 45-pixel teeth.
        double sep = width / ROWS;
        double half = height / 2.0;
        double toothSize = sep / 2.0;
        DensityUtil.rowGap = 0.0;
        DensityUtil.rowPadding = 0.0;

        List<ZGroup> left = new ArrayList<>();
        List<ZGroup> right = new ArrayList<>();
        for (int i = 0; i < ROWS; i++) {
            ZGroup leftRow = row(wallpaper, 0.0, i * sep, half, sep, width, 0.0);
            leftRow.addChild(new ZImage(half - toothSize, 0.0, toothSize, toothSize, tooth));
            left.add(leftRow);
            // rowGap was just set to 0, so right rows start exactly at half; their teeth sit
            // toothSize further along y than the left ones.
            ZGroup rightRow = row(wallpaper, half + DensityUtil.rowGap, i * sep, half, sep, width, 0.5);
            rightRow.addChild(new ZImage(0.0, toothSize, toothSize, toothSize, tooth));
            right.add(rightRow);
        }
        // All left rows are added before the right ones, so right rows draw over left rows.
        for (ZGroup row : left) scene.addChild(row);
        for (ZGroup row : right) scene.addChild(row);
        DensityUtil.leftRows = left;
        DensityUtil.rightRows = right;
        background.addChild(scene);
        return scene;
    }

    private static ZGroup row(Bitmap wallpaper, double x, double y, double w, double h, double across, double start) {
        ZGroup row = new ZGroup(x, y, w, h, wallpaper);
        if (wallpaper != null) {
            ZGroup.Indicator indicator = row.getIndicator();
            indicator.x = wallpaper.getWidth() * start;
            indicator.width = wallpaper.getWidth() / 2.0;
            // Left rows show the wallpaper's left half and right rows its right half; e.g. row 3
            // of 12 on a 1080 screen starts a quarter down the wallpaper.
            indicator.y = y / across * wallpaper.getHeight();
            indicator.height = h / across * wallpaper.getHeight();
        }
        return row;
    }

    /** The wallpaper turned a quarter turn clockwise, so the turned scene shows it upright. */
    private static Bitmap upright(Bitmap bitmap) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(90f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
