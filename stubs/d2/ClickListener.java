// Stand-in for scene2d.utils.ClickListener under the shrunk package d2.
package d2;

public class ClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
}
