// Stand-in for the shrunk libGDX Action.
package com.badlogic.gdx.scenes.scene2d;

public abstract class a_2 extends Action {
    public abstract boolean a(float delta);

    @Override
    public boolean act(float delta) {
        return a(delta);
    }
}
