// Stands in for scene2d.ui.CheckBox under the shrunk member names the files call.
package ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class CheckBox extends com.badlogic.gdx.scenes.scene2d.ui.CheckBox {
    public CheckBox(String text, Skin skin) {
        super(text, skin);
    }

    public boolean C() {
        return isChecked();
    }

    public void G(boolean checked) {
        setChecked(checked);
    }

    public com.badlogic.gdx.scenes.scene2d.ui.Table d(int align) {
        return align(align);
    }

    public com.badlogic.gdx.scenes.scene2d.ui.Table v(float top, float left, float bottom, float right) {
        return pad(top, left, bottom, right);
    }
}
