// A stand-in for the Facebook Audience Network SDK (audience-network-sdk) Ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
