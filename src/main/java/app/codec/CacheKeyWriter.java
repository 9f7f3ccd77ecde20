package app.codec;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Glide's cache {@link Key} as the copies write it: its digest method is named updateDigest here.
 */
public interface CacheKeyWriter extends Key {
    void updateDigest(MessageDigest messageDigest);

    @Override
    default void updateDiskCacheKey(MessageDigest messageDigest) {
        updateDigest(messageDigest);
    }
}
