// Stand-in for com.badlogic.gdx.Gdx (shrunk name e1.g_2): a = app, b = graphics, e = files, g = gl, h = gl20 (the same GL20),
// each read from Gdx when called.
package e1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class g_2 {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Files e = new Files();
    public static final GL g = new GL();
    public static final GL h = g;

    public static class App {
        public void d(String tag, String message) {
            Gdx.app.log(tag, message);
        }
    }

    public static class Graphics {
        public int getWidth() {
            return Gdx.graphics.getWidth();
        }

        public int getHeight() {
            return Gdx.graphics.getHeight();
        }
    }

    public static class Files {
        public FileHandle d(String path) {
            return Gdx.files.local(path);
        }
    }

    public static class GL {
        public void w(int texture) {
            Gdx.gl.glActiveTexture(texture);
        }

        public void f(int cap) {
            Gdx.gl.glEnable(cap);
        }

        public void g(int sfactor, int dfactor) {
            Gdx.gl.glBlendFunc(sfactor, dfactor);
        }

        public void e(float red, float green, float blue, float alpha) {
            Gdx.gl.glClearColor(red, green, blue, alpha);
        }

        public void q0(int mask) {
            Gdx.gl.glClear(mask);
        }

        public void V(float width) {
            Gdx.gl.glLineWidth(width);
        }
    }
}
