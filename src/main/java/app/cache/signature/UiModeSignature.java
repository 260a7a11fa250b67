package app.cache.signature;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import app.hash.HashUtil;

import app.key.CacheKey;

/**
 * Cache key that adds the night-mode bits to the app signature, so day and night entries are
 * cached apart.
 */
public final class UiModeSignature implements CacheKey {
    private final int uiMode;
    private final CacheKey wrappedKey;

    private UiModeSignature(int uiMode, CacheKey wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    public static CacheKey create(Context mContext) {
        CacheKey cacheKey = AppSignature.obtain(mContext);
        // Only the night-mode bits of the configuration are kept.
        int uiMode = mContext.getResources().getConfiguration().uiMode & 0x30;
        return new UiModeSignature(uiMode, cacheKey);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        wrappedKey.updateDigest(messageDigest);
        // The order of writes is part of the key: wrapped key first, then uiMode as 4 big-endian
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature that = (UiModeSignature) o;
        // Must compare the same two fields that updateDigest and hashCode use.
        return uiMode == that.uiMode && wrappedKey.equals(that.wrappedKey);
    }

    @Override
    public int hashCode() {
        return HashUtil.hash(wrappedKey, uiMode);
    }
}
