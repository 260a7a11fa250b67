/*
 * A ZShape that draws one string centred horizontally and vertically within its width and height.
 * Text, size and colour are set after construction through its paint, and nothing is drawn while
 * the text is null.
 */
package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZShape;

/**
 * A line of text centred in the shape's bounds.
 */
public class TextLayer extends ZShape {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public TextLayer(double x, double y, double width, double height, String text) {
        super(x, y, width, height);
        this.text = text;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) { this.text = text; }

    public void setTextSize(double size) { paint.setTextSize((float) size); }

    public void setColor(int color) { paint.setColor(color); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text == null) return;
        // Centres the glyphs' visual middle rather than the baseline; ascent is negative, so for
        // height 100, ascent -30 and descent 8 the baseline is 50 + 11 = 61.
        float baseline = (float) (height / 2.0) - (paint.descent() + paint.ascent()) / 2f;
        // x is the middle of the width because the paint's alignment is CENTER.
        canvas.drawText(text, (float) (width / 2.0), baseline, paint);
    }
}
