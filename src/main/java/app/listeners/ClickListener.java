package app.listeners;

/**
 * libGDX's scene2d ClickListener under the name the eye windows import.
 */
public class ClickListener extends listeners.ClickListener {
}
