package styles;

import com.badlogic.gdx.utils.Scaling;

/**
 * libGDX's Scaling; SECONDARY is the one the filter previews use.
 */
public abstract class ButtonTheme extends Scaling {

    public static final Scaling SECONDARY = Scaling.fit;
}
