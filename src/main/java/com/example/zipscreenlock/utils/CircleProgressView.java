/*
 * Draws a circular progress indicator: a translucent full ring with a round-capped arc over it.
 * The arc starts at twelve o'clock and sweeps clockwise in proportion to a 0–100 value.
 * setProgress clamps the value and invalidates the view, and onDraw recomputes the bounds from the
 * current size on every draw.
 */
package com.example.zipscreenlock.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A progress ring: a grey track and a coloured arc for 0-100 percent. */
public class CircleProgressView extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 4 dp stroke is converted to pixels, so on a screen of density 2.0 both paints get an
        // 8 px stroke.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.parseColor("#55FFFFFF"));
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.parseColor("#FF4081"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values outside 0..100 are clamped: setProgress(150) stores 100 and draws a full ring,
        // and setProgress(-5) stores 0 and draws no arc.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width; without
        // the inset the outer half of the ring would be clipped at the view edges.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // -90 degrees is the top of the oval, and 360f makes the sweep a float: progress 25 sweeps
        // 90 degrees, ending at three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arc);
    }
}
