/*
 * Builds a row of three clickable labels, Brush, Eraser and Clear, on a skinned background. Brush
 * and Eraser form a toggle: the chosen label turns chartreuse and the choice goes to the hair
 * scene, while Clear resets that scene. Clicks act only while the panel is shown, which setHidden
 * tracks as it adds the panel to the stage or removes it.
 */
package r4;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.filter.FilterScreen;
import app.shaders.Layout;

/**
 * The brush panel above the hair nav bar: paint, erase or clear the hair mask.
 */
public abstract class LevelsDialog extends Table {
    private boolean shown = false;
    private Stage stage;
    private Label brushLabel;
    private Label eraserLabel;

    public LevelsDialog(Stage stage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        Skin skin = getSkin();
        setBackground(skin.getDrawable("dialogmoi"));
        setSize(Layout.panelWidth, 70);
        // Centred on x 0; y is 70 plus the padding above Layout.baseY, moved 400 down, so with
        // baseY 0 and padding 10 it is 0 + 70 + 10 - 400 = -320.
        setPosition(-getWidth() / 2f, Layout.baseY + 70f + Layout.padding + (-400f));

        brushLabel = addOption("Brush", skin, new Runnable() { public void run() { select(false); } });
        eraserLabel = addOption("Eraser", skin, new Runnable() { public void run() { select(true); } });
        addOption("Clear", skin, new Runnable() { public void run() { FilterScreen.getInstance().hairScene.reset(); } });
        // At start only the label colour marks Brush; setEraser is first called when Brush or
        // Eraser is clicked.
        brushLabel.setColor(Color.CHARTREUSE);
    }

    private Label addOption(String text, Skin skin, final Runnable action) {
        Label label = new Label(text, skin);
        label.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The action runs only after setHidden(false) has put the panel on the stage.
                if (shown) {
                    action.run();
                }
            }
        });
        // The three options share the panel width equally, and each cell is 70 high like the
        // panel.
        add(label).size(Layout.panelWidth / 3, 70);
        return label;
    }

    private void select(boolean erase) {
        brushLabel.setColor(erase ? Color.WHITE : Color.CHARTREUSE);
        eraserLabel.setColor(erase ? Color.CHARTREUSE : Color.WHITE);
        FilterScreen.getInstance().hairScene.setEraser(erase);
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * true takes the panel off the stage, false puts it on.
     */
    public void setHidden(boolean hidden) {
        if (hidden) {
            shown = false;
            remove();
        } else {
            stage.addActor(this);
            shown = true;
        }
    }
}
