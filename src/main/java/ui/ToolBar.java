/*
 * Abstract bottom bar of five equal cells (back, mode, a status image, reset, go) whose buttons
 * drive a two-step edit flow keyed on the shared Haireyes type, while subclasses supply the page,
 * edit-mode and navigation actions. Go advances C1 to C2 with edit mode on, and C2 to E by
 * starting the game; back returns C2 to C1 through resetMode or, in C1, calls goBack. Every button
 * is ignored unless the static interactive flag is set, which transition turns on when the bar
 * slides in and off when it starts sliding out. The status image draws a TextureRegion that is
 * edited in place, so swapping its atlas region changes the picture without rebuilding the cell.
 */
package ui;

import com.badlogic.gdx.Gdx;
import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import app.shaders.Layout;
import app.ui.screen.MathUtil;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import com.badlogic.gdx.utils.Scaling;

import widgets.IconButton;

import photo.smile.hair.eyes.Haireyes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public abstract class ToolBar extends Table{
    /**
     * Stage that transition re-adds the bar to when it slides in and hands to removeSelf when it
     * slides out.
     */
    private Stage owner;
    public abstract void layoutPages(int mode);
    public abstract void goBack();
    public abstract void startGame();
    private IconButton goButton;
    private IconButton backButton;
    private IconButton modeButton;
    private IconButton resetButton;
    /**
     * Region shared with toggleImage's drawable, so calling setRegion on it swaps the shown
     * picture between "bcmot" and "bchai" in place.
     */
    private TextureRegion toggleDrawable;
    private Image toggleImage;
    public abstract void placePages(boolean keepScale);
    public abstract void setEditMode(boolean edit);
    /**
     * Cancels each touch-down and declines it; attached as a capture listener once the bar has
     * slid out, so no child button reacts, and removed again by addToStage.
     */
    protected InputListener blocker = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Static, so one flag gates the buttons of every ToolBar instance; it becomes true at the
     * start of a slide-in and false at the start of a slide-out.
     */
    private static boolean interactive = false;
    public ToolBar(final Stage screen) {
        // The skin is fetched from the screen's loader, so it must already be loaded when the bar
        // is built; the same skin supplies the "den" background.
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        owner = screen;
        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("den"));
        setSize(Layout.width, 70f);
        // Centers the bar horizontally on x = 0 and parks it at y = -500 until transition slides
        // it to a target height.
        setPosition(-getWidth() / 2f, -500f);

        goButton = new IconButton(ButtonIds.go, new TextureRegionDrawable(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                        .findRegion("go")             )));
        backButton= new IconButton(ButtonIds.back, new TextureRegionDrawable(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                        .findRegion("back")             )));
        modeButton= new IconButton(ButtonIds.changeMode, new TextureRegionDrawable(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                        .findRegion("changemode")             )));
        resetButton= new IconButton(ButtonIds.reset, new TextureRegionDrawable(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                        .findRegion("reset")             )));
        toggleDrawable= new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("bcmot"));
        // Starts on "bcmot", the picture used outside the C2 step; Scaling.fit keeps the region's
        // aspect ratio inside its 70-high cell.
        toggleImage= new Image(toggleDrawable);
        toggleImage.setScaling(Scaling.fit);

        // Each button gets top padding of twice Layout.margin, pushing its icon down inside its
        // cell.
        goButton.pad(Layout.margin*2f,0,0,0);
        backButton.pad(Layout.margin*2f,0,0,0);
        modeButton.pad(Layout.margin*2f,0,0,0);
        resetButton.pad(Layout.margin*2f,0,0,0);
        goButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Go advances the type one step: C1 becomes C2 with edit mode on and the "bchai"
                // picture, C2 becomes E and starts the game, and any other type is only logged.
                if (interactive) {
                    if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C1) {
                        FilterScreen.getInstance().hairEyes.setType(Haireyes.Ty.C2);
                        setEditMode(true);
                        toggleDrawable.setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                                .findRegion("bchai"));
                    } else if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C2) {
                        FilterScreen.getInstance().hairEyes.setType(Haireyes.Ty.E);
                        startGame();
                    } else {
                        Gdx.app.log("khong di dc", String.valueOf(FilterScreen.getInstance().hairEyes.getType()));
                    }
                }
                super.clicked(event, x, y);
            }
        });
        modeButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (interactive ) {
                    // The mode value comes from MathUtil.cycleCounter(3) and is handed straight to
                    // the subclass's layoutPages.
                    layoutPages(MathUtil.cycleCounter(3));
                }
                super.clicked(event, x, y);
            }
        });
        resetButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // In C1 reset re-places the pages without keeping their scale, in C2 it keeps the
                // current scale; other types are only logged.
                if(interactive) {
                    if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C1) {
                        placePages(false);
                    } else if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C2) {
                        placePages(true);
                    } else {
                        Gdx.app.log("khong di dc", "------------------------------------");
                    }
                }
            }
        });
        backButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Back leaves the screen only from C1; from C2 it steps back to C1 through
                // resetMode, and other types are only logged.
                if(interactive) {
                    if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C1) {
                        goBack();
                    } else if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.C2) {
                        resetMode();
                    } else {
                        Gdx.app.log("khong di dc", "------------------------------------");
                    }
                }
            }
        });




        // Five cells of a fifth of Layout.width each fill the full bar width; with a width of 480
        // every cell is 96 wide and 70 high.
        add(backButton).size(Layout.width/5,70f);
        add(modeButton).size(Layout.width/5,70f);
        add(toggleImage).size(Layout.width/5,70f);
        add(resetButton).size(Layout.width/5,70f);
        add(goButton).size(Layout.width/5,70f);
    }

    /**
     * Clearing actions first drops any slide still running, such as an unfinished slide-out that
     * would otherwise detach the bar, and removing blocker lets the buttons take touches again.
     */
    public void addToStage(Stage screen) {
        clearActions();
        removeCaptureListener(blocker);
        screen.addActor(this);
    }
    public void removeSelf(final Stage screen) {
        remove();
    }
    /**
     * Slides the bar vertically to targetY while keeping its x; hide slides out and then detaches,
     * otherwise the bar is re-added, its picture chosen by chaiMode, and slid in. Input is
     * switched on at the start of a slide-in, so the buttons already respond while the bar is
     * still moving.
     */
    public void transition(final float targetY, final boolean hide, boolean chaiMode) {
        if (hide) {
            interactive=false;
            // The blocker goes on only after the move ends, just before the bar detaches;
            // interactive is already false, so the buttons stay inert for the whole slide.
            addAction(Actions.sequence(Actions.moveTo(
                            getX(), targetY,
                            Layout.slideDuration, Interpolation.pow2Out),
                    Actions.addListener(blocker, true),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            removeSelf(owner);
                            return true;
                        }
                    }
            ));
        } else {
            if(chaiMode) {
                toggleDrawable.setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                        .findRegion("bchai"));
            }
            else
            toggleDrawable.setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                    .findRegion("bcmot"));

            // addToStage runs before the slide is added, so its clearActions leaves the new slide in
            // place.
            addToStage(owner);
            interactive=true;
            addAction(Actions.sequence (
                    Actions.moveTo(
                            getX(), targetY,
                            Layout.slideDuration, Interpolation.pow2Out)));
        }
    }
    /**
     * Returns the shared type to C1, turns edit mode off and restores the "bcmot" picture, undoing
     * what go does from C1.
     */
    public void resetMode(){
        FilterScreen.getInstance().hairEyes.setType(Haireyes.Ty.C1);
        setEditMode(false);
        toggleDrawable.setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                .findRegion("bcmot"));
    }

}
