/*
 * Shows a fading settings panel with brightness, contrast and color sliders, two check boxes and a
 * reset icon, and reports changes through the abstract onSettingsChanged hook. Each listener
 * rebuilds all five values from the current widget state, so the hook always gets the full
 * settings, never just the one that changed. Sliders and boxes report whether or not the dialog is
 * open, but reset acts only when open is true. slideDialog adds the dialog and fades it in,
 * setting open and enabling touch at the end. On close it disables touch, fades out and removes
 * the dialog from the stored stage.
 */
package dialogs;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import app.filter.FilterScreen;
import app.shaders.ButtonIds;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

public abstract class OptionsDialog extends Window {
    /**
     * Every listener reads all five widgets to rebuild the full settings on any change.
     */
    private Slider brightnessSlider, contrastSlider, colorSlider;
    private CheckBox photoBox, eyesBox;

    /**
     * Cancels each touch-down and refuses it; this takes effect only while it is registered as a
     * capture listener.
     */
    protected InputListener touchListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * True from the end of a fade in until a close begins; read by the reset icon and by isOpen.
     */
    private boolean open = false;
    private Stage stage;

    public OptionsDialog(Stage stage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        getTitleLabel().setAlignment(Align.center);

        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class)
                .getDrawable("dialogmoi"));

        // Full layout width and a fixed height of 260; with clipping on, content beyond that is
        // cut off.
        setSize(Layout.width, 260.0F);
        // Centred on x = 0. With topOffset 20 and bottomOffset 10, for example, y = 20 + 70 + 10 -
        // 400 = -300.
        setPosition(-getWidth() / 2.0F, Layout.topOffset + 70.0F + Layout.bottomOffset - 400.0F);
        setMovable(false);
        align(Align.top);
        setClip(true);

        // Stopping touch-down here keeps touches on the panel from propagating further up the
        // actor hierarchy.
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        Table buttonRow = new Table();
        photoBox = new CheckBox(ButtonIds.FIRST_CHECKBOX_ID, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        eyesBox = new CheckBox(ButtonIds.SECOND_CHECKBOX_ID, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Image resetButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset"));
        Image closeButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("exit"));
        resetButton.setScaling(Scaling.fit);
        closeButton.setScaling(Scaling.fit);

        // Both boxes start checked before their listeners exist, so no change is reported yet.
        photoBox.setChecked(true);
        eyesBox.setChecked(true);

        // The row splits Layout.width into thirds. The boxes are two units tall and the reset icon
        // one unit, and Scaling.fit keeps the icons' aspect ratio inside their cells.
        buttonRow.add(photoBox).size(Layout.width / 3, Layout.unit * 2);
        buttonRow.add(eyesBox).size(Layout.width / 3, Layout.unit * 2);
        buttonRow.add(resetButton).size(Layout.width / 3, Layout.unit);

        Label contrastLabel       = new Label(ButtonIds.CONTRAST_LABEL_ID, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label brightnessLabel = new Label(ButtonIds.BRIGHTNESS_LABEL_ID, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label colorLabel = new Label(ButtonIds.COLOR_LABEL_ID, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        Actor separator = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
        // A mid grey tint over the skin's white drawable makes the separator line.
        separator.setColor(0.5f, 0.5f, 0.5f, 1.0f);

        // Raw slider values are divided in the listeners. Brightness runs from -50 to 50, giving
        // -0.5 to 0.5. Contrast runs from 1 to 29 in steps of 0.2, giving 0.1 to 2.9. Color runs
        // from -100 to 100, giving -1 to 1.
        brightnessSlider = new Slider(-50, 50, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // A 0.2 step from 1 to 29 gives 141 positions, so after division by 10 contrast moves in
        // steps of 0.02.
        contrastSlider = new Slider(1, 29, 0.2f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        colorSlider = new Slider(-100, 100, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // A contrast of 10 gives 1.0 after the division, and brightness and color start at 0.
        brightnessSlider.setValue(0);
        contrastSlider.setValue(10);
        colorSlider.setValue(0);

        // Listeners are attached after the initial setValue calls, so those defaults do not call
        // the hook during construction. Each slider reports the whole set; brightness 25, contrast
        // 15 and color -40 arrive as 0.25, 1.5 and -0.4.
        brightnessSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                onSettingsChanged(contrastSlider.getValue() / 10.0f,
                        brightnessSlider.getValue() / 100.0f,
                        colorSlider.getValue() / 100.0f,
                        photoBox.isChecked(),
                        eyesBox.isChecked());
            }
        });
        contrastSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                onSettingsChanged(contrastSlider.getValue() / 10.0f,
                        brightnessSlider.getValue() / 100.0f,
                        colorSlider.getValue() / 100.0f,
                        photoBox.isChecked(),
                        eyesBox.isChecked());
            }
        });
        colorSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                onSettingsChanged(contrastSlider.getValue() / 10.0f,
                        brightnessSlider.getValue() / 100.0f,
                        colorSlider.getValue() / 100.0f,
                        photoBox.isChecked(),
                        eyesBox.isChecked());
            }
        });
        // Keep at least one of the two check boxes checked, and apply the boxes at once
        photoBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Unchecking photo forces eyes back on. If eyes was off, setChecked fires the eyes
                // listener too, so the hook runs twice: first from that listener, then from this
                // one, both times with photo false and eyes true.
                if(!photoBox.isChecked()) {
                    eyesBox.setChecked(true);
                }
                onSettingsChanged(contrastSlider.getValue() / 10.0f,
                        brightnessSlider.getValue() / 100.0f,
                        colorSlider.getValue() / 100.0f,
                        photoBox.isChecked(),
                        eyesBox.isChecked());
            }
        });
        eyesBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // This mirrors the photo rule, so the two boxes can never both end up unchecked.
                if(!eyesBox.isChecked()) {
                    photoBox.setChecked(true);
                }
                onSettingsChanged(contrastSlider.getValue() / 10.0f,
                        brightnessSlider.getValue() / 100.0f,
                        colorSlider.getValue() / 100.0f,
                        photoBox.isChecked(),
                        eyesBox.isChecked());
            }
        });
        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reset works only when the dialog is fully open. Each setter that changes a value
                // fires that widget's listener, so the hook may run several times with partly
                // reset values. The last call that fires carries all the defaults.
                if(open) {
                    photoBox.setChecked(true);
                    eyesBox.setChecked(true);

                    brightnessSlider.setValue(0);
                    contrastSlider.setValue(10);
                    colorSlider.setValue(0);

                }
            }
        });
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Closes without checking open, so it also runs during a fade in or while the
                // dialog is already closing.
                slideDialog(true);
            }
        });

        Table sliderTable = new Table();

        sliderTable.align(Align.top);
        // Each row holds a label three units wide and a slider as wide as Layout.width less four
        // units, a third of a unit apart. With width 600 and unit 40, the slider is 600 - 160 =
        // 440 wide.
        sliderTable.add(brightnessLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(brightnessSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();
        sliderTable.add(contrastLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(contrastSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();
        sliderTable.add(colorLabel).size(Layout.unit * 3, Layout.rowHeight);
        sliderTable.add(colorSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        add(sliderTable).row();
        add(separator).size(Layout.width - Layout.unit, 1.0F).pad(Layout.unit / 3, 0.0F, Layout.unit / 5, 1.0F).row();
        add(buttonRow).row();

    }

    /**
     * photo and eyes are the two check box states. The other values arrive already
     * divided as shown above.
     */
    public abstract void onSettingsChanged(float contrast, float brightness, float color, boolean photo, boolean eyes);
    /**
     * Clearing actions first cancels an unfinished close, whose last step would otherwise remove
     * the dialog again.
     */
    public void addToStage(Stage stage) {
        clearActions();
        removeCaptureListener(touchListener);
        stage.addActor(this);
    }

    public boolean isOpen() {
        return open;
    }

    public void removeFromStage(Stage stage) {
        remove();
    }
    /**
     * close true fades out over half of Layout.animationDuration and then removes the dialog;
     * false adds it and fades it in over the same time.
     */
    public void slideDialog(boolean close) {
        if (close) {

            open = false;
                // Touch is disabled before the fade so no widget reacts while the dialog
                // disappears. It stays disabled until a later fade in ends.
                setTouchable(Touchable.disabled);
                addAction(Actions.sequence(Actions.fadeOut(Layout.animationDuration / 2.0F, Interpolation.smooth),
                        Actions.removeListener(touchListener, true),

                        new Action() {

                            @Override
                            public boolean act(float delta) {
                                removeFromStage(stage);
                                return true;
                            }
                        }));


        } else {
            // Re-adds the dialog to the stored stage; alpha then rises to 1 from its current
            // value, which is 0 after an earlier close.
            addToStage(stage);

            addAction(Actions.sequence(Actions.alpha(1.0f, Layout.animationDuration / 2.0F, Interpolation.smooth),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            // open and touch come back together, and only after the fade in
                            // completes.
                            open = true;
                            setTouchable(Touchable.enabled);
                            return true;
                        }
                    }));
        }
    }

}
