// A stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (play-services-ads); used only
// as the key of network extras (e.g. "collapsible") in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
