// Stand-in for the shrunk ping-pong frame buffer pair z4.a_2: b() switches to and returns the next target,
// c() returns the target b() handed out last; a target (a render.RenderTarget) has e() its FrameBuffer, d() its colour region.
package z4;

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
        targets[0].release();
        targets[1].release();
    }

    public static class Target extends render.RenderTarget {
        Target(int width, int height, boolean hasDepth) {
            super(width, height, hasDepth);
        }

        public FrameBuffer e() {
            return getFrameBuffer();
        }

        public TextureRegion d() {
            return getColorBuffer();
        }
    }
}
