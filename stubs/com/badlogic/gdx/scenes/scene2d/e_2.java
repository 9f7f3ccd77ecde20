// Stand-in for the shrunk libGDX Group.
package com.badlogic.gdx.scenes.scene2d;

public class e_2 extends Group {
}
