/*
 * A libGDX Stage that lays out a top bar with a title, a rate icon and a value label, a bottom
 * panel and a wait overlay, and sends taps to the host GameListener or the FilterScreen singleton.
 * A tap is acted on only while the instance flag inputEnabled is true and the shared static
 * Layout.busy is false. Each handler clears inputEnabled, plays a short animation and does its
 * work in a trailing Action, which then restores the flag. slidePanels moves both panels out or
 * back in, while runAndExit and runWithOption show the overlay around a piece of work and hold
 * busy for that time.
 */
package app.ui.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.InputProcessor;

import app.filter.FilterScreen;
import app.filter.GameSettings;
import app.shaders.ButtonIds;
import app.shaders.GameListener;
import app.shaders.Layout;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import viewport.DefaultViewport;

import photo.smile.hair.eyes.Haireyes;

public class HairEyesScreen extends Stage implements InputProcessor {

    /**
     * Added as a capture listener to panels once they have slid out; it cancels every touchDown
     * before the panel's children see it, so hidden buttons can't fire.
     */
    protected InputListener inputBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    private Haireyes haireyes;
    private GameListener listener;
    private DefaultViewport viewport;
    private Table topPanel;
    private Table bottomPanel;
    private Table dialogPanel;
    private Image startButton;
    private Image waitIcon;
    /**
     * Per-screen tap gate, cleared while a handler or a slide runs and set again by their final
     * Actions.
     */
    private boolean inputEnabled = true;
    private Stack titleBar;

    private GameSettings settings;

    public HairEyesScreen(GameListener listener, Haireyes haireyes) {
        this.haireyes = haireyes;
        this.listener = listener;
        // The world is 800 units high; actors are placed around x = 0 by subtracting half their
        // width, and the panel y values below are in these world units.
        viewport = new DefaultViewport(Layout.worldWidth, 800);
        setViewport(viewport);
        buildTopPanel();
        buildBottomPanel();

        // Overlay built once here and added to or removed from the stage on each use; all assets
        // come from FilterScreen's loader, which must already hold the skin and atlas.
        dialogPanel = new Table(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        dialogPanel.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("den"));
        dialogPanel.setSize(Layout.worldWidth / 2, 100);
        dialogPanel.setPosition(-dialogPanel.getWidth() / 2, 230);
        dialogPanel.addListener(new ClickListener());
        dialogPanel.add(new Label(ButtonIds.waitText, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class)));
        // Starts fully transparent; each run snaps alpha to 1 and then fades it back out.
        dialogPanel.setColor(1, 1, 1, 0);

