package easing;

import com.badlogic.gdx.math.Interpolation;

/**
 * libGDX's Interpolation curves under the names the menus use; smooth and fade keep their own.
 */
public abstract class Easings extends Interpolation {

    public static final Interpolation easeOut = Interpolation.pow2Out;
    public static final Interpolation easing = Interpolation.smooth;
    public static final Interpolation fadeCurve = Interpolation.fade;
    public static final Interpolation showCurve = Interpolation.pow2Out;
    public static final Interpolation hideCurve = Interpolation.pow2In;
    public static final Interpolation slide = Interpolation.pow2Out;
    public static final Interpolation slideCurve = Interpolation.pow2Out;
    public static final Interpolation pulse = Interpolation.sine;
}
