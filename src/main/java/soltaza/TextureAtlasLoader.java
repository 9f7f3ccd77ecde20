/*
 * Loads a TextureAtlas in two steps for the AssetManager. getDependencies parses the atlas file
 * into the atlasData field and queues one texture per page. load runs after those textures are
 * ready, attaches them to the pages and builds the atlas. The parsed data sits in a field between
 * the calls, so the calls must run in that order for the same file.
 */
package soltaza;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class TextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas, TextureAtlasLoader.TextureAtlasParameter> {

    TextureAtlasData atlasData;

    public TextureAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
                                                 TextureAtlasParameter parameter) {
        // Page image paths are resolved against the atlas file's own directory.
        FileHandle imgDir = file.parent();
        if(parameter != null) {
            atlasData = new TextureAtlasData(file, imgDir, parameter.flip);
        } else {
            atlasData = new TextureAtlasData(file, imgDir, false);
        }

        Array<AssetDescriptor> dependencies = new Array<>();

        // Every atlas page needs its texture loaded with the page's settings
        for(Page page : atlasData.getPages()) {
            // This is the TextureParameter of this package's TextureLoader, carrying the page's
            // format, mipmap flag and filters.
            TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
            params.format = page.format;
            params.genMipMaps = page.useMipMaps;
            params.minFilter = page.minFilter;
            params.magFilter = page.magFilter;
            dependencies.add(new AssetDescriptor<>(page.textureFile,
                    Texture.class, params));
        }

        return dependencies;
    }

    @Override
    public TextureAtlas load(AssetManager loader, String fileName,
                             FileHandle file, TextureAtlasParameter parameter) {
        for(Page p: atlasData.getPages()) {
            // Backslashes become forward slashes so the lookup matches the name the queued texture
            // was stored under.
            Texture texture = loader.get(p.textureFile.path().replaceAll("\\\\", "/"),
                    Texture.class);
            p.texture = texture;
        }

        TextureAtlas atlas = new TextureAtlas(atlasData);
        // Clearing the field drops the parsed data once the atlas holds it.
        atlasData = null;
        return atlas;
    }

    static public class TextureAtlasParameter extends AssetLoaderParameters<TextureAtlas> {
        public boolean flip = false;
    }
}
