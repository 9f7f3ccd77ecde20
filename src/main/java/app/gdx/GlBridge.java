package app.gdx;

import com.badlogic.gdx.Gdx;

/**
 * Clearing calls on libGDX's GL20.
 */
public class GlBridge {

    public static final GlBridge gl = new GlBridge();

    public void clearColor(float r, float g, float b, float a) {
        Gdx.gl.glClearColor(r, g, b, a);
    }

    public void clear(int mask) {
        Gdx.gl.glClear(mask);
    }
}
