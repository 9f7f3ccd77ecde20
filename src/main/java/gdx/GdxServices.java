package gdx;

import com.badlogic.gdx.Gdx;

/**
 * The libGDX service locator under the name the crop screen uses; files and gl20 are the shrunk wrappers it calls.
 */
public class GdxServices extends Gdx {
    public static final e1.g_2.Files files = e1.g_2.e;
    public static final e1.g_2.GL gl20 = e1.g_2.h;
}
