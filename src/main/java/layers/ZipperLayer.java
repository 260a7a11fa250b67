package layers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.example.zipscreenlock.ZipperViews.canvaszipper.shapes.ZShape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layer of the zipper scene: fills itself with its colour, then draws its children in its own
 * frame. Touches go to the draggable shape under the finger on down; moves and the release go to
 * that shape until the next down.
 */
public class ZipperLayer extends ZShape {

    /**
     * Static, so only one drag runs at a time across all layers, together with its last point.
     */
    private static ZShape target;
    private static double lastX;
    private static double lastY;

    /**
     * Copy-on-write, so the for-each loops run over a snapshot and adding or removing a child
     * during them doesn't throw.
     */
    private final List<ZShape> children = new CopyOnWriteArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color;
    private double alpha = 255.0;

    public ZipperLayer(double x, double y, double width, double height, int color) {
        super(x, y, width, height);
        this.color = color;
    }

    public List<ZShape> getChildren() { return children; }

    public void addChild(ZShape child) {
        child.setParent(this);
        children.add(child);
    }

    public void setColor(int color) { this.color = color; }

    public void setAlpha(double alpha) { this.alpha = alpha; }

    @Override
    public void draw(Canvas canvas) {
        // An opaque layer draws directly. Below 255, the whole subtree goes through one offscreen
        // layer so overlapping children fade together.
        if (alpha >= 255.0) {
            super.draw(canvas);
            return;
        }
        int saved = canvas.saveLayerAlpha(null, (int) Math.max(0.0, alpha));
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top byte is the alpha, so a fully transparent fill is skipped.
        if ((color >>> 24) != 0) {
            paint.setColor(color);
            canvas.drawRect(0f, 0f, (float) width, (float) height, paint);
        }
        drawChildren(canvas);
    }

    protected void drawChildren(Canvas canvas) {
        for (ZShape child : children) {
            child.draw(canvas);
        }
    }

    @Override
    public void update() {
        super.update();
        for (ZShape child : children) {
            child.update();
        }
    }

    @Override
    public void stop() {
        super.stop();
        for (ZShape child : children) {
            child.stop();
        }
    }

    @Override
    public void recycle() {
        for (ZShape child : children) {
            child.recycle();
        }
        children.clear();
        // A target left without a parent is dropped, so a later move or release doesn't reach it.
        if (target != null && target.getParent() == null) target = null;
        super.recycle();
    }

    /** The topmost draggable shape at a point of this layer's own frame. */
    public ZShape findTarget(double px, double py) {
        // Back to front, so children drawn last are hit first. Nested layers are searched in their
        // own frame and are never returned themselves.
        for (int i = children.size() - 1; i >= 0; i--) {
            ZShape child = children.get(i);
            if (child instanceof ZipperLayer) {
                double[] p = child.toLocal(px, py);
                ZShape hit = ((ZipperLayer) child).findTarget(p[0], p[1]);
                if (hit != null) return hit;
            } else if (child.isDraggable() && child.contains(px, py)) {
                return child;
            }
        }
        return null;
    }

    /** A finger down at a screen point. */
    public void handleDown(double sx, double sy) {
        double[] p = frameOf(this, sx, sy);
        target = findTarget(p[0], p[1]);
        if (target == null) return;
        // Drag points are always given in the target's parent frame, not in this layer's frame.
        double[] q = frameOf(target.getParent(), sx, sy);
        lastX = q[0];
        lastY = q[1];
        target.dragStart(lastX, lastY);
    }

    /** A finger move at a screen point, for the shape the last down hit. */
    public static void handleMove(double sx, double sy) {
        ZShape shape = target;
        if (shape == null) return;
        double[] q = frameOf(shape.getParent(), sx, sy);
        lastX = q[0];
        lastY = q[1];
        shape.dragMove(lastX, lastY);
    }

    /** The finger lifted: the dragged shape ends its drag where the last move left it. */
    public static void handleClick() {
        ZShape shape = target;
        // Cleared first, so any moves after the release are ignored until the next down.
        target = null;
        if (shape != null) shape.dragEnd(lastX, lastY);
    }
}
