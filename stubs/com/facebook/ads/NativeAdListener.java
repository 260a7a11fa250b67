// A stand-in for the Facebook Audience Network SDK (audience-network-sdk) NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
