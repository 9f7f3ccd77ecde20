// Stands in for scene2d.ui.Label under the shrunk member names the files call.
package ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {
    public Label(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public Label(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void i(CharSequence text) {
        setText(text);
    }

    public void e(int alignment) {
        setAlignment(alignment);
    }
}
