// A stand-in for the Google Mobile Ads SDK (play-services-ads) NativeAd: a plain text ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class NativeAd {
    private final Image icon = new Image(new ColorDrawable(Color.GRAY));

    public NativeAd(Context context) {
    }

    /**
     * These are fixed texts and a grey icon, where the real SDK returns the ad's own assets.
     */
    public String getHeadline() {
        return "Ad";
    }

    public String getBody() {
        return "An advertisement";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return icon;
    }

    public void destroy() {
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
