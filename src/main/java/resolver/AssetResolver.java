/*
 * Resolves each asset path a loader asks for to an internal file handle from the packaged
 * application files.
 */
package resolver;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.files.FileHandle;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public class AssetResolver implements FileHandleResolver {
    @Override
    public FileHandle resolve(String p) {
        return Gdx.files.internal(p);
    }
}
