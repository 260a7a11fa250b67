package app.cache.signature;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

/**
 * A singleton empty signature that does nothing when added to messageDigest.
 */
public final class EmptySignature implements Key {
    /**
     * The private constructor keeps this the only instance, so default identity equality is
     * enough.
     */
    private static final EmptySignature EMPTY_KEY = new EmptySignature();

    public static EmptySignature obtain() {
        return EMPTY_KEY;
    }

    private EmptySignature() {
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
