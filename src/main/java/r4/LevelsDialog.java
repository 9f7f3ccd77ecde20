package r4;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.g_2;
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
    private g_2 stage;
    private Label brushLabel;
    private Label eraserLabel;
    private Label clearLabel;

    public LevelsDialog(g_2 stage) {
        super(FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        Skin skin = FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class);
        setBackground(skin.getDrawable("dialogmoi"));
        setSize(Layout.panelWidth, 70);
        setPosition(-getWidth() / 2f, Layout.baseY + 70f + Layout.padding + (-400f));

        brushLabel = new Label("Brush", skin);
        eraserLabel = new Label("Eraser", skin);
        clearLabel = new Label("Clear", skin);
        brushLabel.setColor(Color.CHARTREUSE);
        brushLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (shown) {
                    select(false);
                }
            }
        });
        eraserLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (shown) {
                    select(true);
                }
            }
        });
        clearLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (shown) {
                    FilterScreen.getInstance().assets.reset();
                }
            }
        });
        add(brushLabel).size(Layout.panelWidth / 3, 70);
        add(eraserLabel).size(Layout.panelWidth / 3, 70);
        add(clearLabel).size(Layout.panelWidth / 3, 70);
    }

    private void select(boolean erase) {
        brushLabel.setColor(erase ? Color.WHITE : Color.CHARTREUSE);
        eraserLabel.setColor(erase ? Color.CHARTREUSE : Color.WHITE);
        FilterScreen.getInstance().assets.setEraser(erase);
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
