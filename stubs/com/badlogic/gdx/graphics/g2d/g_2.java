// Stand-in for com.badlogic.gdx.graphics.g2d.SpriteBatch (shrunk name g_2); its shrunk members come from m1.a_2 (Batch).
package com.badlogic.gdx.graphics.g2d;

public class g_2 extends SpriteBatch implements m1.a_2 {
    public g_2() {
        super();
    }
}
