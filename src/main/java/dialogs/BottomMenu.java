/*
 * Builds a bar of icon buttons that slides vertically on the given stage and passes back, fx and
 * adjust clicks to subclass hooks. The constructor takes the skin and atlas regions from
 * FilterScreen's loader, sizes the bar, parks it low and lays out the buttons. slide drives the
 * life cycle. Opening adds the bar to the stage and sets open only once the move ends. Closing
 * clears open at once and removes the bar after the move. Every button handler checks open, so
 * clicks made during either animation are ignored.
 */
package dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import app.filter.FilterScreen;
import com.badlogic.gdx.Gdx;
import app.shaders.ButtonIds;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.IconButton;

public abstract class BottomMenu extends Table {
    private IconButton showButton, fxButton, adjustButton, backButton;
    /**
     * Becomes true only when an opening slide finishes and false as soon as a closing one starts;
     * every button handler reads it.
     */
    private boolean open = false;
    private Stage stage;
    /**
     * Cancels each touch-down it receives and refuses it; while registered as a capture listener,
     * it keeps touch-downs from reaching the bar's buttons.
     */
    protected InputListener touchListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };

    public BottomMenu(Stage stage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;

        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("den"));

        // Width is the screen width scaled by 800 over the screen height, in int arithmetic; a
        // 1080 by 1920 screen gives 864000 / 1920 = 450.
        setSize(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight(), 70);
        // Centres the bar on x = 0 and parks it at y = -500 until slide moves it.
        setPosition(-getWidth() / 2, -500);
        addListener(new InputListener());

        backButton = new IconButton(ButtonIds.BACK_ID, new TextureRegionDrawable(new TextureRegion(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back"))));
        fxButton = new IconButton(ButtonIds.FX_ID, new TextureRegionDrawable(new TextureRegion(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("fx"))));
        adjustButton = new IconButton(ButtonIds.ADJUST_ID, new TextureRegionDrawable(new TextureRegion(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("adjust"))));
        showButton = new IconButton(ButtonIds.SHOW_ID, new TextureRegionDrawable(new TextureRegion(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("show"))));

        backButton.pad(Layout.bottomOffset * 2.0F, 0, 0, 0);
        fxButton.pad(Layout.bottomOffset * 2.0F, 0, 0, 0);
        adjustButton.pad(Layout.bottomOffset * 2.0F, 0, 0, 0);
        showButton.pad(Layout.bottomOffset * 2.0F, 0, 0, 0);

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // A click is dropped unless the bar has fully slid open.
                if(open) {
                    onBackClicked();
                }
            }
        });
        fxButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(open) {
                    onFxClicked();

                }
            }
        });
        adjustButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(open) {
                    onAdjustClicked();
                }
            }
        });
        showButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(open) {

                }
            }
        });

        // The three cells split Layout.width into one fifth, two fifths and two fifths; a width of
        // 500 gives 100, 200 and 200, each 70 tall like the bar.
        add(backButton).size(Layout.width / 5, 70);
        add(fxButton).size(Layout.width / 5 * 2, 70);
        add(adjustButton).size(Layout.width / 5 * 2, 70);
    }

    public void addToStage(Stage stage) {
        // Clearing actions first cancels a closing slide still in progress, so its last step
        // cannot remove the bar right after it is re-added.
        clearActions();
        removeCaptureListener(touchListener);
        stage.addActor(this);
    }

    public void removeFromStage(Stage stage) {
        remove();
    }
    /**
     * y is the target vertical position; the current x is kept.
     */
    public void slide(float y, boolean close) {
        if (close) {
            open = false;
            // Order matters: the move runs first, then the touch blocker is dropped from the
            // capture listeners, then the bar leaves the stored stage. Each custom step returns
            // true, so it finishes in a single act call.
            addAction(Actions.sequence(Actions.moveTo(getX(), y, Layout.animationDuration, Interpolation.smooth),

                    Actions.removeListener(touchListener, true),

                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            removeFromStage(stage);
                            return true;
                        }
                    }));

        } else {
            // Uses the stage given to the constructor.
            addToStage(stage);

            addAction(Actions.sequence(Actions.moveTo(getX(), y, Layout.animationDuration, Interpolation.smooth),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            // open becomes true only after the move completes, which enables the
                            // button handlers.
                            open = true;
                            return true;
                        }
                    }));
        }
    }

    /**
     * Called on a click of the matching button, and only while the bar is open.
     */
    public abstract void onBackClicked();
    public abstract void onAdjustClicked();
    public abstract void onFxClicked();

}
