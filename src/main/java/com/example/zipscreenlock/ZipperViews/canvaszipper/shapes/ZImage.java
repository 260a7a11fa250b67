/*
 * Draws a bitmap scaled to the shape's width and height, shifted down by offsetY in its own frame,
 * and hit-tests that shifted box.
 */
package com.example.zipscreenlock.ZipperViews.canvaszipper.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A bitmap stretched over the shape's bounds, drawn offsetY lower than its position.
 */
public class ZImage extends ZShape {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private double offsetY;

    public ZImage(double x, double y, double width, double height, Bitmap bitmap) {
        super(x, y, width, height);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() { return bitmap; }
    public double getOffsetY() { return offsetY; }
    public void setOffsetY(double offsetY) { this.offsetY = offsetY; }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for a missing or recycled bitmap, but the shape still takes hits
        // through contains.
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.drawBitmap(bitmap, null,
                new RectF(0f, (float) offsetY, (float) width, (float) (height + offsetY)), paint);
    }

    @Override
    public boolean contains(double px, double py) {
        double[] p = toLocal(px, py);
        // The hit box moves with the drawing: height 40 and offsetY 10 accept local y from 10 to
        // 50.
        return p[0] >= 0 && p[0] <= width && p[1] >= offsetY && p[1] <= height + offsetY;
    }
}
