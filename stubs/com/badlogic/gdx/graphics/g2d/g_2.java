// Stand-in for com.badlogic.gdx.graphics.g2d.SpriteBatch (shrunk name g_2).
package com.badlogic.gdx.graphics.g2d;

public class g_2 extends SpriteBatch {
    public g_2() {
        super();
    }
}
