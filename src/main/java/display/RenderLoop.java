/*
 * Calls ZipperCanvasHolder.updateFrame on the main looper every 16 ms, about 60 times a second,
 * between start and stop. The running flag makes a repeated start do nothing, and stop also
 * removes any pending post.
 */
package display;

import android.os.Handler;
import android.os.Looper;

import com.example.zipscreenlock.ZipperViews.canvaszipper.adapters.ZipperCanvasHolder;

/**
 * Ticks the zipper scene about 60 times a second on the main thread.
 */
public class RenderLoop implements Runnable {

    private static final long FRAME_MS = 16L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    public void start() {
        if (running) return;
        running = true;
        handler.post(this);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // running is checked both before and after the update, so a stop() made during updateFrame
        // is not undone by a new post.
        if (!running) return;
        ZipperCanvasHolder.updateFrame();
        if (running) handler.postDelayed(this, FRAME_MS);
    }
}
