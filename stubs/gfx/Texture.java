// Stands in for graphics.Texture under the shrunk member names the files call on textures they create.
package gfx;

public class Texture extends com.badlogic.gdx.graphics.Texture {
    public Texture(com.badlogic.gdx.graphics.Pixmap pixmap, com.badlogic.gdx.graphics.Pixmap.Format format, boolean useMipMaps) {
        super(pixmap, format, useMipMaps);
    }

    public Texture(String internalPath) {
        super(internalPath);
    }

    public void k(int unit) {
        bind(unit);
    }

    public void b0(com.badlogic.gdx.graphics.Pixmap pixmap, int x, int y) {
        draw(pixmap, x, y);
    }

    public void z(TextureFilter minFilter, TextureFilter magFilter) {
        setFilter(minFilter, magFilter);
    }

    public int f0() {
        return getWidth();
    }

    public int c0() {
        return getHeight();
    }
}
