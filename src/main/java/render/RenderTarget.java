/*
 * Creates one RGBA8888 frame buffer, with or without depth, and wraps its colour texture in a
 * region that spans the whole texture, ready for drawing.
 */
package render;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/**
 * An off-screen RGBA frame buffer and a region of its colour texture.
 */
public class RenderTarget {

    private final FrameBuffer frameBuffer;

    private final TextureRegion colorBuffer;

    public RenderTarget(int width, int height, boolean hasDepth) {
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, width, height, hasDepth);
        colorBuffer = new TextureRegion(frameBuffer.getColorBufferTexture());
    }

    public FrameBuffer getFrameBuffer() {
        return frameBuffer;
    }

    public TextureRegion getColorBuffer() {
        return colorBuffer;
    }

    /**
     * Disposing the frame buffer also frees the colour texture the region points to, so the region
     * must not be drawn after this.
     */
    public void release() {
        frameBuffer.dispose();
    }
}
