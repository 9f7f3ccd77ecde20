// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ChangeListener (shrunk name d2.d_2).
package d2;

public abstract class d_2 extends listeners.ChangeHandler {
}
