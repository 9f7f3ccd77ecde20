// Stands in for scene2d.ui.Slider under the shrunk member names the files call.
package ui;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Slider extends com.badlogic.gdx.scenes.scene2d.ui.Slider {
    public Slider(float min, float max, float stepSize, boolean vertical, Skin skin) {
        super(min, max, stepSize, vertical, skin);
    }

    public float j() {
        return getValue();
    }

    public boolean s(float value) {
        return setValue(value);
    }

    public void p(float min, float max) {
        setRange(min, max);
    }

    public void q(float stepSize) {
        setStepSize(stepSize);
    }

    public void o(boolean disabled) {
        setDisabled(disabled);
    }

    public boolean m() {
        return isDisabled();
    }
}
