package utils;

import com.badlogic.gdx.utils.Scaling;

/**
 * libGDX's Scaling; DEFAULT is the one the adjust panel's icons use.
 */
public abstract class ButtonTheme extends Scaling {

    public static final Scaling DEFAULT = Scaling.fit;
}
