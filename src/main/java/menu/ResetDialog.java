/*
 * Builds a clipped panel that holds a single reset button, placed above the navigation bar. While
 * the panel is shown, pressing the button hides it and then resets the hair scene. A listener on
 * the panel stops touch-down events so they go no further. setHidden keeps the shown flag in step
 * with whether the panel is on the stage.
 */
package menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import w4.MenuButton;

public class ResetDialog extends Table {

    protected InputListener touchBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Set to true only after attaching and to false before removal; the reset button does nothing
     * while it is false.
     */
    private boolean shown = false;
    private Stage stage;
    private MenuButton resetButton;
    private MenuButton cancelButton;
    public ResetDialog(Stage stage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        this.stage = stage;

        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));


        {
            // Height is two Layout.margin units and width is Layout.panelWidth, the same width as
            // the settings panel.
            setSize(Layout.panelWidth, Layout.margin*2);

            // Same origin as the settings panel: centred on x = 0, and 70 plus Layout.padding
            // above Layout.baseY, minus 400.
            setPosition(-(getWidth()) / 2f, Layout.baseY + 70f + Layout.padding + (-400f));


            setClip(true);

            // Stopping the touch-down keeps it from propagating further, while super still records
            // the press.
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    event.stop();
                    return super.touchDown(event, x, y, pointer, button);
                }
            });


            resetButton = new MenuButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                            FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset")
                        )
                )
            );
            cancelButton = new MenuButton(
                new TextureRegionDrawable(
                    new TextureRegion(
                        FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("cancel")
                    )
                )
            );


            resetButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    if(shown) {
                        // The panel is hidden before the reset runs, so it is already gone even if
                        // reset throws.
                        setHidden(true);
                        FilterScreen.getInstance().hairScene.reset();
                    }
                }
            });



            // Half of Layout.panelWidth wide and one row height tall.
            add(resetButton).size(Layout.panelWidth/2, Layout.rowHeight);

        }

    }

    /**
     * attachTo does not set shown. A panel attached this way stays on the stage, but its reset
     * button ignores clicks until setHidden(false) is called.
     */
    public void attachTo(Stage stage){
        clearActions();
        removeCaptureListener(touchBlocker);
        stage.addActor(this);

    }

    public void detach(Stage stage){
        remove();
    }

    public void setHidden(boolean hidden){
        if(hidden) {
            this.shown = false;
            detach(this.stage);
        }
        else {
            attachTo(this.stage);
            this.shown = true;
        }
    }



}
