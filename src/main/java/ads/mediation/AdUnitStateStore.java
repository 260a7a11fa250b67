package ads.mediation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per AdMob ad unit id (as AdStateStore: per Facebook placement id), whether its last
 * ad was loaded or closed, and when.
 */
public class AdUnitStateStore {
    private final SharedPreferences prefs;

    public AdUnitStateStore(Context context) {
        this(context, "ad_unit_state");
    }

    /**
     * Protected so that a subclass can keep its states in a separate preferences file.
     */
    protected AdUnitStateStore(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void markLoaded(String adUnitId) {
        mark(adUnitId, "loaded");
    }

    public void markClosed(String adUnitId) {
        mark(adUnitId, "closed");
    }

    /**
     * A later mark overwrites the earlier state and time. Both keys go in one edit, and apply()
     * writes them to disk asynchronously.
     */
    private void mark(String adUnitId, String state) {
        prefs.edit()
                .putString(adUnitId, state)
                .putLong(adUnitId + "_time", System.currentTimeMillis())
                .apply();
    }
}
