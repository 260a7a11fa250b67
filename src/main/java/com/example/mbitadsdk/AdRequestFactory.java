package com.example.mbitadsdk;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Builds ad requests with default settings.
 */
public class AdRequestFactory {

    /**
     * Creates a new ad request with default settings.
     *
     * @param context not used
     * @return a new ad request
     */
    public AdRequest createAdRequest(Context context) {
        // Each call builds a new request; nothing is cached or shared.
        return new AdRequest.Builder().build();
    }
}
