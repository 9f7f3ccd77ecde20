package app.widgets;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * widgets.IconButton under the name the category strip imports.
 */
public class IconButton extends widgets.IconButton {

    public IconButton(Drawable icon) {
        super(icon);
    }
}
