/*
 * Builds a 70-unit-tall bar of five icon buttons that slides up and down the stage and turns taps
 * into five abstract hooks for a subclass. The constructor fetches the skin and atlas regions
 * through FilterScreen's loader, lays the buttons out in one row and puts the bar on the given
 * stage. slideTo drives both directions and owns the active flag. When closing, it clears active
 * first, moves the bar, blocks touches with a capture listener and removes the bar. When opening,
 * it reattaches the bar through attach and sets active only after the move ends.
 */
package app.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.math.Interpolation;
import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.IconButton;

public abstract class ActionBar extends Table {
    private IconButton backButton;
    private IconButton eListButton;
    private IconButton adjustButton;
    private IconButton showButton;
    private IconButton colorButton;
    /**
     * The stage given at construction; slideTo always reattaches to and detaches from this one.
     */
    private Stage parentStage;
    protected InputListener touchBlocker;
    /**
     * Gate read by all five click listeners: false from construction until the first opening slide
     * ends, and false again from the moment a closing slide starts.
     */
    private boolean active;

    public ActionBar(Stage parentStage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // Returning false from touchDown means this listener gets no further events of the touch.
        // The same listener is handed to Actions.addListener when closing and removed again in attach.
        this.touchBlocker = new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.cancel();
                return false;
            }
        };
        this.active = false;
        this.parentStage = parentStage;
        this.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("den"));
        this.setSize(Layout.width, 70.0f);
        // An x of minus half the width centres the bar on x = 0; y -500 is where it rests until
        // slideTo moves it.
        this.setPosition(-this.getWidth() / 2.0f, -500.0f);
        this.backButton = new IconButton(ButtonIds.back, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back"))));
        this.eListButton = new IconButton(ButtonIds.eList, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("elist"))));
        this.adjustButton = new IconButton(ButtonIds.adjust, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("adjust"))));
        this.showButton = new IconButton(ButtonIds.show, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("show"))));
        this.colorButton = new IconButton(ButtonIds.color, new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("color"))));
        // Each button gets top padding of twice Layout.padding and none on the other sides.
        this.backButton.pad(Layout.padding * 2.0f, 0.0f, 0.0f, 0.0f);
        this.eListButton.pad(Layout.padding * 2.0f, 0.0f, 0.0f, 0.0f);
        this.adjustButton.pad(Layout.padding * 2.0f, 0.0f, 0.0f, 0.0f);
        this.showButton.pad(Layout.padding * 2.0f, 0.0f, 0.0f, 0.0f);
        this.colorButton.pad(Layout.padding * 2.0f, 0.0f, 0.0f, 0.0f);
        // super.clicked runs before the active check, so ClickListener's own bookkeeping happens
        // even for taps that reach no hook.
        this.backButton.addListener(new ClickListener() {
            public void clicked(final InputEvent inputEvent, final float x, final float y) {
                super.clicked(inputEvent, x, y);
                if (ActionBar.this.active) {
                    ActionBar.this.onBackClicked();
                }
            }
        });
        this.eListButton.addListener(new ClickListener() {
            public void clicked(final InputEvent inputEvent, final float x, final float y) {
                super.clicked(inputEvent, x, y);
                if (ActionBar.this.active) {
                    ActionBar.this.onEListClicked();
                }
            }
        });
        this.adjustButton.addListener(new ClickListener() {
            public void clicked(final InputEvent inputEvent, final float x, final float y) {
                super.clicked(inputEvent, x, y);
                if (ActionBar.this.active) {
                    ActionBar.this.onAdjustClicked();
                }
            }
        });
        this.showButton.addListener(new ClickListener() {
            public void clicked(final InputEvent inputEvent, final float x, final float y) {
                super.clicked(inputEvent, x, y);
                if (ActionBar.this.active) {
                    // With Layout.twoEyeMode false the show hook is never reached; the tap only
                    // shows a toast.
                    if (Layout.twoEyeMode) {
                        ActionBar.this.onShowClicked();
                    } else {
                        FilterScreen.getInstance().gameListener.showToast("Not necessary for 3rd eye");
                    }
                }
            }
        });
        this.colorButton.addListener(new ClickListener() {
            public void clicked(final InputEvent inputEvent, final float x, final float y) {
                super.clicked(inputEvent, x, y);
                if (ActionBar.this.active) {
                    ActionBar.this.onColorClicked();
                }
            }
        });
        // Five cells of Layout.width / 5 by 70 span the bar's full width; a width of 480 gives
        // five 96-wide cells. Cells are added as back, eList, color, adjust, show, which is the
        // on-screen left-to-right order, not the field order.
        this.add(this.backButton).size(Layout.width / 5, 70.0f);
        this.add(this.eListButton).size(Layout.width / 5, 70.0f);
        this.add(this.colorButton).size(Layout.width / 5, 70.0f);
        this.add(this.adjustButton).size(Layout.width / 5, 70.0f);
        this.add(this.showButton).size(Layout.width / 5, 70.0f);
        // Unlike the dialogs, the bar joins its stage during construction, so it is present before
        // any slideTo.
        parentStage.addActor(this);
    }

    public void attach(final Stage stage) {
        // clearActions cancels a closing chain still in progress, so its detach step cannot remove
        // the bar just after it is reopened; removing the capture listener undoes the blocker that
        // chain may already have added.
        this.clearActions();
        this.removeCaptureListener(this.touchBlocker);
        // Group.addActor first takes an actor from its old parent, so calling this while the bar
        // is already on the stage is allowed and moves it to the end of the root's children, drawn
        // last.
        stage.addActor(this);
    }

    public void detach(final Stage stage) {
        this.remove();
    }

    /**
     * close true is the closing path: clicks stop at once and the chain ends in detach. close
     * false runs attach first and re-enables clicks only in the last action.
     */
    public void slideTo(final float endY, final boolean close) {
        if (close) {
            this.active = false;
            // SequenceAction runs one child per act call: the blocker is added the frame after the
            // move ends, and detach runs on the frame after that.
            this.addAction(Actions.sequence(Actions.moveTo(this.getX(), endY, Layout.animDuration, Interpolation.pow2Out), Actions.addListener(this.touchBlocker, true), new Action() {
                @Override
                public boolean act(final float delta) {
                    ActionBar.this.detach(ActionBar.this.parentStage);
                    return true;
                }
            }));
        }
        else {
            this.attach(this.parentStage);
            this.addAction(Actions.sequence(Actions.moveTo(this.getX(), endY, Layout.animDuration, Interpolation.pow2Out), new Action() {
                @Override
                public boolean act(final float delta) {
                    // The assignment yields true, which also ends this action after its single
                    // run.
                    return ActionBar.this.active = true;
                }
            }));
        }
    }

    public abstract void onEListClicked();

    public abstract void onColorClicked();

    public abstract void onBackClicked();

    public abstract void onAdjustClicked();

    public abstract void onShowClicked();
}
