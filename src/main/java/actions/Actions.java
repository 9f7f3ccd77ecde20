package actions;

/**
 * libGDX's scene2d Actions; its static methods are inherited.
 */
public class Actions extends com.badlogic.gdx.scenes.scene2d.actions.Actions {
}
