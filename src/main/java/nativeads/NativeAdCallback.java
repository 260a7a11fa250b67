package nativeads;

/**
 * Receives the event names reported while loading native ads.
 */
public interface NativeAdCallback {

    /**
     * Each callback receives an event name string such as "admob_native_ad_load_", not an ad
     * object.
     */
    void onAdLoaded(String eventName);

    void onAdFailed(String eventName);

    void onAdClicked(String eventName);
}
