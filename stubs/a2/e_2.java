// Stand-in for the shrunk libGDX Interpolation.
package a2;

import com.badlogic.gdx.math.Interpolation;

public abstract class e_2 extends Interpolation {
    public static final Interpolation e = Interpolation.fade;
    public static final Interpolation i = Interpolation.pow2Out;
}
