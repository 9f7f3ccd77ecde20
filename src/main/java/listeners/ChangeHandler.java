package listeners;

/**
 * libGDX's ChangeListener.
 */
public abstract class ChangeHandler extends com.badlogic.gdx.scenes.scene2d.utils.ChangeListener {
}
