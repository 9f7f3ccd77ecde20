// Stand-in for the shrunk libGDX InputListener.
package com.badlogic.gdx.scenes.scene2d;

public class f_2 extends InputListener {
}
