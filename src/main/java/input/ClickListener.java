package input;

/**
 * libGDX's scene2d ClickListener under the name the eye grids import.
 */
public class ClickListener extends listeners.ClickListener {
}
