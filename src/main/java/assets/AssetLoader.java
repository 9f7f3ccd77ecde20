package assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;

/**
 * libGDX's AssetManager; v is get. Atlases load as TextureAtlas and are built as h_2 (TextureAtlas
 * under its shrunk name), so they can be asked for under either class.
 */
public class AssetLoader extends AssetManager {

    public AssetLoader() {
        setLoader(TextureAtlas.class, new AtlasLoader(new InternalFileHandleResolver()));
    }

    public <T> T v(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String fileName, Class<T> type, boolean required) {
        return super.get(fileName, type == TextureAtlas.class ? (Class<T>) TextureAtlas.class : type, required);
    }

    private static class AtlasLoader extends SynchronousAssetLoader<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {
        private TextureAtlasData data;

        AtlasLoader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public TextureAtlas load(AssetManager manager, String fileName, FileHandle file, TextureAtlasLoader.TextureAtlasParameter parameter) {
            for (TextureAtlasData.Page page : data.getPages()) {
                page.texture = manager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
            }
            TextureAtlas atlas = new TextureAtlas(data);
            data = null;
            return atlas;
        }

        @Override
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureAtlasLoader.TextureAtlasParameter parameter) {
            data = new TextureAtlasData(file, file.parent(), parameter != null && parameter.flip);
            Array<AssetDescriptor> dependencies = new Array<>();
            for (TextureAtlasData.Page page : data.getPages()) {
                com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter params = new com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter();
                params.format = page.format;
                params.genMipMaps = page.useMipMaps;
                params.minFilter = page.minFilter;
                params.magFilter = page.magFilter;
                dependencies.add(new AssetDescriptor(page.textureFile, Texture.class, params));
            }
            return dependencies;
        }
    }
}
