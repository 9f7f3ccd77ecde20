package app.ui;

/**
 * libGDX's scene2d ClickListener under the name the category strip imports.
 */
public class ClickListener extends listeners.ClickListener {
}
