// Part of the Google Mobile Ads SDK stand-in: every ad callback is delivered on the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static boolean isEmpty(String adUnitId) {
        return adUnitId == null || adUnitId.trim().isEmpty();
    }
}
