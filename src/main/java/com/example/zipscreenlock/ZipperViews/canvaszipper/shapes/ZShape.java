/*
 * Base of the zipper's scene graph. Each shape keeps a position, size and rotation in its parent's
 * frame, plus optional drag and animation listeners. draw moves the canvas into the shape's frame
 * before onDraw. toLocal and frameOf map touch points the same way down the parent chain, so hit
 * tests match what is drawn. update is called per tick: it steps the attached ZipAnimation and
 * reports any position change to the animate listener, however the change came about.
 */
package com.example.zipscreenlock.ZipperViews.canvaszipper.shapes;

import android.graphics.Canvas;

import app.zipper.animation.ZipAnimation;

/**
 * Base of the zipper scene: a positioned, optionally rotated shape that can be dragged and
 * animated. Coordinates are in the parent's frame; children of a group draw in the group's frame.
 */
public class ZShape {

    public interface DragListener {
        void onDrag(double x, double y);
    }

    public interface MoveListener {
        void onMove(ZShape shape, double x, double y);
    }

    public interface AnimateListener {
        void onAnimate(ZShape shape);
    }

    protected double x;
    protected double y;
    protected double width;
    protected double height;
    protected double rotation;
    protected ZShape parent;
    private ZipAnimation animation;
    private DragListener dragStart;
    private DragListener dragEnd;
    private MoveListener dragMove;
    private AnimateListener animate;
    /**
     * NaN is never equal to anything, so the first update always reports the position.
     */
    private double shownX = Double.NaN;
    private double shownY = Double.NaN;

    public ZShape(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() { return x; }
    public void setX(double x) { this.x = x; }
    public double getY() { return y; }
    public void setY(double y) { this.y = y; }
    public double getWidth() { return width; }
    public void setWidth(double width) { this.width = width; }
    public double getHeight() { return height; }
    public void setHeight(double height) { this.height = height; }
    public double getRotation() { return rotation; }
    public void setRotation(double rotation) { this.rotation = rotation; }
    public ZShape getParent() { return parent; }
    public void setParent(ZShape parent) { this.parent = parent; }

    public void setOnDragStart(DragListener listener) { dragStart = listener; }
    public void setOnDragEnd(DragListener listener) { dragEnd = listener; }
    public void setOnDragMove(MoveListener listener) { dragMove = listener; }
    public void setOnAnimate(AnimateListener listener) { animate = listener; }

    /**
     * A shape counts as draggable once any one of its three drag listeners is set.
     */
    public boolean isDraggable() {
        return dragStart != null || dragMove != null || dragEnd != null;
    }

    public void dragStart(double px, double py) { if (dragStart != null) dragStart.onDrag(px, py); }
    public void dragMove(double px, double py) { if (dragMove != null) dragMove.onMove(this, px, py); }
    public void dragEnd(double px, double py) { if (dragEnd != null) dragEnd.onDrag(px, py); }

    public ZipAnimation getAnimation() { return animation; }

    public void setAnimation(ZipAnimation animation) { this.animation = animation; }

    /** Advances the running animation; a change of position since the last tick is reported. */
    public void update() {
        ZipAnimation running = animation;
        if (running != null && running.step()) {
            // Cleared only if step left the same animation in place, so one set during the step is
            // kept.
            if (animation == running) animation = null;
        }
        // Also reports moves made outside animations, such as setX from a drag.
        if (x != shownX || y != shownY) {
            shownX = x;
            shownY = y;
            if (animate != null) animate.onAnimate(this);
        }
    }

    public void stop() { animation = null; }

    /**
     * Drops the listeners and the parent link, but not the bounds or the shape's entry in a
     * parent's children.
     */
    public void recycle() {
        stop();
        parent = null;
        dragStart = null;
        dragEnd = null;
        dragMove = null;
        animate = null;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        // The shape rotates about its own origin, not its centre. save and restore keep the
        // transform from reaching sibling shapes.
        canvas.translate((float) x, (float) y);
        if (rotation != 0.0) canvas.rotate((float) rotation);
        onDraw(canvas);
        canvas.restore();
    }

    protected void onDraw(Canvas canvas) {
    }

    /** Maps a point of the parent's frame into this shape's own frame. */
    public double[] toLocal(double px, double py) {
        // Undoes the translation, then rotates by -rotation. With rotation 90, a point 10 below
        // the origin maps to local (10, 0), since the shape's x axis is drawn pointing down.
        double dx = px - x;
        double dy = py - y;
        if (rotation == 0.0) return new double[]{dx, dy};
        double r = Math.toRadians(-rotation);
        double cos = Math.cos(r);
        double sin = Math.sin(r);
        return new double[]{dx * cos - dy * sin, dx * sin + dy * cos};
    }

    /** Whether a point of the parent's frame falls on the shape. */
    public boolean contains(double px, double py) {
        double[] p = toLocal(px, py);
        return p[0] >= 0 && p[0] <= width && p[1] >= 0 && p[1] <= height;
    }

    /** Maps a screen point into the frame of the given shape (the screen itself for null). */
    public static double[] frameOf(ZShape shape, double sx, double sy) {
        // Recurses to the root first, so each ancestor's transform is undone from the outermost
        // inward, ending in this shape's own frame.
        if (shape == null) return new double[]{sx, sy};
        double[] p = frameOf(shape.parent, sx, sy);
        return shape.toLocal(p[0], p[1]);
    }
}
