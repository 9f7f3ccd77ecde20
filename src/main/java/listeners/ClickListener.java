package listeners;

/**
 * libGDX's ClickListener.
 */
public class ClickListener extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
}
