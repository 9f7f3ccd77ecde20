package app.listeners;

/**
 * libGDX's ChangeListener (listeners.ChangeHandler) under the name the eye windows import.
 */
public abstract class ChangeHandler extends listeners.ChangeHandler {
}
