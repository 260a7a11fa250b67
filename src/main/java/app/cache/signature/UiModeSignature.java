package app.cache.signature;

import android.content.Context;
import android.content.res.Configuration;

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
    private final int nightMode;
    private final Key applicationVersion;

    private UiModeSignature(int nightMode, Key applicationVersion) {
        this.nightMode = nightMode;
        this.applicationVersion = applicationVersion;
    }

    public static Key obtain(Context context) {
        Key cacheKey = ApplicationVersionSignature.obtain(context);
        // Only the night-mode bits of the configuration are kept.
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(nightMode, cacheKey);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest);
        // The order of writes is part of the key: wrapped key first, then nightMode as 4 big-endian
        // bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UiModeSignature)) {
            return false;
        }
        UiModeSignature that = (UiModeSignature) o;
        // Must compare the same two fields that updateDiskCacheKey and hashCode use.
        return nightMode == that.nightMode && applicationVersion.equals(that.applicationVersion);
    }

    @Override
    public int hashCode() {
        return Util.hashCode(applicationVersion, nightMode);
    }
}
