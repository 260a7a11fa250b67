package app.cache.signature;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.Key;

/**
 * Cache key that adds the night-mode bits to the app signature, so day and night entries are
 * cached apart.
 */
public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key wrappedKey;

    private UiModeSignature(int uiMode, Key wrappedKey) {
        this.uiMode = uiMode;
        this.wrappedKey = wrappedKey;
    }

    public static Key create(Context mContext) {
        Key cacheKey = ApplicationVersionSignature.obtain(mContext);
        // Only the night-mode bits of the configuration are kept.
        int uiMode = mContext.getResources().getConfiguration().uiMode & 0x30;
        return new UiModeSignature(uiMode, cacheKey);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrappedKey.updateDiskCacheKey(messageDigest);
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
        return Util.hashCode(wrappedKey, uiMode);
    }
}
