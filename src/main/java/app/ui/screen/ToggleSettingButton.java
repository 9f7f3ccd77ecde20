package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.filter.FilterScreen;

/**
 * Button tied to the toggle dialog. show asks the host for the bottom native ad and hides the
 * banner; result drops the ad and shows the banner again.
 */
public class ToggleSettingButton extends Dialog {

    /**
     * Only stored and returned here; it does not change what this class does.
     */
    private boolean checked = false;

    public ToggleSettingButton(String text, Skin sk) {
        super(text, sk);
    }

    @Override
    protected void result(Object object) {
        FilterScreen.getInstance().gameListener.requestBottomNativeAd(false);
        FilterScreen.getInstance().gameListener.setBannerVisible(true);
        super.result(object);
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        FilterScreen.getInstance().gameListener.requestBottomNativeAd(true);
        FilterScreen.getInstance().gameListener.setBannerVisible(false);
        return super.show(stage, action);
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean checked) {
        this.checked = checked;
    }
}
