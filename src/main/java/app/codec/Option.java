/*
 * Defines a typed, named setting with a default value, used as a key inside Options. Equality and
 * hash depend only on the key string, so two options with the same key collide even when their
 * types or defaults differ. Disk options carry a CacheKeyUpdater that writes the key bytes and the
 * value into a MessageDigest. Memory options get a shared no-op updater and leave the digest
 * untouched. The key's bytes in Key.CHARSET are computed on the first update and then cached.
 */
package app.codec;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * One shared instance serves every memory option, because it ignores all three arguments.
   */
  private static final CacheKeyUpdater<Object> NO_OP_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
  };

  private final T defaultValue;

  private final String key;

  private final CacheKeyUpdater<T> updater;

  /**
   * Volatile, so a thread sees bytes that another thread wrote. Two threads may both compute them
   * on first use, which does no harm because both produce equal arrays.
   */
  private volatile byte[] keyBytes;

  private Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    // An empty key or a null updater fails here at construction; a null default value is allowed.
    this.key = Preconditions.checkNotEmpty(key);
    this.defaultValue = defaultValue;
    this.updater = Preconditions.checkNotNull(updater);
  }

  public static <T> Option<T> disk(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    return new Option<>(key, defaultValue, updater);
  }

  private static <T> CacheKeyUpdater<T> emptyUpdater() {
    // The unchecked cast holds because the shared updater never reads its value argument.
    return (CacheKeyUpdater<T>)NO_OP_UPDATER;
  }

  private byte[] getKeyBytes() {
    if (this.keyBytes == null) {
      this.keyBytes = this.key.getBytes(Key.CHARSET);
    }
    return this.keyBytes;
  }

  public static <T> Option<T> memory(String key) {
    return new Option<>(key, null, emptyUpdater());
  }

  public static <T> Option<T> memory(String key, T defaultValue) {
    return new Option<>(key, defaultValue, emptyUpdater());
  }

  public T getDefaultValue() {
    return this.defaultValue;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof Option) {
      Option<?> other = (Option<?>) object;
      return this.key.equals(other.key);
    }
    return false;
  }

  public void update(T value, MessageDigest messageDigest) {
    this.updater.update(this.getKeyBytes(), value, messageDigest);
  }

  @Override
  public int hashCode() {
    return this.key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{key='" + this.key + '\'' + '}';
  }

  public static interface CacheKeyUpdater<T> {
    public abstract void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
