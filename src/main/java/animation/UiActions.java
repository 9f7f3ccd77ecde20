package animation;

/**
 * The scene2d action factory under the name the eye galleries use.
 */
public class UiActions extends actions.Actions {
}
