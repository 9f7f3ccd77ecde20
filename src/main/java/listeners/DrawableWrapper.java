package listeners;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * libGDX's TextureRegionDrawable.
 */
public class DrawableWrapper extends TextureRegionDrawable {

    public DrawableWrapper(TextureRegion region) {
        super(region);
    }
}
