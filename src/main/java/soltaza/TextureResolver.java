package soltaza;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

/**
 * Turns an asset path into the file the loaders read.
 */
public interface TextureResolver extends FileHandleResolver {
}
