// A stand-in for the Google Mobile Ads SDK (play-services-ads) AdValue.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precision;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precision, String currencyCode, long valueMicros) {
        this.precision = precision;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /**
     * The Google Mobile Ads SDK names this getter getPrecisionType.
     */
    public int getPrecision() {
        return precision;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
