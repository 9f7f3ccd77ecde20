// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ClickListener (shrunk name d2.e_2).
package d2;

public class e_2 extends listeners.ClickListener {
}
