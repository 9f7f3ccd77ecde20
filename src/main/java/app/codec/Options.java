/*
 * Holds a set of Option values and acts as a Glide Key, so the whole set can feed a disk cache key
 * and also work as a map key through equals and hashCode. Reads fall back to each option's
 * default, and set and remove return this for chaining.
 */
package app.codec;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import java.security.MessageDigest;

public final class Options implements Key {
  private final ArrayMap<Option<?>, Object> values = new ArrayMap<>();

  /**
   * The unchecked cast relies on set having stored a value of the option's own type.
   */
  private static <T> void updateEntry(Option<T> option, Object value, MessageDigest md) {
    option.update((T)value, md);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // Each entry goes through its option's updater, so memory options add nothing to the digest.
    for (int i = 0; i < this.values.size(); i++) {
      Options.updateEntry(this.values.keyAt(i), this.values.valueAt(i), messageDigest);
    }
  }

  public <T> T get(Option<T> option) {
    // containsKey is checked instead of testing get for null, so an explicitly stored null is
    // returned rather than replaced by the default.
    return this.values.containsKey(option) ? (T)this.values.get(option) : option.getDefaultValue();
  }

  public void putAll(Options options) {
    // Entries from the other Options replace any existing entry whose option key is equal.
    this.values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
  }

  public Options remove(Option<?> option) {
    this.values.remove(option);
    return this;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof Options) {
      Options other = (Options) object;
      return this.values.equals(other.values);
    }
    return false;
  }

  public <T> Options set(Option<T> option, T value) {
    this.values.put(option, value);
    return this;
  }

  @Override
  public int hashCode() {
    return this.values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + this.values + '}';
  }
}
