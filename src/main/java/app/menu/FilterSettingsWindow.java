/*
 * Builds a fixed settings window with two mutually exclusive filter check boxes, each paired with
 * a slider, plus left and right eye boxes and a reset image, and reports changes through
 * onFilterChanged(mode, magnitude, left, right). Checking B&W reports mode 4 with the intensity
 * slider over 100, checking HUE reports mode 5 with the hue slider over 100, and unchecking either
 * reports mode 0. toggleFilter keeps at most one filter checked and enables only its slider, and a
 * slider reports only while its own box is checked. resetDefaults restores the starting state and
 * reports mode 0, while showing and hiding use fade sequences that set the active flag exposed by
 * isActive.
 */
package app.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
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

public abstract class FilterSettingsWindow extends Window {
    /**
     * When attached, it cancels each touch-down that reaches it; addToStage and the fade-out
     * sequence both detach it from the capture phase.
     */
    protected InputListener inputBlocker;
    private boolean active;
    private Stage parentStage;
    private Table buttonRow;
    private CheckBox leftEyeBox;
    private CheckBox rightEyeBox;
    private Image resetButton;
    private Image exitButton;
    private CheckBox bwBox;
    private CheckBox hueBox;
    private Image separator;
    private Slider intensitySlider;
    private Slider hueSlider;
    private Table sliderTable;

