/*
 * Concrete drawable resource with a factory that tolerates null, a rough size estimate, and no
 * cleanup on recycle.
 */
package app.decode;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

final class SimpleDrawableResource extends DrawableResource<Drawable> {
    static Resource<Drawable> wrap(Drawable drawable) {
        // A null drawable yields a null resource here, rather than reaching the null check in the
        // superclass constructor.
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        } else {
            return null;
        }
    }

    private SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel, floored at 1. A 24x24 drawable gives 2304. A width of -1 with a
        // height of 10 gives -40, which is raised to 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
