package app.theme;

/**
 * theme.ButtonTheme under the name the eye windows import; its scalings are inherited.
 */
public abstract class ButtonTheme extends theme.ButtonTheme {
}
