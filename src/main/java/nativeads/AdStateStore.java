package nativeads;

import android.content.Context;

import ads.mediation.AdUnitStateStore;

/**
 * Remembers, per Facebook placement id, whether its last ad was loaded or closed, and when.
 */
public class AdStateStore extends AdUnitStateStore {
    public AdStateStore(Context context) {
        // Every instance passes the same store name to the base store.
        super(context, "fb_ad_state");
    }
}
