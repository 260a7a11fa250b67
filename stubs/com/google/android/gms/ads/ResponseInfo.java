// A stand-in for the Google Mobile Ads SDK (play-services-ads) ResponseInfo: the stand-in serves every ad itself.
package com.google.android.gms.ads;

public final class ResponseInfo {
    /**
     * Fixed here; the SDK names the adapter that served.
     */
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
