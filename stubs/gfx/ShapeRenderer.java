// Stands in for glutils.ShapeRenderer under the shrunk member names the files call on renderers they create.
package gfx;

import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
    public void X(Matrix4 matrix) {
        setProjectionMatrix(matrix);
    }

    public void G(Matrix4 matrix) {
        setTransformMatrix(matrix);
    }

    public void k(ShapeType type) {
        begin(type);
    }

    public void K(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    public void n(float x, float y, float radius) {
        circle(x, y, radius);
    }

    public void i() {
        end();
    }
}
