/*
 * Builds image buttons with an icon, optionally captioned by a white label in a row beneath it;
 * every captioned button shares one lazily created font.
 */
package widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * Button showing an icon, with its caption under it when it has one.
 */
public class IconButton extends ImageButton {

    private static BitmapFont font;

    public IconButton(String text, Drawable icon) {
        super(icon);
        setName(text);
        if (font == null) font = new BitmapFont();
        // row() starts a new table row, so the caption lands under the icon rather than beside it.
        row();
        add(new Label(text, new Label.LabelStyle(font, Color.WHITE)));
    }

    public IconButton(Drawable icon) {
        super(icon);
    }
}
