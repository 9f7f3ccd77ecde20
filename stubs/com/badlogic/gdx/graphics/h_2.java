// Stand-in for com.badlogic.gdx.graphics.OrthographicCamera (shrunk name h_2); field f is Camera.combined.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;

public class h_2 extends OrthographicCamera {
    public final Matrix4 f = combined;

    public h_2() {
        super();
    }

    public h_2(float viewportWidth, float viewportHeight) {
        super(viewportWidth, viewportHeight);
    }

    public void d(boolean yDown) {
        setToOrtho(yDown);
    }

    public void e(boolean yDown, float viewportWidth, float viewportHeight) {
        setToOrtho(yDown, viewportWidth, viewportHeight);
    }
}
