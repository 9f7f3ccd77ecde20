package ending;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import app.shaders.ButtonIds;

/**
 * Final (export) dialog: two choices, then "a" and "b" export and any other button closes it.
 */
public class FinalDialog extends Dialog {

    private static final float TEXT_SCALE = 0.6f;

    private ButtonGroup<CheckBox> choices = new ButtonGroup<CheckBox>();
    private boolean selected = false;

    public FinalDialog(String title, Skin skin) {
        super(title, skin);
        CheckBox first = new CheckBox(ButtonIds.finalChoiceA, skin);
        CheckBox second = new CheckBox(ButtonIds.finalChoiceB, skin);
        // One choice is always checked, the first at start.
        choices.add(first, second);
        // The dialog's bottom sits at y 250 and the top bar starts at y 355: the title, one row
        // of both choices and one row of buttons fit in between at this text scale.
        getContentTable().add(first);
        getContentTable().add(second);
        button(ButtonIds.finalSave, "a");
        button(ButtonIds.finalShare, "b");
        button(ButtonIds.finalBack, "c");
        scaleText(getTitleLabel());
        scaleText(first.getLabel());
        scaleText(second.getLabel());
        for (Actor button : getButtonTable().getChildren()) {
            scaleText(((TextButton) button).getLabel());
        }
        // The title gets a row of its own above the choices.
        padTop(getTitleLabel().getPrefHeight());
    }

    /** A label's font scale replaces the skin font's own, so the skin's scale is kept in it. */
    private static void scaleText(Label label) {
        label.setFontScale(label.getStyle().font.getScaleX() * TEXT_SCALE);
    }

    public ButtonGroup<CheckBox> getChoices() {
        return choices;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