        waitIcon = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.TextureAtlas.class).findRegion("wait"));
        waitIcon.setSize(100, 100);
        waitIcon.setPosition(-waitIcon.getWidth() / 2, -waitIcon.getHeight() / 2);
        // The origin is at the centre, so the endless 360° turn every 0.5 s spins the icon in
        // place; it appears only through showWaitIcon.
        waitIcon.setOrigin(waitIcon.getWidth() / 2, waitIcon.getHeight() / 2);
        waitIcon.addAction(Actions.forever(Actions.rotateBy(360, 0.5f)));

        // Applied once here so the camera is set up before the first draw.
        viewport.apply();
    }

    /**
     * dispatching step by type
     */
    private void dispatchByType() {
        // Maps the Haireyes type to a step number for the host; for example Ty.C2 opens step 3,
        // and a type that matches no branch opens nothing.
        if (haireyes.getType() == Haireyes.Ty.TOC_A) {
            listener.openStep(11);
        } else if (haireyes.getType() == Haireyes.Ty.TOC_DRAW) {
            listener.openStep(12);
        } else if (haireyes.getType() == Haireyes.Ty.TOC_SHADERFINAL) {
            listener.openStep(13);
        } else if (haireyes.getType() == Haireyes.Ty.A || haireyes.getType() == Haireyes.Ty.THOAICHON3) {
            listener.openStep(1);
        } else if (haireyes.getType() == Haireyes.Ty.C1) {
            listener.openStep(2);
        } else if (haireyes.getType() == Haireyes.Ty.C2) {
            listener.openStep(3);
        } else if (haireyes.getType() == Haireyes.Ty.CBA1 || haireyes.getType() == Haireyes.Ty.CBA2) {
            listener.openStep(5);
        } else if (haireyes.getType() == Haireyes.Ty.FINAL || haireyes.getType() == Haireyes.Ty.E || haireyes.getType() == Haireyes.Ty.B || haireyes.getType() == Haireyes.Ty.AB) {
            listener.openStep(5);
        }
    }

    public void attachTopPanel(Stage parent) {
        // clearActions drops a pending slide-out, including its last step that would detach the
        // panel again, and the capture blocker that slide-out added is removed so taps reach the
        // buttons.
        topPanel.clearActions();
        topPanel.removeCaptureListener(inputBlocker);
        parent.addActor(topPanel);
    }

    public void removeTopPanel(Stage parent) {
        topPanel.remove();
    }

    public void slidePanels(boolean hide) {
        // Hiding clears inputEnabled at once; the blocker is attached only after each move
        // finishes, and the top panel is then taken off the stage.
        if (hide) {
            inputEnabled = false;
            bottomPanel.addAction(Actions.sequence(Actions.moveTo(bottomPanel.getX(), -500, Layout.slideDuration, Interpolation.pow2Out), Actions.addListener(inputBlocker, true)));
            // The top bar moves from y 355 to 405, 50 units up, while the bottom panel drops to
            // -500.
            topPanel.addAction(Actions.sequence(Actions.moveTo(topPanel.getX(), 405, Layout.slideDuration, Interpolation.pow2Out), Actions.addListener(inputBlocker, true), new Action() {
                @Override
                public boolean act(float delta) {
                    removeTopPanel(HairEyesScreen.this);
                    return true;
                }
            }));
        } else {
            // The top panel is reattached before it moves, because a finished hide has removed it;
            // inputEnabled comes back only when the top panel reaches y 355.
            attachTopPanel(this);
            bottomPanel.addAction(Actions.sequence(Actions.moveTo(bottomPanel.getX(), -400, Layout.slideDuration, Interpolation.pow2Out)));
            topPanel.addAction(Actions.sequence(Actions.moveTo(topPanel.getX(), 355, Layout.slideDuration, Interpolation.pow2Out), new Action() {
                @Override
                public boolean act(float delta) {
                    inputEnabled = true;
                    return true;
                }
            }));
        }
    }

    public void showStartButton(boolean show) {
        if (show) {
            // The Stack draws the blinking start image on top of the title label in the same cell.
            titleBar.add(startButton);
        } else {
            startButton.remove();
        }
    }

    public void showWaitIcon(boolean show) {
        if (show) {
            addActor(waitIcon);
        } else {
            waitIcon.remove();
        }
    }

    public void runAndExit(final boolean nextA, final boolean nextB) {
        // busy blocks taps in every handler that checks Layout.busy until the last step of the
        // sequence resets it.
        Layout.busy = true;
        // Clearing first cancels a sequence still in progress, so its removal and busy reset can't
        // fire partway through this one; the new sequence does both at its end.
        dialogPanel.clearActions();
        addActor(dialogPanel);
        // Alpha 1 and the work are separate steps, so the overlay becomes visible before the work
        // runs. Mode 1 exports through the listener and mode 2 processes through hairScene; any
        // other mode only shows and fades the overlay.
        dialogPanel.addAction(Actions.sequence(Actions.alpha(1f), new Action() {
            @Override
            public boolean act(float delta) {
                if (Layout.mode == 1) {
                    FilterScreen.getInstance().listener.export(nextA, nextB);
                } else if (Layout.mode == 2) {
                    FilterScreen.getInstance().hairScene.process(nextA, nextB);
                }
                return true;
            }
        }, Actions.fadeOut(0.4f, Interpolation.fade), new Action() {
            @Override
            public boolean act(float delta) {
                dialogPanel.remove();
                Layout.busy = false;
                return true;
            }
        }));
    }

    public void runWithOption(final int option) {
        // Same overlay cycle as runAndExit, except the work is setBlurSize and the fade takes 0.1
        // s instead of 0.4 s.
        Layout.busy = true;
        dialogPanel.clearActions();
        addActor(dialogPanel);
        dialogPanel.addAction(Actions.sequence(Actions.alpha(1f), new Action() {
            @Override
            public boolean act(float delta) {
                FilterScreen.getInstance().hairScene.setBlurSize(option);
                return true;
            }
        }, Actions.fadeOut(0.1f, Interpolation.fade), new Action() {
            @Override
            public boolean act(float delta) {
                dialogPanel.remove();
                Layout.busy = false;
                return true;
            }
        }));
    }

    public void buildTopPanel() {
        topPanel = new Table(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        topPanel.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("default-pane"));
        topPanel.setSize(Layout.worldWidth, 45);
        // The bar spans the full world width at y 355, the shown position that slidePanels moves
        // it back to.
        topPanel.setPosition(-topPanel.getWidth() / 2, 355);

        startButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
        startButton.setSize(Layout.worldWidth / 3, 45);
        // Blinks forever: each cycle jumps to alpha 0 and then rises back to 1 over 0.5 s.
        startButton.addAction(Actions.forever(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 0.5f, Interpolation.sine))));

        final Label titleLabel = new Label(ButtonIds.titleText, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        final Image rateButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, com.badlogic.gdx.graphics.g2d.TextureAtlas.class).findRegion("rate"));
        final Label valueLabel = new Label(ButtonIds.valueText, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        titleBar = new Stack();
        titleBar.add(titleLabel);

        // The stored glow flag is copied into the static Layout.glowEnabled before showStartButton
        // reads it, and titleBar must already exist because the start image is added into it.
        settings = new GameSettings();
        Layout.glowEnabled = settings.isGlowEnabled();

        rateButton.setScaling(Scaling.fit);
        rateButton.setAlign(Align.center);
        valueLabel.setAlignment(Align.center);
        titleLabel.setAlignment(Align.center);

        showStartButton(Layout.glowEnabled);

        titleLabel.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Ignored while another handler or a slide is running or while Layout.busy is set;
                // a 0.1 s scarlet flash and a 0.1 s return to white play before the dispatch.
                if (inputEnabled && !Layout.busy) {
                    inputEnabled = false;
                    titleLabel.addAction(Actions.sequence(Actions.color(Color.SCARLET, 0.1f), Actions.color(Color.WHITE, 0.1f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            dispatchByType();
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        startButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (inputEnabled && !Layout.busy) {
                    inputEnabled = false;
                    // After 0.3 s the start image is removed and glow is turned off both in
                    // settings and in Layout, then the same dispatch the title label uses runs.
                    startButton.addAction(Actions.sequence(Actions.delay(0.3f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            showStartButton(false);

                            settings.setGlowEnabled(false);
                            Layout.glowEnabled = false;

                            dispatchByType();
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        rateButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (inputEnabled && !Layout.busy) {
                    inputEnabled = false;
                    // Same gate and flash as the title label; only the final call to the listener
                    // differs.
                    rateButton.addAction(Actions.sequence(Actions.color(Color.SCARLET, 0.1f), Actions.color(Color.WHITE, 0.1f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            listener.onRateClicked(true);
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        valueLabel.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (inputEnabled && !Layout.busy) {
                    inputEnabled = false;
                    valueLabel.addAction(Actions.sequence(Actions.color(Color.SCARLET, 0.1f), Actions.color(Color.WHITE, 0.1f), new Action() {
                        @Override
                        public boolean act(float delta) {
                            listener.showPromoDialog();
                            inputEnabled = true;
                            return true;
                        }
                    }));
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        // Three equal cells, each a third of the world width; the rate icon cell is 30 high inside
        // the 45-high bar, and Scaling.fit keeps the icon's proportions.
        float buttonSize = Layout.worldWidth / 3;
        topPanel.add(titleBar).size(buttonSize, 45);
        topPanel.add(rateButton).size(buttonSize, 30);
        topPanel.add(valueLabel).size(buttonSize, 45);
        addActor(topPanel);
    }

    public void buildBottomPanel() {
        bottomPanel = new Table(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        bottomPanel.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("default-pane"));
        bottomPanel.setSize(Layout.worldWidth, Layout.bottomPanelHeight);
        // It starts at -500, the same y that slidePanels(true) uses to hide it.
        bottomPanel.setPosition(-bottomPanel.getWidth() / 2, -500);
        bottomPanel.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Marking the event handled lets the Stage report the touch as consumed, so
                // touches on this panel do not pass on to input processors after the stage.
                event.handle();
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        addActor(bottomPanel);
    }

    /**
     * Must be called with the new screen size on every resize so the viewport recalculates its
     * mapping; nothing in this class calls it.
     */
    public void resize(int width, int height) {
        viewport.update(width, height);
    }
}
