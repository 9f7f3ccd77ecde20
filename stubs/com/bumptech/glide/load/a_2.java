package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/** Stand-in for the shrunk name of Glide's ImageHeaderParserUtils: f and g are its getType overloads. */
public final class a_2 {
    public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, InputStream is, ArrayPool pool) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, is, pool);
    }

    public static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        return ImageHeaderParserUtils.getType(parsers, buffer);
    }
}