    public FilterSettingsWindow(Stage parentStage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        inputBlocker = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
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
        // The slider area below is sized from this 220 height minus two rows, which leaves room
        // for the separator and the button row.
        setSize(Layout.width, 220);
        // A left edge at minus half the width centres the window on x = 0; the bottom edge sits
        // 330 below Layout.baseY + Layout.offsetY.
        setPosition(-getWidth() / 2f,
                Layout.baseY + 70 + Layout.offsetY - 400);
        setMovable(false);
        align(Align.top);
        setClip(true);

        buttonRow = new Table();
        leftEyeBox = new CheckBox("Left Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        rightEyeBox = new CheckBox("Right Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        resetButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset"));
        exitButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("exit"));

        resetButton.setScaling(Scaling.fit);
        exitButton.setScaling(Scaling.fit);

        leftEyeBox.setChecked(true);
        rightEyeBox.setChecked(true);

        // Each eye box takes a third of the width and two units of height; the reset image fills
        // the last third, one unit tall with 10 above and below.
        buttonRow.add(leftEyeBox).size(Layout.width / 3, Layout.unit * 2.0f);
        buttonRow.add(rightEyeBox).size(Layout.width / 3, Layout.unit * 2.0f);
        buttonRow.add(resetButton).size(Layout.width / 3, Layout.unit).pad(10, 0, 10, 0);

        bwBox = new CheckBox("B&W", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        hueBox = new CheckBox("HUE", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // Check box contents sit at the top left with 10 of top padding, so they line up with the
        // slider rows.
        bwBox.align(Align.topLeft);
        hueBox.align(Align.topLeft);
        bwBox.pad(10, 0, 0, 0);
        hueBox.pad(10, 0, 0, 0);

        separator = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
        separator.setColor(0.6f, 0.6f, 0.6f, 1);
        // Intensity runs 0 to 80 and hue runs -100 to 100, both in whole steps; divided by 100 in
        // the listeners they become magnitudes of 0 to 0.8 and -1 to 1, so intensity 50 gives 0.5
        // and hue -30 gives -0.3.
        intensitySlider = new Slider(0, 80, 1f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        hueSlider = new Slider(-100, 100, 1f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        bwBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The box's own click handling, registered when the box was built, has already
                // flipped its checked state, so toggleFilter and the branch below see the new
                // state. For example, with HUE checked, clicking B&W checks B&W, unchecks HUE,
                // disables the hue slider, enables intensity and reports mode 4.
                toggleFilter(bwBox, hueBox, hueSlider, intensitySlider);
                if (bwBox.isChecked()) {
                    onFilterChanged(4, intensitySlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                } else {
                    onFilterChanged(0, intensitySlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                }
                super.clicked(event, x, y);
            }
        });
        hueBox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unchecking the other box through setChecked fires only a change event, and the
                // filter boxes carry click listeners here, so that step causes no second report.
                toggleFilter(hueBox, bwBox, intensitySlider, hueSlider);
                if (hueBox.isChecked()) {
                    onFilterChanged(5, hueSlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                } else {
                    onFilterChanged(0, hueSlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                }
                super.clicked(event, x, y);
            }
        });
        intensitySlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // A slider whose box is unchecked can still be moved while it is enabled, as after
                // resetDefaults, without any report.
                if (bwBox.isChecked()) {
                    onFilterChanged(4, intensitySlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                }
            }
        });
        hueSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                if (hueBox.isChecked()) {
                    onFilterChanged(5, hueSlider.getValue() / 100f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
                }
            }
        });

        // At least one eye always stays selected
        leftEyeBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Unchecking one eye forces the other on, so at least one stays checked; eye
                // changes reach onFilterChanged only with the next filter click, slider report or
                // reset.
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
                // Reset works whether or not the window is active and always ends with a mode 0
                // report.
                resetDefaults();
            }
        });
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                animateVisibility(true);
            }
        });

        sliderTable = new Table();
        sliderTable.pad(10, 0, 0, 0);
        sliderTable.align(Align.top);

        Table filterTable = new Table();
        filterTable.pad(0, 10, 0, 10);
        filterTable.align(Align.top);


        // While enabled, the slider stops touch-downs from bubbling to ancestors such as the
        // window; returning false claims nothing for this listener. A disabled slider lets the
        // press propagate.
        intensitySlider.addListener(new InputListener() {
                                        @Override
                                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                            if (!intensitySlider.isDisabled()) {
                                                event.stop();
                                            }
                                            return false;
                                        }
                                    }
        );

        hueSlider.addListener(new InputListener() {
                                  @Override
                                  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                                      if (!hueSlider.isDisabled()) {
                                          event.stop();
                                      }
                                      return false;
                                  }
                              }
        );

        // Labels take three units and sliders take the width minus five units plus a third-unit
        // gap, so a row spans the width minus five thirds of a unit, before filterTable's 10
        // padding on each side.
        float sliderWidth = Layout.width - (Layout.unit * 5);
        float sliderPad = Layout.unit / 3;
        filterTable.add(hueBox).size(Layout.unit * 3, Layout.rowHeight);
        filterTable.add(hueSlider).size(sliderWidth, Layout.rowHeight).padLeft(sliderPad).row();
        filterTable.add(bwBox).size(Layout.unit * 3, Layout.rowHeight);
        filterTable.add(intensitySlider).size(sliderWidth, Layout.rowHeight).padLeft(sliderPad).row();

        sliderTable.add(filterTable).expand().fill();

        // The slider area is as wide as the window and as tall as 220 minus two rows, with one
        // pixel above and below.
        add(sliderTable).size(Layout.width, getHeight() - Layout.rowHeight * 2).pad(1, 0, 1, 0).row();

        add(separator).size(Layout.width - Layout.unit, 1).pad(Layout.unit / 5, 0, Layout.unit / 5, 1).row();

        add(buttonRow).size(Layout.width, Layout.rowHeight);
        // This runs while the constructor is still executing, so the subclass's onFilterChanged is
        // first called before any subclass field initializer or constructor body has run.
        resetDefaults();

        // Added after resetDefaults. It stops each touch-down on the window from bubbling to
        // ancestors while still letting the ClickListener track the press.
        addListener(new ClickListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

    }

    // Only one filter can be checked at a time; the other filter is cleared
    private void toggleFilter(CheckBox clickedBox, CheckBox otherBox, Slider otherSlider, Slider clickedSlider) {
        // The clicked box's slider is enabled when the box ends checked and disabled otherwise;
        // the other box is always unchecked and its slider disabled, leaving at most one enabled
        // slider. The other slider comes before the clicked one in the parameter list.
        if (clickedBox.isChecked()) {
            clickedSlider.setDisabled(false);
        } else {
            clickedSlider.setDisabled(true);
        }
        otherBox.setChecked(false);
        otherSlider.setDisabled(true);
    }

    /**
     * Both filters are unchecked before the sliders move, so the slider listeners find no checked
     * box and emit nothing. The single report is mode 0 with magnitude 0, both sliders end
     * enabled, intensity sits at 50 and hue at 0, the middle of its range.
     */
    private void resetDefaults() {
        leftEyeBox.setChecked(true);
        rightEyeBox.setChecked(true);
        bwBox.setChecked(false);
        hueBox.setChecked(false);
        intensitySlider.setDisabled(false);
        hueSlider.setDisabled(false);
        intensitySlider.setValue(50f);
        hueSlider.setValue(0f);
        onFilterChanged(0, 0f, leftEyeBox.isChecked(), rightEyeBox.isChecked());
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
            // active drops at once, while the window fades over half of Layout.animDuration, then
            // loses the capture-phase blocker, and is removed in a final step that returns true to
            // end the sequence.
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
            // active turns on only after alpha reaches 1 over half of Layout.animDuration.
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
     * Called from the two filter boxes, the two sliders and resetDefaults; resetDefaults also runs
     * during construction.
     */
    public abstract void onFilterChanged(int modeValue, float magnitude, boolean left, boolean right);
}
