// A stand-in for the Google Mobile Ads SDK (play-services-ads) LoadAdError.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError missingAdUnitIdError() {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                "Invalid request: the ad unit ID is empty.", "com.google.android.gms.ads");
    }
}
