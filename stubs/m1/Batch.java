// Stand-in for com.badlogic.gdx.graphics.g2d.Batch under the name m1.Batch (shrunk members from m1.a_2).
package m1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Matrix4;

public interface Batch extends a_2 {

    /** The batch itself if it already is one, else a wrapper handing every call on to it. */
    static Batch of(com.badlogic.gdx.graphics.g2d.Batch batch) {
        if (batch instanceof Batch) return (Batch) batch;
        Wrap w = Wrap.last;
        if (w == null || w.batch != batch) Wrap.last = w = new Wrap(batch);
        return w;
    }

    final class Wrap implements Batch {
        private static Wrap last;
        final com.badlogic.gdx.graphics.g2d.Batch batch;

        Wrap(com.badlogic.gdx.graphics.g2d.Batch batch) { this.batch = batch; }

        public void begin() { batch.begin(); }
        public void end() { batch.end(); }
        public void setColor(Color tint) { batch.setColor(tint); }
        public void setColor(float r, float g, float b, float a) { batch.setColor(r, g, b, a); }
        public Color getColor() { return batch.getColor(); }
        public void setPackedColor(float packedColor) { batch.setPackedColor(packedColor); }
        public float getPackedColor() { return batch.getPackedColor(); }
        public void draw(Texture t, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) { batch.draw(t, x, y, ox, oy, w, h, sx, sy, rot, srcX, srcY, srcW, srcH, flipX, flipY); }
        public void draw(Texture t, float x, float y, float w, float h, int srcX, int srcY, int srcW, int srcH, boolean flipX, boolean flipY) { batch.draw(t, x, y, w, h, srcX, srcY, srcW, srcH, flipX, flipY); }
        public void draw(Texture t, float x, float y, int srcX, int srcY, int srcW, int srcH) { batch.draw(t, x, y, srcX, srcY, srcW, srcH); }
        public void draw(Texture t, float x, float y, float w, float h, float u, float v, float u2, float v2) { batch.draw(t, x, y, w, h, u, v, u2, v2); }
        public void draw(Texture t, float x, float y) { batch.draw(t, x, y); }
        public void draw(Texture t, float x, float y, float w, float h) { batch.draw(t, x, y, w, h); }
        public void draw(Texture t, float[] vertices, int offset, int count) { batch.draw(t, vertices, offset, count); }
        public void draw(TextureRegion r, float x, float y) { batch.draw(r, x, y); }
        public void draw(TextureRegion r, float x, float y, float w, float h) { batch.draw(r, x, y, w, h); }
        public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot) { batch.draw(r, x, y, ox, oy, w, h, sx, sy, rot); }
        public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float rot, boolean clockwise) { batch.draw(r, x, y, ox, oy, w, h, sx, sy, rot, clockwise); }
        public void draw(TextureRegion r, float w, float h, Affine2 transform) { batch.draw(r, w, h, transform); }
        public void flush() { batch.flush(); }
        public void disableBlending() { batch.disableBlending(); }
        public void enableBlending() { batch.enableBlending(); }
        public void setBlendFunction(int src, int dst) { batch.setBlendFunction(src, dst); }
        public void setBlendFunctionSeparate(int sc, int dc, int sa, int da) { batch.setBlendFunctionSeparate(sc, dc, sa, da); }
        public int getBlendSrcFunc() { return batch.getBlendSrcFunc(); }
        public int getBlendDstFunc() { return batch.getBlendDstFunc(); }
        public int getBlendSrcFuncAlpha() { return batch.getBlendSrcFuncAlpha(); }
        public int getBlendDstFuncAlpha() { return batch.getBlendDstFuncAlpha(); }
        public Matrix4 getProjectionMatrix() { return batch.getProjectionMatrix(); }
        public Matrix4 getTransformMatrix() { return batch.getTransformMatrix(); }
        public void setProjectionMatrix(Matrix4 projection) { batch.setProjectionMatrix(projection); }
        public void setTransformMatrix(Matrix4 transform) { batch.setTransformMatrix(transform); }
        public void setShader(ShaderProgram shader) { batch.setShader(shader); }
        public ShaderProgram getShader() { return batch.getShader(); }
        public boolean isBlendingEnabled() { return batch.isBlendingEnabled(); }
        public boolean isDrawing() { return batch.isDrawing(); }
        public void dispose() { batch.dispose(); }
    }
}
