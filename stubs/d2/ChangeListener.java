// Stand-in for scene2d.utils.ChangeListener under the shrunk package d2.
package d2;

public abstract class ChangeListener extends com.badlogic.gdx.scenes.scene2d.utils.ChangeListener {
}
