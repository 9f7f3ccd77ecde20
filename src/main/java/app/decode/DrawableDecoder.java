package app.decode;

import android.graphics.drawable.Drawable;

import app.codec.Options;
import app.codec.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * A decoder that wraps another {@link Drawable} instance in a {@link SimpleDrawableResource}.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    public boolean handles(Drawable source, Options options) {
        // Accepts every drawable without inspecting it.
        return true;
    }

    @Override
    public Resource<Drawable> decode(Drawable source, int width, int height, Options options) {
        // A null source yields a null resource rather than an exception.
        return SimpleDrawableResource.wrap(source);
    }
}
