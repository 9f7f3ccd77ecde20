package soltaza;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;

/**
 * Base of TextureLoader: libGDX's loader whose work is split into an async and a sync step.
 */
public abstract class SynchronousLoader<T, P extends AssetLoaderParameters<T>> extends AsynchronousAssetLoader<T, P> {
    public SynchronousLoader(TextureResolver resolver) {
        super(resolver);
    }
}
