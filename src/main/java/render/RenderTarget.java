package render;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * An off-screen RGBA frame buffer and a region of its colour texture.
 */
public class RenderTarget {

    private final Buffer frameBuffer;

    private final TextureRegion colorBuffer;

    public RenderTarget(int width, int height, boolean hasDepth) {
        frameBuffer = new Buffer(width, height, hasDepth);
        colorBuffer = new TextureRegion(frameBuffer.getColorBufferTexture());
    }

    public Buffer getFrameBuffer() {
        return frameBuffer;
    }

    public TextureRegion getColorBuffer() {
        return colorBuffer;
    }

    public void release() {
        frameBuffer.dispose();
    }

    /** libGDX's FrameBuffer; g is begin, i is end, x is end(x, y, width, height), z the colour texture. */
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

        public void x(int x, int y, int width, int height) {
            end(x, y, width, height);
        }

        public com.badlogic.gdx.graphics.Texture z() {
            return getColorBufferTexture();
        }
    }
}
