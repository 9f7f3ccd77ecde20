// Stand-in for com.badlogic.gdx.Gdx (shrunk name e1.g_2): a = app, b = graphics, e = files, g = gl, h = gl20,
// each read from Gdx when called.
package e1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

public class g_2 {
    public static final App a = new App();
    public static final Graphics b = new Graphics();
    public static final Files e = new Files();
    public static final GL g = new GL(false);
    public static final GL h = new GL(true);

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
        private final boolean gl20;

        GL(boolean gl20) {
            this.gl20 = gl20;
        }

        private com.badlogic.gdx.graphics.GL20 gl() {
            return gl20 ? Gdx.gl20 : Gdx.gl;
        }

        public void w(int texture) {
            gl().glActiveTexture(texture);
        }

        public void f(int cap) {
            gl().glEnable(cap);
        }

        public void g(int sfactor, int dfactor) {
            gl().glBlendFunc(sfactor, dfactor);
        }

        public void e(float red, float green, float blue, float alpha) {
            gl().glClearColor(red, green, blue, alpha);
        }

        public void q0(int mask) {
            gl().glClear(mask);
        }

        public void V(float width) {
            gl().glLineWidth(width);
        }
    }
}
