/*
 * Builds a fixed, clipped settings window with opacity, darkness and size sliders, left and right
 * eye check boxes and a reset image, and reports the combined values to the subclass through
 * onSettingsChanged. The slider listeners forward all five values, but only while the active flag
 * is set. That flag turns on only after animateVisibility(false) has added the window to the
 * parent stage and its fade-in has finished, and it turns off as soon as a fade-out starts. Two
 * listeners keep at least one eye box checked, and applyPreset writes one of two fixed value sets
 * and then reports them whatever the flag.
 */
package app.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public abstract class EyeSettingsWindow extends Window {
    /**
     * Two preset value sets: the default set (opacity 50, brightness 100, size 100) and the
     * alternative set (opacity 100, brightness 75, size 100), chosen by applyPreset; the reset
     * image writes the same numbers, choosing by Layout.firstOption.
     */
    private static final float defaultOpacity = 50f;
    private static final float defaultBrightness = 100f;
    private static final float defaultSize = 100f;
    private static final float altOpacity = 100f;
    private static final float altBrightness = 75f;
    private static final float altSize = 100f;
    /**
     * When attached, it cancels each touch-down that reaches it; addToStage and the fade-out
     * sequence both detach it from the capture phase.
     */
    protected InputListener inputBlocker;
    /**
     * Gates the slider and reset listeners; it is false from construction until a fade-in
     * completes and becomes false again when a fade-out begins.
     */
    private boolean active;
    private Stage parentStage;
    private Table buttonRow;
    private CheckBox leftEyeBox;
    private CheckBox rightEyeBox;
    private Image resetButton;
    private Image exitButton;
    private Label opacityLabel;
    private Label darknessLabel;
    private Label sizeLabel;
    private Image separator;
    private Slider sizeSlider;
    private Slider opacitySlider;
    private Slider brightnessSlider;
    private Table sliderTable;

    public EyeSettingsWindow(Stage parentStage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        inputBlocker = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // cancel() also stops propagation and marks the event handled, and returning false
                // means this listener receives no later events for that press.
                event.cancel();
                return false;
            }
        };
        active = false;
        this.parentStage = parentStage;

        getTitleLabel().setAlignment(Align.center);
        setBackground(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi")
        );
        setSize(Layout.width, 250);
        // A left edge at minus half the width centres the window on x = 0; the bottom edge sits
        // 330 below Layout.baseY + Layout.offsetY, because 70 - 400 = -330.
        setPosition(-getWidth() / 2f,
                Layout.baseY + 70 + Layout.offsetY - 400);
        setMovable(false);
        align(Align.top);
        setClip(true);
        // Stopping each touch-down on the window keeps presses from bubbling to its ancestors,
        // while the super call still lets the ClickListener track the press.
        addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        buttonRow = new Table();
        leftEyeBox = new CheckBox("Left Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        rightEyeBox = new CheckBox("Right Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        resetButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset"));
        exitButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("exit"));

        resetButton.setScaling(Scaling.fit);
        exitButton.setScaling(Scaling.fit);

        leftEyeBox.setChecked(true);
        rightEyeBox.setChecked(true);

        // Each eye box takes a third of the window width and two units of height; the reset image
        // fills the last third, one unit tall with 10 above and below, scaled to fit.
        buttonRow.add(leftEyeBox).size(Layout.width / 3, Layout.unit * 2.0f);
        buttonRow.add(rightEyeBox).size(Layout.width / 3, Layout.unit * 2.0f);
        buttonRow.add(resetButton).size(Layout.width / 3, Layout.unit).pad(10, 0, 10, 0);

        opacityLabel = new Label("Opacity", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        darknessLabel = new Label("Darkness", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        sizeLabel = new Label("Size", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        separator = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
        // The white drawable tinted to mid grey becomes the one-pixel divider placed between the
        // sliders and the button row.
        separator.setColor(0.5f, 0.5f, 0.5f, 1);
        // Size runs 80 to 120 in 0.5 steps with its default 100 at the midpoint; opacity and
        // brightness run 0 to 100 in steps of 1.
        sizeSlider = new Slider(80, 120, 0.5f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        opacitySlider = new Slider(0, 100, 1f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        brightnessSlider = new Slider(0, 100, 1f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // These values are set before any listener is attached, so they notify nothing.
        opacitySlider.setValue(defaultOpacity);
        brightnessSlider.setValue(defaultBrightness);
        sizeSlider.setValue(defaultSize);


        // Each slider listener sends the full current state rather than only the moved value, so
        // the subclass always receives size, opacity, brightness and both eye flags together.
        sizeSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (active)
                    onSettingsChanged(sizeSlider.getValue(), opacitySlider.getValue(), brightnessSlider.getValue(), leftEyeBox.isChecked(), rightEyeBox.isChecked());
            }
        });
        opacitySlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (active)
                    onSettingsChanged(sizeSlider.getValue(), opacitySlider.getValue(), brightnessSlider.getValue(), leftEyeBox.isChecked(), rightEyeBox.isChecked());
            }
        });
        brightnessSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (active)
                    onSettingsChanged(sizeSlider.getValue(), opacitySlider.getValue(), brightnessSlider.getValue(), leftEyeBox.isChecked(), rightEyeBox.isChecked());
            }
        });

        // At least one eye always stays selected
        leftEyeBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Unchecking left forces right on, and if right is already checked nothing
                // changes, so the two listeners cannot bounce. For example, with left on and right
                // off, unchecking left checks right. Eye changes are not reported on their own;
                // they reach onSettingsChanged with the next slider change or applyPreset.
                if (!leftEyeBox.isChecked())
                    rightEyeBox.setChecked(true);
            }
        });
        rightEyeBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (!rightEyeBox.isChecked())
                    leftEyeBox.setChecked(true);
            }
        });
        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Ignored unless active. Each setValue that actually changes a slider fires that
                // slider's change listener, so the subclass gets up to three onSettingsChanged
                // calls, and the last one carries all the new values; a slider already at its
                // target fires nothing.
                if (active) {
                    leftEyeBox.setChecked(true);
                    rightEyeBox.setChecked(true);
                    if (Layout.firstOption) {
                        opacitySlider.setValue(50);
                        brightnessSlider.setValue(100);
                        sizeSlider.setValue(100);
                    } else {
                        opacitySlider.setValue(100);
                        brightnessSlider.setValue(75f);
                        sizeSlider.setValue(100);
                    }
                }
            }
        });
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Passing true fades the window out and then removes it from its parent.
                animateVisibility(true);
            }
        });

        sliderTable = new Table();
        sliderTable.align(Align.top);
        // Labels take three units and sliders take the width minus four units plus a third-unit
        // gap, so each row spans the window width minus two thirds of a unit.
        float sliderWidth = Layout.width - (Layout.unit * 4);
        float sliderPad = Layout.unit / 3;
        sliderTable.add(opacityLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(opacitySlider).size(sliderWidth, Layout.rowHeight).padLeft(sliderPad).row();

        sliderTable.add(darknessLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(brightnessSlider).size(sliderWidth, Layout.rowHeight).padLeft(sliderPad).row();

        sliderTable.add(sizeLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(sizeSlider).size(sliderWidth, Layout.rowHeight).padLeft(sliderPad).row();

        // Rows stack top-down: the slider table, the separator one unit narrower than the window,
        // then the eye boxes and reset image.
        add(sliderTable).row();
        add(separator).size(Layout.width - Layout.unit, 1).pad(Layout.unit / 3, 0, Layout.unit / 5, 1).row();
        add(buttonRow).row();
    }

    public void addToStage(Stage s) {
        // Clearing pending actions cancels a fade-out still running, whose last step would
        // otherwise remove the window again right after it is re-added; the blocker is also taken
        // off the capture phase.
        clearActions();
        removeCaptureListener(inputBlocker);
        s.addActor(this);

    }

    public boolean isActive() {
        return active;
    }

    public void removeFromStage(Stage s) {
        // Removal goes through Actor.remove(), detaching the window from whatever parent currently
        // holds it.
        this.remove();
    }

    /**
     * With {@code detach} the window fades out and is removed afterwards,
     * otherwise it is added to the parent stage and fades in.
     */
    public void animateVisibility(boolean detach) {
        if (detach) {
            // Clearing active first makes the sliders and reset ignore input for the whole
            // fade-out. The fade lasts half of Layout.animDuration, then the blocker is removed
            // from the capture listeners (true selects capture), and the last step returns true
            // once it has removed the window, which ends the sequence.
            active = false;
            addAction(Actions.sequence(
                    Actions.fadeOut(Layout.animDuration / 2f, Interpolation.fade),
                    Actions.removeListener(inputBlocker, true),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            removeFromStage(parentStage);
                            return true;
                        }
                    }));

        } else {
            // active turns on only once alpha reaches 1, so slider moves made during the fade-in
            // go unreported.
            addToStage(parentStage);
            addAction(Actions.sequence(
                    Actions.alpha(1, Layout.animDuration / 2f, Interpolation.fade),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            active = true;
                            return true;
                        }
                    }));
        }
    }

    /**
     * Receives raw slider values (size 80 to 120, opacity and brightness 0 to 100) plus the two eye
     * box states.
     */
    public abstract void onSettingsChanged(float size, float opacity, float brightness, boolean leftEye, boolean rightEye);

    /**
     * true selects the default set and false the alternative. When the window is active, the
     * setValue calls also trigger the slider listeners; the explicit call at the end always
     * reports, even while inactive or when no value changed.
     */
    public void applyPreset(boolean useDefaults) {
        if (useDefaults) {
            opacitySlider.setValue(defaultOpacity);
            brightnessSlider.setValue(defaultBrightness);
            sizeSlider.setValue(defaultSize);
        } else {
            opacitySlider.setValue(altOpacity);
            brightnessSlider.setValue(altBrightness);
            sizeSlider.setValue(altSize);

        }

        onSettingsChanged(sizeSlider.getValue(), opacitySlider.getValue(), brightnessSlider.getValue(), leftEyeBox.isChecked(), rightEyeBox.isChecked());

    }

}
