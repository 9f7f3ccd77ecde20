package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.a_2;
import com.badlogic.gdx.scenes.scene2d.g_2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.b_2;

import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import app.widget.IconButton;

import d2.l_2;

/**
 * Button tied to the detect dialog. R shows the dialog and turns game input off; P hides it and
 * turns input back on.
 */
public class DetectSettingsButton extends b_2 {

    private IconButton detectHoverButton;
    private IconButton detectButton;
    /**
     * Only stored and returned here; nothing in this class reads it otherwise.
     */
    private boolean selected = false;

    public DetectSettingsButton(String text, Skin sk) {
        super(text, sk);
        C().k().s(50f);
        C().d(1);
        M().k().t(310f, 25f);
        M().d(8);
        L().k().t(100f, 100f);

        G(false);

        detectButton = new IconButton(ButtonIds.detectText, new l_2(new com.badlogic.gdx.graphics.g2d.f_2(FilterScreen.getInstance().loader.manager.v(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.h_2.class).l("detect"))));
        detectHoverButton = new IconButton(ButtonIds.detectHoverText, new l_2(new com.badlogic.gdx.graphics.g2d.f_2(FilterScreen.getInstance().loader.manager.v(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.h_2.class).l("detecth"))));
        detectButton.v(10, 0, 0, 0);
        detectHoverButton.v(10, 0, 0, 0);

        // Only the normal icon is added here, under the name "a".
        I(detectButton, "a");
    }

    @Override
    protected void P(Object pointer) {
        // Both flags are set before super.P runs, so the superclass already sees the dialog closed
        // and input on.
        FilterScreen.getInstance().game.setDetectDialogVisible(false);
        FilterScreen.getInstance().game.setInputEnabled(true);
        super.P(pointer);
    }

    @Override
    public b_2 R(g_2 fromActor, a_2 pointer) {
        // Dialog visibility and input must stay paired with P; a leftover false input flag would
        // leave the game without input.
        FilterScreen.getInstance().game.setDetectDialogVisible(true);
        FilterScreen.getInstance().game.setInputEnabled(false);
        b_2 b = super.R(fromActor, pointer);
        return b;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
