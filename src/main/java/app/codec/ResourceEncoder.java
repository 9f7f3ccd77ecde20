package app.codec;

import app.engine.Resource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * The encode strategy may vary with the supplied Options.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}
