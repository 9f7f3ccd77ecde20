package w4;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import widgets.IconButton;

/**
 * An icon button of the menu bars whose icon can be tinted.
 */
public class MenuButton extends IconButton {
    public MenuButton(Drawable icon) {
        super(icon);
    }
}
