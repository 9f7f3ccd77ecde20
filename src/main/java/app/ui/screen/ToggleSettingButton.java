package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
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
        FilterScreen.getInstance().game.requestBottomNativeAd(false);
        FilterScreen.getInstance().game.setBannerVisible(true);
        super.P(pointer);
    }

    @Override
    public Dialog show(Stage fromActor, Action pointer) {
        FilterScreen.getInstance().game.requestBottomNativeAd(true);
        FilterScreen.getInstance().game.setBannerVisible(false);
        Dialog b = super.show(fromActor, pointer);
        return b;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean checked) {
        this.checked = checked;
    }
}
