/*
 * Counts frames for animations. Every timer registers itself in a shared list, and tickAll
 * advances each started, uncancelled timer by one step. A timer notifies progress listeners on
 * each step until ticks reaches maxTicks, then fires its completion listeners once. For example,
 * with maxTicks 3 starting from ticks 0, three tickAll calls report 1, 2 and 3. The fourth call
 * fires completion, and later calls return true silently.
 */
package com.example.zipscreenlock.ZipperViews.canvaszipper.adapters;

import java.util.ArrayList;
import java.util.List;

public class TickTimer {
    /**
     * Shared by all timers with no locking, so registration and ticking belong on one thread.
     */
    public static List<TickTimer> allTimers = new ArrayList<>();
    public boolean cancelled = false;
    public boolean completed = false;
    List<CompleteListener> endListeners = new ArrayList<>();
    /**
     * New timers start idle and do not advance until start is called, even though they are already
     * in allTimers.
     */
    public boolean idle = true;
    public int maxTicks;
    List<ProgressListener> progressListeners = new ArrayList<>();
    public int ticks;

    public interface CompleteListener {
        void onComplete(TickTimer tickTimer);
    }

    public interface ProgressListener {
        void onProgress(int ticks, TickTimer tickTimer);
    }

    public TickTimer(int maxTicks, int ticks) {
        this.maxTicks = maxTicks;
        this.ticks = ticks;
        allTimers.add(this);
    }

    public static void clearAll() {
        if (allTimers != null) {
            for (int i = 0; i < allTimers.size(); i++) {
                allTimers.get(i).reset();
            }
            // reset has already dropped each timer's listeners, so a timer still held elsewhere no
            // longer notifies anyone; start adds it back to the list.
            allTimers.clear();
        }
    }

    private void reset() {
        this.endListeners.clear();
        this.progressListeners.clear();
    }

    public static void tickAll() {
        for (int i = 0; i < allTimers.size(); i++) {
            // Cancelled timers are removed before ticking, so through tickAll they never fire
            // completion listeners. The i-- keeps the element shifted into index i from being
            // skipped.
            if (allTimers.get(i).cancelled) {
                allTimers.remove(i);
                i--;
            } else {
                allTimers.get(i).tick();
            }
        }
    }

    public boolean isDone() {
        return this.ticks >= this.maxTicks || this.cancelled;
    }

    public void addProgressListener(ProgressListener progressListener) {
        this.progressListeners.add(progressListener);
    }

    public void addEndListener(CompleteListener completeListener) {
        this.endListeners.add(completeListener);
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isIdle() {
        return this.idle;
    }

    public void start() {
        this.idle = false;
        if (allTimers.contains(this)) {
            return;
        }
        allTimers.add(this);
    }

    public boolean tick() {
        // isDone is checked before idle, so a timer already at maxTicks completes on tick even if
        // it was never started.
        if (!isDone()) {
            if (isIdle()) {
                return false;
            }
            this.ticks++;
            for (ProgressListener listener : this.progressListeners) {
                listener.onProgress(this.ticks, this);
            }
            return false;
        } else if (this.completed) {
            return true;
        } else {
            this.completed = true;
            for (CompleteListener listener : this.endListeners) {
                listener.onComplete(this);
            }
            return true;
        }
    }
}
