// Stand-in for the shrunk ping-pong frame buffer pair z4.a_2: b() switches to and returns the next target,
// c() returns the target b() handed out last; a target's e() is its FrameBuffer, d() its colour region.
package z4;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public class a_2 implements com.badlogic.gdx.utils.Disposable {
    private final Target[] targets;
    private int current;

    public a_2(int width, int height, boolean hasDepth) {
        targets = new Target[] {new Target(width, height, hasDepth), new Target(width, height, hasDepth)};
    }

    public Target b() {
        current = 1 - current;
        return targets[current];
    }

    public Target c() {
        return targets[current];
    }

    @Override
    public void dispose() {
        targets[0].buffer.dispose();
        targets[1].buffer.dispose();
    }

    public static class Target {
        private final Buffer buffer;
        private final TextureRegion region;

        Target(int width, int height, boolean hasDepth) {
            buffer = new Buffer(width, height, hasDepth);
            region = new TextureRegion(buffer.getColorBufferTexture());
        }

        public Buffer e() {
            return buffer;
        }

        public TextureRegion d() {
            return region;
        }
    }

    public static class Buffer extends FrameBuffer {
        Buffer(int width, int height, boolean hasDepth) {
            super(Pixmap.Format.RGBA8888, width, height, hasDepth);
        }

        public void g() {
            begin();
        }

        public void i() {
            end();
        }

        public Texture z() {
            return getColorBufferTexture();
        }
    }
}
