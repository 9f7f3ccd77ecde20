package gl;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

/**
 * libGDX's HdpiUtils.glViewport.
 */
public class GlViewport {

    public static void set(int x, int y, int width, int height) {
        HdpiUtils.glViewport(x, y, width, height);
    }
}
