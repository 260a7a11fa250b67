package com.example.zipscreenlock.ZipperViews.canvaszipper.shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import layers.ZipperLayer;

/**
 * A row of the zipper: the part of its bitmap that the indicator marks, stretched over the row,
 * with the row's teeth as children.
 */
public class ZGroup extends ZipperLayer {

    /** The part of the bitmap the row shows, in bitmap pixels. */
    public static class Indicator {
        public double x;
        public double y;
        public double width;
        public double height;
    }

    private final Bitmap bitmap;
    private final Indicator indicator = new Indicator();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ZGroup(double x, double y, double width, double height, Bitmap bitmap) {
        super(x, y, width, height, 0);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() { return bitmap; }
    public Indicator getIndicator() { return indicator; }
    public double getEndX() { return x + width; }
    public double getPivotY() { return y + height / 2.0; }
    public double getSpread() { return height; }
    public void setSpread(double spread) { this.height = spread; }

    /** Puts the handle on top of this scene, so it is drawn last and hit first. */
    public void attachTo(ZImage handle) {
        // A null handle is ignored.
        if (handle != null) addChild(handle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap or a zero-width indicator or row skips the bitmap, but children still
        // draw.
        if (bitmap != null && !bitmap.isRecycled() && indicator.width > 0 && width > 0) {
            // Clamping the source to the bitmap shrinks dst by the same amount, so an indicator
            // past an edge leaves that part blank instead of stretching the rest.
            double left = Math.max(0.0, indicator.x);
            double right = Math.min(bitmap.getWidth(), indicator.x + indicator.width);
            if (right > left) {
                double scale = width / indicator.width;
                // ceil on the far edges keeps a fractional slice from losing its last pixel
                // column.
                Rect src = new Rect((int) left, (int) indicator.y, (int) Math.ceil(right),
                        (int) Math.ceil(indicator.y + indicator.height));
                RectF dst = new RectF((float) ((left - indicator.x) * scale), 0f,
                        (float) ((right - indicator.x) * scale), (float) height);
                canvas.drawBitmap(bitmap, src, dst, paint);
            }
        }
        drawChildren(canvas);
    }
}
