/*
 * Builds a clipped panel, 220 high, with two rows of icon and slider above a LevelSelectPanel. The
 * detect slider sends its whole-number value to the hair scene's brush size on each change. The fx
 * slider reports to FilterScreen's settings only when the first pointer lifts. Both slider
 * listeners act only while shown, which setHidden sets after attaching and clears before removing.
 */
package menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.filter.FilterScreen;
import app.shaders.Layout;

public class SettingsDialog extends Table {

    /**
     * Cancels any touch-down and reports it as unhandled; attachTo removes it from the capture
     * listeners before the panel is added to the stage.
     */
    protected InputListener touchBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    private boolean shown = false;
    private Stage stage;
    private LevelSelectPanel levelPanel;
    private Image detectIcon;
    private Image fxIcon;

    public Slider detectSlider;
    public Slider fxSlider;
    public SettingsDialog(Stage stage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;

        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));

        
        {
            
            setSize(Layout.panelWidth, 220);

            setPosition(-(getWidth()) / 2f, Layout.baseY + 70f + Layout.padding + (-400f));


            setClip(true);

            // Stopping each touch-down keeps it from propagating further, while super still tracks
            // the press.
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    event.stop();
                    return super.touchDown(event, x, y, pointer, button);
                }
            });

            // Reached through getLevelPanel. Its own listeners check its own enabled flag and
            // Layout.busy, and do not check this dialog's shown flag.
            levelPanel = new LevelSelectPanel(stage) {
            };

            Table slidersTable = new Table();
            slidersTable.setSize(Layout.panelWidth, 100);

            detectIcon = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("detecth"));
            fxIcon = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("fx"));
            // Range is 10 to 100 in steps of 1, starting at 20. The value is set before the
            // listener is added, so no brush update is sent for it.
            detectSlider = new Slider(10, 100, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
            detectSlider.setValue(20);

            detectSlider.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, com.badlogic.gdx.scenes.scene2d.Actor actor) {
                    if(shown)
                        FilterScreen.getInstance().hairScene.setBrushSize((int) detectSlider.getValue());
                }
            });

            // Sets the fx maximum from Layout.screenSize. Above 1300 gives 35; 1100 to 1300 gives
            // 30; 1000 up to 1100 gives 25; 700 up to 1000 gives 20; anything lower gives 15. For
            // example, 1050 gives 25.
            float slMax = Layout.screenSize > 1300? 35f :
                    Layout.screenSize >= 1100? 30f :
                    Layout.screenSize >= 1000? 25f :
                    Layout.screenSize >= 700? 20f :
                            15f;

            fxSlider = new Slider(3f, slMax, 1f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
            // The start value of 5 lies within range for every screen size, because the smallest
            // maximum is 15.
            fxSlider.setValue(5f);

            fxSlider.addListener(new ActorGestureListener() {
                 @Override
                 public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                     super.touchUp(event, x, y, pointer, button);
                     // Only pointer 0 counts, so the option is applied once when the first touch
                     // is released, not on every step of a drag.
                     if(pointer < 1 && shown)
                        FilterScreen.getInstance().settings.runWithOption((int) fxSlider.getValue());
                 }
             });

            slidersTable.add(detectIcon).size(35, 35);
            // Slider width is panelWidth minus two margins; for example panelWidth 400 and margin
            // 40 give 320.
            slidersTable.add(detectSlider).size(Layout.panelWidth-Layout.margin*2, Layout.rowHeight).pad(5).row();

            slidersTable.add(fxIcon).size(35, 35);
            slidersTable.add(fxSlider).size(Layout.panelWidth-Layout.margin*2, Layout.rowHeight).pad(5).row();




            add(slidersTable).size(Layout.panelWidth, 100).row();

            // The level panel's cell is panelWidth less one margin wide and one row tall, with 20
            // above and below and 5 at each side.
            add(levelPanel).size(Layout.panelWidth - (Layout.margin), Layout.rowHeight).pad(20, 5,20,5);



        }

    }

    /**
     * Does not set shown, so both sliders stay inert until setHidden(false) is used.
     */
    public void attachTo(Stage stage){
        clearActions();
        removeCaptureListener(touchBlocker);
        stage.addActor(this);

    }

    public boolean isShown() {
        return shown;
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

    public LevelSelectPanel getLevelPanel() {
        return levelPanel;
    }
}
