/*
 * Draws a list of Painter callbacks onto a transparent SurfaceView from its own thread.
 * startDrawing launches a loop that runs while running is set and stopped is not. Each pass clears
 * the canvas, lets every painter draw in insertion order, then posts the frame. stopLoop ends the
 * loop after its current frame, and recycle drops all painters and removes the view from its
 * parent.
 */
package com.example.zipscreenlock.ZipperViews.canvaszipper.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Drawer extends SurfaceView implements Runnable {
    SurfaceHolder surfaceHolder;
    /**
     * Volatile because the UI thread writes these flags and the draw thread reads them on each
     * loop pass.
     */
    public volatile boolean running;
    public volatile boolean stopped = false;
    private Canvas canvas;
    public Thread thread = null;
    public List<Painter> painters = new ArrayList<>();

    public interface Painter {
        void draw(Canvas canvas);
    }

    public Drawer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.surfaceHolder = getHolder();
        this.surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setDrawingCacheEnabled(true);
    }

    @Override
    public void run() {
        // Frames are skipped while the surface is not valid, and the loop keeps polling until it
        // becomes valid or the loop ends.
        while (this.running && !this.stopped) {
            if (this.surfaceHolder.getSurface().isValid()) {
                drawFrame();
            }
        }
    }

    public Drawer(Context context) {
        super(context);
        this.surfaceHolder = getHolder();
        this.surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setDrawingCacheEnabled(true);
    }

    private void drawFrame() {
        this.canvas = this.surfaceHolder.lockCanvas();
        // lockCanvas returns null when the surface can't be locked, so that frame is skipped.
        if (this.canvas == null) return;
        drawAll();
        try {
            this.surfaceHolder.unlockCanvasAndPost(this.canvas);
        } catch (Exception e) {
            Log.i("Canvas problem", "Canvas problem");
        }
    }

    public void drawAll() {
        // The surface is transparent, so the previous frame is wiped with CLEAR rather than
        // painted over.
        this.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A snapshot of the list is iterated, so painters added during a frame are drawn from the
        // next frame on.
        Iterator<Painter> it = new ArrayList<>(this.painters).iterator();
        while (it.hasNext()) {
            it.next().draw(this.canvas);
        }
    }

    public void addPainter(Painter painter) {
        this.painters.add(painter);
    }

    public void stop() {
        stopLoop();
    }

    public void stopLoop() {
        this.running = false;
    }

    public void recycle() {
        this.painters.clear();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void startDrawing() {
        // Prevents a second draw thread while one is running; after stopLoop a new thread can be
        // started.
        if (this.running) {
            return;
        }
        this.running = true;
        Thread drawThread = new Thread(this);
        this.thread = drawThread;
        drawThread.start();
    }
}
