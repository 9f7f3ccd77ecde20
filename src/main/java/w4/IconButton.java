package w4;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * widgets.IconButton under the name the bars in this package's users import.
 */
public class IconButton extends widgets.IconButton {

    public IconButton(String text, Drawable icon) {
        super(text, icon);
    }

    public IconButton(Drawable icon) {
        super(icon);
    }
}
