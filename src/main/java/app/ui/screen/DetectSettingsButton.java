package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import com.badlogic.gdx.utils.Align;
import widgets.IconButton;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Button tied to the detect dialog. show asks the host for the top native ad and hides the
 * banner; result drops the ad and shows the banner again.
 */
public class DetectSettingsButton extends Dialog {

    private IconButton detectHoverButton;
    private IconButton detectButton;
    /**
     * Only stored and returned here; nothing in this class reads it otherwise.
     */
    private boolean selected = false;

    public DetectSettingsButton(String text, Skin sk) {
        super(text, sk);
        getTitleTable().defaults().pad(50f);
        getTitleTable().align(Align.center);
        getContentTable().defaults().size(310f, 25f);
        getContentTable().align(Align.left);
        getButtonTable().defaults().size(100f, 100f);

        setMovable(false);

        detectButton = new IconButton(ButtonIds.detectText, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.TextureAtlas.class).findRegion("detect"))));
        detectHoverButton = new IconButton(ButtonIds.detectHoverText, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.TextureAtlas.class).findRegion("detecth"))));
        detectButton.pad(10, 0, 0, 0);
        detectHoverButton.pad(10, 0, 0, 0);

        // Only the normal icon is added here, under the name "a".
        button(detectButton, "a");
    }

    @Override
    protected void result(Object object) {
        // The ad and the banner are switched back before super.result runs.
        FilterScreen.getInstance().gameListener.requestTopNativeAd(false);
        FilterScreen.getInstance().gameListener.setBannerVisible(true);
        super.result(object);
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        // The ad and the banner must stay paired with result; a leftover hidden banner would stay
        // hidden.
        FilterScreen.getInstance().gameListener.requestTopNativeAd(true);
        FilterScreen.getInstance().gameListener.setBannerVisible(false);
        return super.show(stage, action);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
