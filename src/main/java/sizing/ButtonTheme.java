package sizing;

import com.badlogic.gdx.utils.Scaling;

/**
 * libGDX's Scaling; viewportMode is the one every DefaultViewport uses.
 */
public abstract class ButtonTheme extends Scaling {

    public static final Scaling viewportMode = Scaling.fit;
    public static final Scaling imageMode = Scaling.fit;
}
