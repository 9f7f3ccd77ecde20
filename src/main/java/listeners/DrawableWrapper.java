package listeners;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX's TextureRegionDrawable (utils.DrawableWrapper).
 */
public class DrawableWrapper extends utils.DrawableWrapper {

    public DrawableWrapper(TextureRegion region) {
        super(region);
    }
}
