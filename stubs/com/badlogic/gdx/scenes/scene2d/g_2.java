// Stand-in for the shrunk libGDX Stage.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.viewport.Viewport;

public class g_2 extends Stage {
    public g_2() {
        super();
    }

    public g_2(Viewport viewport, com.badlogic.gdx.graphics.g2d.Batch batch) {
        super(viewport, batch);
    }

    public void r(float delta) {
        act(delta);
    }

    public void B0(Viewport viewport) {
        setViewport(viewport);
    }

    public void z(Actor actor) {
        addActor(actor);
    }

    public void l() {
        act();
    }

    public void h0() {
        draw();
    }

    public void w(Action action) {
        addAction(action);
    }

    public boolean R(int keyCode) {
        return super.keyUp(keyCode);
    }

    @Override
    public boolean keyUp(int keyCode) {
        return R(keyCode);
    }
}
