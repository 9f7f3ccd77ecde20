/*
 * Decodes animated WebP images, and animated AVIF images on API 31 and above, into
 * AnimatedImageDrawable resources through the platform ImageDecoder. Each factory method builds a
 * private instance that holds the header parsers and array pool, and wraps it in either a stream
 * adapter or a byte-buffer adapter. The adapter's handles call sniffs the image type from the
 * header bytes. Its decode call turns the source into an ImageDecoder.Source and passes it to
 * decodeAnimated, which forwards the requested size and options in a TargetSizeOptions and rejects
 * any result that is not animated. The returned resource estimates its memory cost and stops the
 * animation when recycled.
 */
package app.decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import app.codec.Options;
import app.codec.ResourceDecoder;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import app.sizing.TargetSizeOptions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Provides static functions to decode animated images from various image formats
 * using {@link ImageDecoder}.
 */
public final class AnimatedDecoders {
    private final List<ImageHeaderParser> parsers;
    private final ArrayPool arrayPool;

    public static ResourceDecoder<ByteBuffer, Drawable> buildByteBufferDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new ByteBufferDecoder(new AnimatedDecoders(parsers, arrayPool));
    }

    public static ResourceDecoder<InputStream, Drawable> buildStreamDecoder(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        return new StreamDecoder(new AnimatedDecoders(parsers, arrayPool));
    }

    /**
     * Returns true for animated WebP images, and for animated AVIF images on API 31 and above.
     */
    private boolean isAnimatedType(ImageHeaderParser.ImageType imageType) {
        // The SDK check means an ANIMATED_AVIF header is reported as unhandled below API 31, so
        // such a source is left for other decoders.
        return imageType == ImageHeaderParser.ImageType.ANIMATED_WEBP
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && imageType == ImageHeaderParser.ImageType.ANIMATED_AVIF);
    }

    Resource<Drawable> decodeAnimated(
            ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        Drawable drawable =
                ImageDecoder.decodeDrawable(
                        source, new TargetSizeOptions(width, height, options));
        // ImageDecoder returns a plain drawable, such as a BitmapDrawable, for content it does not
        // decode as animated. That result is turned into an IOException instead of being wrapped.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated image, failing: " + drawable);
        }
    }

    boolean handlesStream(InputStream is) throws IOException {
        // The stream variant passes the array pool to the header parsers, while the buffer variant
        // below does not take one.
        return isAnimatedType(ImageHeaderParserUtils.getType(parsers, is, arrayPool));
    }

    boolean handlesBuffer(ByteBuffer byteBuffer) throws IOException {
        return isAnimatedType(ImageHeaderParserUtils.getType(parsers, byteBuffer));
    }

    private static final class AnimatedDrawableResource implements Resource<Drawable> {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // The estimate is the byte count of one ARGB_8888 frame, doubled. For example, a
            // 100x50 image gives 100 * 50 * 4 * 2 = 40000.
            return (drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888)
                    * 2);
        }

        @Override
        public void recycle() {
            // Stopping the animation and dropping its callbacks means a recycled drawable no
            // longer drives redraws on any view or callback that was registered.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }

    private static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
        private final AnimatedDecoders decoder;

        StreamDecoder(AnimatedDecoders decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(InputStream source, Options options)
                throws IOException {
            return decoder.handlesStream(source);
        }

        @Override
        public Resource<Drawable> decode(
                InputStream source,
                int width,
                int height,
                Options options)
                throws IOException {
            // The whole stream is read into a ByteBuffer first, because ImageDecoder has no public
            // source that takes a plain InputStream.
            ImageDecoder.Source imageSource = ImageDecoder.createSource(ByteBufferUtil.fromStream(source));
            return decoder.decodeAnimated(imageSource, width, height, options);
        }
    }

    private static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
        private final AnimatedDecoders decoder;

        ByteBufferDecoder(AnimatedDecoders decoder) {
            this.decoder = decoder;
        }

        @Override
        public boolean handles(ByteBuffer source, Options options)
                throws IOException {
            return decoder.handlesBuffer(source);
        }

        @Override
        public Resource<Drawable> decode(
                ByteBuffer source,
                int width,
                int height,
                Options options)
                throws IOException {
            ImageDecoder.Source imageSource = ImageDecoder.createSource(source);
            return decoder.decodeAnimated(imageSource, width, height, options);
        }
    }

    /**
     * The constructor is private, so instances exist only inside the adapters built by the two
     * factory methods.
     */
    private AnimatedDecoders(List<ImageHeaderParser> parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }
}
