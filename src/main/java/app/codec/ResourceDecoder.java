/*
 * Decoders check a source with handles, then decode it into a sized Resource.
 */
package app.codec;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
  Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

  boolean handles(T source, Options options) throws IOException;
}
