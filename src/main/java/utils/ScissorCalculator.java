package utils;

/**
 * libGDX's ScissorStack.
 */
public class ScissorCalculator extends com.badlogic.gdx.scenes.scene2d.utils.ScissorStack {
}
