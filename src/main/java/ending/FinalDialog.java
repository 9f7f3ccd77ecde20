package ending;

import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.shaders.ButtonIds;

/**
 * Final (export) dialog: two choices, then "a" and "b" export and any other button closes it.
 */
public class FinalDialog extends Dialog {

    private ButtonGroup<CheckBox> choices = new ButtonGroup<CheckBox>();
    private boolean selected = false;

    public FinalDialog(String title, Skin skin) {
        super(title, skin);
        CheckBox first = new CheckBox(ButtonIds.finalChoiceA, skin);
        CheckBox second = new CheckBox(ButtonIds.finalChoiceB, skin);
        // One choice is always checked, the first at start.
        choices.add(first, second);
        // The dialog's bottom sits at y 250 and the top bar starts at y 355: the title, one row
        // of both choices and one row of buttons fit in between.
        getContentTable().add(first);
        getContentTable().add(second);
        button(ButtonIds.finalSave, "a");
        button(ButtonIds.finalShare, "b");
        button(ButtonIds.finalBack, "c");
        // The title gets a row of its own above the choices.
        padTop(getTitleLabel().getPrefHeight());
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
