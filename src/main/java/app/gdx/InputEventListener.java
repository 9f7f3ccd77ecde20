package app.gdx;

/**
 * libGDX's InputProcessor.
 */
public interface InputEventListener extends com.badlogic.gdx.InputProcessor {
}
