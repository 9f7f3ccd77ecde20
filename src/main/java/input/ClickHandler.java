package input;

/**
 * The scene2d click listener under the name the eye galleries use.
 */
public class ClickHandler extends ClickListener {
}
