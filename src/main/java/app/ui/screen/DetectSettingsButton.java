package app.ui.screen;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import widgets.IconButton;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Button tied to the detect dialog. R shows the dialog and turns game input off; P hides it and
 * turns input back on.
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
        getTitleTable().align(1);
        getContentTable().defaults().size(310f, 25f);
        getContentTable().align(8);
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
        // Both flags are set before super.P runs, so the superclass already sees the dialog closed
        // and input on.
        FilterScreen.getInstance().gameListener.requestTopNativeAd(false);
        FilterScreen.getInstance().gameListener.setBannerVisible(true);
        super.result(object);
    }

    @Override
    public Dialog show(Stage stage, Action action) {
        // Dialog visibility and input must stay paired with P; a leftover false input flag would
        // leave the game without input.
        FilterScreen.getInstance().gameListener.requestTopNativeAd(true);
        FilterScreen.getInstance().gameListener.setBannerVisible(false);
        Dialog b = super.show(stage, action);
        return b;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
