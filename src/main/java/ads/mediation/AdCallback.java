package ads.mediation;

/**
 * Callbacks of a full-screen ad. Interstitials: onDismissed when InterstitialMediator is done with
 * a show, onAdClosed for the action a screen left waiting on MyApplication.showAdOnActivity.
 * Rewarded ads (com.example.zipscreenlock.ads.AdLoader): onAdLoaded, onAdFailed, onAdShown,
 * onAdCompleted once the reward is earned, onAdDismissed when closed. Every method has an empty
 * default, so a caller overrides only the ones it needs.
 */
public interface AdCallback {

    /**
     * Used by interstitials. Rewarded ads report closing through onAdDismissed instead, so a
     * listener for both kinds must override both.
     */
    default void onDismissed() {
    }

    default void onAdClosed() {
    }

    default void onAdLoaded() {
    }

    default void onAdFailed() {
    }

    default void onAdShown() {
    }

    default void onAdCompleted() {
    }

    default void onAdDismissed() {
    }
}
