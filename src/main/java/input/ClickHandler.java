package input;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The scene2d click listener under the name the eye galleries use.
 */
public class ClickHandler extends ClickListener {
}
