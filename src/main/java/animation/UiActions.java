package animation;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The scene2d action factory under the name the eye galleries use.
 */
public class UiActions extends Actions {
}
