package app.pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * The byte-array pool that the decoders hand to the header parsers: Glide's {@link ArrayPool}.
 */
public interface BitmapPool extends ArrayPool {
}
