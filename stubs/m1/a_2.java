// Stand-in for com.badlogic.gdx.graphics.g2d.Batch (shrunk name m1.a_2).
package m1;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;

public interface a_2 extends Batch {
    default void g() { begin(); }
    default void i() { end(); }
    default void W(ShaderProgram shader) { setShader(shader); }
    default void F(int src, int dst) { setBlendFunction(src, dst); }
    default void u(Color color) { setColor(color); }
    default void H(TextureRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) { draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation); }
    default Matrix4 j() { return getProjectionMatrix(); }
    default Matrix4 y() { return getTransformMatrix(); }
    default void l(Texture texture, float x, float y, float width, float height) { draw(texture, x, y, width, height); }
    default void M(TextureRegion region, float x, float y, float width, float height) { draw(region, x, y, width, height); }
    default void X(Matrix4 projection) { setProjectionMatrix(projection); }
    default void G(Matrix4 transform) { setTransformMatrix(transform); }
}
