package app.gdx;

/**
 * libGDX's InputMultiplexer.
 */
public class InputMultiplexer extends com.badlogic.gdx.InputMultiplexer {
}
