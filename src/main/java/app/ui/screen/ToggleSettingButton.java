package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.g_2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;

import app.filter.FilterScreen;

/**
 * Button tied to the toggle dialog. R shows it and turns game input off; P hides it and turns
 * input back on.
 */
public class ToggleSettingButton extends b_2 {

    /**
     * Only stored and returned here; it does not change what this class does.
     */
    private boolean checked = false;

    public ToggleSettingButton(String text, Skin sk) {
        super(text, sk);
    }

    @Override
    protected void P(Object pointer) {
        FilterScreen.getInstance().game.setToggleDialogVisible(false);
        FilterScreen.getInstance().game.setInputEnabled(true);
        super.P(pointer);
    }

    @Override
    public b_2 R(g_2 fromActor, a_2 pointer) {
        FilterScreen.getInstance().game.setToggleDialogVisible(true);
        FilterScreen.getInstance().game.setInputEnabled(false);
        b_2 b = super.R(fromActor, pointer);
        return b;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
