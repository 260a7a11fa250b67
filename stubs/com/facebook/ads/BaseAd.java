// Part of the Facebook Audience Network SDK stand-in: what its ads share. A load reports on the main
// thread: an empty placement id fails with a no-fill error, any other loads a plain ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd implements Ad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    private final String placementId;
    private boolean loaded;
    private boolean destroyed;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed || !loaded;
    }

    public boolean isAdLoaded() {
        return loaded && !destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    protected void load(AdListener listener) {
        MAIN.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (placementId == null || placementId.trim().isEmpty()) {
                listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    protected static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
