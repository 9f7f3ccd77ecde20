package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * The one-region drawable (utils.DrawableWrapper) under the name the category strip imports.
 */
public class DrawableWrapper extends utils.DrawableWrapper {

    public DrawableWrapper(TextureRegion region) {
        super(region);
    }
}
