package state;

import android.os.SystemClock;

/**
 * The clock of the current tick, read by the animations so all of them move by the same time.
 */
public final class ZipperState {

    /**
     * Volatile, so a reset on one thread is seen by readers on any other thread.
     */
    private static volatile long time = SystemClock.uptimeMillis();

    private ZipperState() {
    }

    public static void reset() {
        time = SystemClock.uptimeMillis();
    }

    public static long getTime() {
        return time;
    }
}
