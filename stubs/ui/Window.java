// Stands in for scene2d.ui.Window under the shrunk member names the files call.
package ui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Window extends com.badlogic.gdx.scenes.scene2d.ui.Window {
    public Window(String title, Skin skin) {
        super(title, skin);
    }

    public void x(Drawable background) {
        setBackground(background);
    }

    public void G(boolean isMovable) {
        setMovable(isMovable);
    }

    public Table d(int align) {
        return align(align);
    }

    public void y(boolean clip) {
        setClip(clip);
    }

    @Override
    protected com.badlogic.gdx.scenes.scene2d.ui.Label newLabel(String text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        return new Label(text, style);
    }

    public Label B() {
        return (Label) getTitleLabel();
    }
}
