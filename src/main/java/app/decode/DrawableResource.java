/*
 * Base resource that wraps one non-null drawable, with construction throwing on null. initialize
 * prepares the bitmap of a BitmapDrawable, or the first frame of a GifDrawable, for drawing. get
 * hands out a fresh drawable from the constant state when one exists.
 */
package app.decode;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
    protected final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @Override
    public void initialize() {
        // Prepare the underlying bitmap for drawing ahead of time.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // Each call returns a new drawable built from the shared constant state, so per-instance
        // settings such as bounds or alpha are not shared between callers. A drawable without a
        // constant state is returned as the single wrapped instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        }
        return (T) constantState.newDrawable();
    }
}
