package resolver;

import app.gdx.Gdx;

import files.Asset;

import soltaza.TextureResolver;

public class AssetResolver implements TextureResolver {
    @Override
    public Asset resolve(String p) {
        // Looks the path up through Gdx.files and returns that asset as the texture source.
        return Gdx.files.get(p);
    }
}
