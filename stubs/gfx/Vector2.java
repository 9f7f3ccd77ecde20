// Stands in for math.Vector2 under the shrunk member names the files call on vectors they create.
package gfx;

public class Vector2 extends com.badlogic.gdx.math.Vector2 {
    public Vector2() {
        super();
    }

    public Vector2(float x, float y) {
        super(x, y);
    }

    public Vector2 l(float x, float y) {
        set(x, y);
        return this;
    }

    public float g(com.badlogic.gdx.math.Vector2 v) {
        return dst(v);
    }

    public Vector2 i(com.badlogic.gdx.math.Vector2 target, float alpha) {
        lerp(target, alpha);
        return this;
    }
}
