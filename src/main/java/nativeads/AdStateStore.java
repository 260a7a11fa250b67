package nativeads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per Facebook placement id, whether its last ad was loaded or closed, and when.
 */
public class AdStateStore {
    private final SharedPreferences prefs;

    public AdStateStore(Context context) {
        prefs = context.getSharedPreferences("fb_ad_state", Context.MODE_PRIVATE);
    }

    public void markLoaded(String placementId) {
        mark(placementId, "loaded");
    }

    public void markClosed(String placementId) {
        mark(placementId, "closed");
    }

    private void mark(String placementId, String state) {
        prefs.edit()
                .putString(placementId, state)
                .putLong(placementId + "_time", System.currentTimeMillis())
                .apply();
    }
}
