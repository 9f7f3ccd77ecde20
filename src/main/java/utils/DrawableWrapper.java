package utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A drawable showing one texture region (the libGDX TextureRegionDrawable).
 */
public class DrawableWrapper extends TextureRegionDrawable {

    public DrawableWrapper(TextureRegion region) {
        super(region);
    }
}
