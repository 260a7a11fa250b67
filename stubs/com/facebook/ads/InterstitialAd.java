// A stand-in for the Facebook Audience Network SDK (audience-network-sdk) InterstitialAd: show() reports
// displayed, then dismissed on the next turn of the main loop.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends BaseAd {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        load(listener);
    }

    public boolean show() {
        if (!isAdLoaded()) {
            return false;
        }
        InterstitialAdListener current = listener;
        if (current != null) {
            current.onInterstitialDisplayed(this);
            current.onLoggingImpression(this);
            // Dismissal is posted right away with no user action, unlike the Audience Network SDK,
            // where onInterstitialDismissed comes when the user closes the ad.
            post(() -> current.onInterstitialDismissed(this));
        }
        return true;
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
