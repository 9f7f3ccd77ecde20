package app.sizing;

import android.graphics.ImageDecoder;

import app.codec.Options;

/**
 * Asks ImageDecoder for the requested size once the header is read; Integer.MIN_VALUE in either
 * dimension keeps the original size.
 */
public final class TargetSizeOptions implements ImageDecoder.OnHeaderDecodedListener {
    private final int width;
    private final int height;

    public TargetSizeOptions(int width, int height, Options options) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
            decoder.setTargetSize(width, height);
        }
    }
}
