package app.codec;

/**
 * Glide's {@link com.bumptech.glide.load.Encoder} under the name the copies use.
 */
public interface Encoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
