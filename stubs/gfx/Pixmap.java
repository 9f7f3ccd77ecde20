// Stands in for graphics.Pixmap under the shrunk member names the files call on pixmaps they create.
package gfx;

import com.badlogic.gdx.graphics.Color;

public class Pixmap extends com.badlogic.gdx.graphics.Pixmap {
    public Pixmap(int width, int height, Format format) {
        super(width, height, format);
    }

    public int Y() {
        return getWidth();
    }

    public int D() {
        return getHeight();
    }

    public void u(Color color) {
        setColor(color);
    }

    public int O(int x, int y) {
        return getPixel(x, y);
    }

    public void w(int x, int y, int radius) {
        fillCircle(x, y, radius);
    }

    public void v() {
        fill();
    }

    public void Z(Blending blending) {
        setBlending(blending);
    }
}
