// Stand-in for the shrunk libGDX Stack.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class f_2 extends Stack {
    public f_2() {
        super();
    }

    public void a(Actor actor) {
        add(actor);
    }
}
