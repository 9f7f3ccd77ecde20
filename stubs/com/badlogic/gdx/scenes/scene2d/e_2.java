// Stand-in for the shrunk libGDX Group.
package com.badlogic.gdx.scenes.scene2d;

public class e_2 extends Group {
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        draw((m1.a_2) m1.Batch.of(batch), parentAlpha);
    }

    public void draw(m1.a_2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
