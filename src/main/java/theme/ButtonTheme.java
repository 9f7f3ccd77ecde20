package theme;

import com.badlogic.gdx.utils.Scaling;

/**
 * libGDX's Scaling; standard is the one the menu images use.
 */
public abstract class ButtonTheme extends Scaling {

    public static final Scaling standard = Scaling.fit;
    public static final Scaling icon = Scaling.fit;
}
