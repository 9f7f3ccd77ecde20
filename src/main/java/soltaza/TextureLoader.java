/*
 * Loads a Texture in two phases for the AssetManager. loadAsync reads and prepares TextureData on
 * the loader's worker thread, and loadSync turns it into a Texture and applies filter and wrap
 * settings. Both phases share the single state object, so one load must finish both phases before
 * the next one starts on the same loader. A caller can supply ready TextureData, or an existing
 * Texture to fill instead of creating a new one.
 */
package soltaza;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class TextureLoader extends AsynchronousAssetLoader<Texture, TextureLoader.TextureParameter> {
    TextureRequest state = new TextureRequest();

    public TextureLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureParameter parameter) {
        // A plain texture has no other assets to wait for.
        return null;
    }

    @Override
    public void loadAsync(AssetManager loader, String fileName, FileHandle file, TextureParameter parameter) {
        state.fileName = fileName;
        // Supplied TextureData is used as is, so format and genMipMaps are ignored in this branch.
        if (parameter != null && parameter.textureData != null) {
            state.data = parameter.textureData;
            state.texture = parameter.texture;
        } else {
            // Without a parameter, a null format and no mipmaps go to the data factory, and
            // loadSync later creates a new Texture.
            Pixmap.Format format = null;
            state.texture = null;
            boolean genMipMaps = false;
            if (parameter != null) {
                format = parameter.format;
                genMipMaps = parameter.genMipMaps;
                state.texture = parameter.texture;
            }
            state.data = TextureData.Factory.loadFromFile(file, format, genMipMaps);
        }

        // Preparing here keeps decoding out of loadSync; data that is already prepared is not
        // prepared twice.
        if (!state.data.isPrepared()) state.data.prepare();
    }

    @Override
    public Texture loadSync(AssetManager loader, String fileName, FileHandle file, TextureParameter parameter) {
        if (state == null) return null;
        Texture texture = state.texture;
        // A supplied texture is reloaded in place, so anything holding that object sees the new
        // image.
        if (texture != null) {
            texture.load(state.data);
        } else {
            texture = new Texture(state.data);
        }
        // Filter and wrap are set only when a parameter is given; otherwise the Texture keeps its
        // own defaults.
        if (parameter != null) {
            texture.setFilter(parameter.minFilter, parameter.magFilter);
            texture.setWrap(parameter.uWrap, parameter.vWrap);
        }
        return texture;
    }

    static public class TextureParameter extends AssetLoaderParameters<Texture> {
        /**
         * the format of the final Texture
         **/
        public Pixmap.Format format = null;
        /**
         * whether to generate mipmaps
         **/
        public boolean genMipMaps = false;
        /**
         * The texture to put the TextureData in, optional.
         **/
        public Texture texture = null;
        /**
         * TextureData to use, optional. When set, format and genMipMaps are ignored
         **/
        public TextureData textureData = null;
        public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
        public Texture.TextureWrap uWrap = Texture.TextureWrap.ClampToEdge;
        public Texture.TextureWrap vWrap = Texture.TextureWrap.ClampToEdge;
    }

    /**
     * Carries the file name, data and target texture from loadAsync to loadSync.
     */
    public static class TextureRequest {
        String fileName;
        TextureData data;
        Texture texture;
    }
}
