package soltaza;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;

/**
 * Base of TextureAtlasLoader: libGDX's loader that builds its asset in one step on the GL thread.
 */
public abstract class AsynchronousLoader<T, P extends AssetLoaderParameters<T>> extends SynchronousAssetLoader<T, P> {
    public AsynchronousLoader(TextureResolver resolver) {
        super(resolver);
    }
}
