/*
 * Draws a row of five-point stars for a rating: each slot gets a grey star, and an amber copy
 * clipped to the filled share of that star is drawn over it. Star size and margins come from
 * screen density. Touch input goes through StarRatingTouchListener, which reads the bar through
 * the package-level static accessors and uses calculateRating and updateRating to turn a touch
 * position into a stored rating and a redraw. The step defaults to 1 and the maximum to 5.
 */
package com.example.zipscreenlock.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class StarRatingBar extends View {

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int starSize;
    private int margin;
    private float stepSize = 1f;
    private float maxRating = 5f;
    private float rating;
    private boolean indicator;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Each star is 36dp with a 4dp margin on each side, so one slot is 44dp wide.
        starSize = Math.round(36 * density);
        margin = Math.round(4 * density);
        filledPaint.setColor(Color.parseColor("#FFC107"));
        emptyPaint.setColor(Color.parseColor("#BDBDBD"));
        setOnTouchListener(new StarRatingTouchListener(this));
    }

    /**
     * Package-level static accessors for StarRatingTouchListener, which receives this view in the
     * constructor.
     */
    static boolean isIndicator(StarRatingBar bar) {
        return bar.indicator;
    }

    static int getStarSize(StarRatingBar bar) {
        return bar.starSize;
    }

    static float getStepSize(StarRatingBar bar) {
        return bar.stepSize;
    }

    static void setStepSize(StarRatingBar bar, float stepSize) {
        bar.stepSize = stepSize;
    }

    static float getMaxRating(StarRatingBar bar) {
        return bar.maxRating;
    }

    public int getMargin() {
        return margin;
    }

    public float getRating() {
        return rating;
    }

    /**
     * Counts the slots the touch has reached, rounded up to a step. With slotWidth 44 and step 1:
     * x=50 gives 1.14, which rounds up to 2, so the rating is 2.0. x=44 gives exactly 1, and the
     * 1e-4 keeps it at 1. x=300 gives 7, which is capped at 5. With step 0.5, x=50 gives 1.5.
     */
    float calculateRating(float x, int slotWidth, float step) {
        float steps = (float) Math.ceil(x / slotWidth / step - 1e-4f);
        return Math.min(maxRating, steps * step);
    }

    /**
     * Stores the value and invalidates, so onDraw repaints with it.
     */
    void updateRating(float rating, boolean fromUser) {
        this.rating = rating;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is one slot per star. For example, at density 2 the star is 72 and the margin
        // 8, so each slot is 88 and five stars need 440 pixels.
        int width = (int) maxRating * (starSize + 2 * margin);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(starSize + 2 * margin, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int slot = starSize + 2 * margin;
        for (int i = 0; i < (int) maxRating; i++) {
            float left = i * slot + margin;
            buildStar(left, margin);
            canvas.drawPath(starPath, emptyPaint);
            // The filled share of star i, clamped to 0..1. With rating 2.5, stars 0 and 1 are
            // full, star 2 is half and the rest are empty.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                // Clips to the left part of the star's box, so only that part of the amber star
                // shows.
                canvas.clipRect(left, margin, left + starSize * fill, margin + starSize);
                canvas.drawPath(starPath, filledPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top) {
        float cx = left + starSize / 2f;
        float cy = top + starSize / 2f;
        float outer = starSize / 2f;
        // The inner vertices sit at 40% of the outer radius, which gives the points their depth.
        float inner = outer * 0.4f;
        starPath.reset();
        for (int p = 0; p < 10; p++) {
            // Ten vertices 36° apart, starting at -90° so the first point is at the top. Even
            // indexes use the outer radius and odd ones the inner.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                starPath.moveTo(px, py);
            } else {
                starPath.lineTo(px, py);
            }
        }
        starPath.close();
    }
}
