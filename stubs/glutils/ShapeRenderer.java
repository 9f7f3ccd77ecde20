// Stand-in for com.badlogic.gdx.graphics.glutils.ShapeRenderer carrying its shrunk members (import glutils.ShapeRenderer).
package glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
    public void X(Matrix4 matrix) { setProjectionMatrix(matrix); }
    public void G(Matrix4 matrix) { setTransformMatrix(matrix); }
    public void b0(float x, float y, float z) { translate(x, y, z); }
    public void Y(float x, float y, float z) { scale(x, y, z); }
    public void k(ShapeType type) { begin(type); }
    public void i() { end(); }
    public void u(Color color) { setColor(color); }
    public void K(float r, float g, float b, float a) { setColor(r, g, b, a); }
    public void v(float x, float y, float width, float height) { rect(x, y, width, height); }
    public void n(float x, float y, float radius) { circle(x, y, radius); }
    public void r(float x1, float y1, float cx1, float cy1, float cx2, float cy2, float x2, float y2, int segments) { curve(x1, y1, cx1, cy1, cx2, cy2, x2, y2, segments); }
}
