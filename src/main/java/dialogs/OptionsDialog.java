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
import com.badlogic.gdx.utils.Scaling;

public abstract class OptionsDialog extends Window {
    private Slider offsetXSlider, scaleSlider, offsetYSlider;
    private CheckBox firstCheckBox, secondCheckBox;

    /**
     * Returns false so this listener never claims the touch that it sees.
     */
    protected InputListener touchListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * True only after the open fade finishes, and false as soon as a close starts. The reset
     * button ignores clicks while this is false.
     */
    private boolean open = false;
    private Stage stage;

    public OptionsDialog(Stage stage) {
        super("", FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        getTitleLabel().setAlignment(1);

        setBackground(FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class)
                .getDrawable("dialogmoi"));

        // Fixed height of 260. An x of -width/2 centres the dialog on x=0, e.g. a width of 480
        // gives x=-240.
        setSize(Layout.width, 260.0F);
        // With topOffset and bottomOffset both 0 this gives y = 70 - 400 = -330.
        setPosition(-getWidth() / 2.0F, Layout.topOffset + 70.0F + Layout.bottomOffset - 400.0F);
        setMovable(false);
        align(2);
        setClip(true);

        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        Table tb = new Table();
        firstCheckBox = new CheckBox(ButtonIds.FIRST_CHECKBOX_ID, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        secondCheckBox = new CheckBox(ButtonIds.SECOND_CHECKBOX_ID, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Image resetButton = new Image(FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset"));
        Image closeButton = new Image(FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("exit"));
        resetButton.setScaling(Scaling.fit);
        closeButton.setScaling(Scaling.fit);

        firstCheckBox.setChecked(true);
        secondCheckBox.setChecked(true);

        // Three cells, each a third of Layout.width wide. The check boxes are two units tall and
        // the reset button one.
        tb.add(firstCheckBox).size(Layout.width / 3, Layout.unit * 2);
        tb.add(secondCheckBox).size(Layout.width / 3, Layout.unit * 2);
        tb.add(resetButton).size(Layout.width / 3, Layout.unit);

        Label scaleLabel       = new Label(ButtonIds.SCALE_LABEL_ID, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label offsetXLabel = new Label(ButtonIds.OFFSET_X_LABEL_ID, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label offsetYLabel = new Label(ButtonIds.OFFSET_Y_LABEL_ID, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        Actor actor = new Image(FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
        actor.setColor(0.5f, 0.5f, 0.5f, 1.0f);

        // Raw slider values are divided in the listeners. Offset X runs from -50 to 50, giving
        // -0.5 to 0.5. Scale runs from 1 to 29 in steps of 0.2, giving 0.1 to 2.9. Offset Y runs
        // from -100 to 100, giving -1 to 1.
        offsetXSlider       = new Slider(-50, 50, 1, false, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        scaleSlider       = new Slider(1, 29, 0.2f, false, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        offsetYSlider = new Slider(-100, 100, 1, false, FilterScreen.getInstance().loader.assets.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // A scale of 10 gives 1.0 after the division, and the offsets start at 0.
        offsetXSlider.setValue(0);
        scaleSlider.setValue(10);
        offsetYSlider.setValue(0);

        offsetXSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Every slider reports all five values, not just its own, so the subclass always
                // gets a full set.
                onSettingsChanged(scaleSlider.getValue() / 10.0f,
                        offsetXSlider.getValue() / 100.0f,
                        offsetYSlider.getValue() / 100.0f,
                        firstCheckBox.isChecked(),
                        secondCheckBox.isChecked());
            }
        });
        scaleSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                onSettingsChanged(scaleSlider.getValue() / 10.0f,
                        offsetXSlider.getValue() / 100.0f,
                        offsetYSlider.getValue() / 100.0f,
                        firstCheckBox.isChecked(),
                        secondCheckBox.isChecked());
            }
        });
        offsetYSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                onSettingsChanged(scaleSlider.getValue() / 10.0f,
                        offsetXSlider.getValue() / 100.0f,
                        offsetYSlider.getValue() / 100.0f,
                        firstCheckBox.isChecked(),
                        secondCheckBox.isChecked());
            }
        });
        // Keep at least one of the two check boxes checked, and apply the boxes at once
        firstCheckBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if(!firstCheckBox.isChecked()) {
                    secondCheckBox.setChecked(true);
                }
                onSettingsChanged(scaleSlider.getValue() / 10.0f,
                        offsetXSlider.getValue() / 100.0f,
                        offsetYSlider.getValue() / 100.0f,
                        firstCheckBox.isChecked(),
                        secondCheckBox.isChecked());
            }
        });
        secondCheckBox.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                if(!secondCheckBox.isChecked()) {
                    firstCheckBox.setChecked(true);
                }
                onSettingsChanged(scaleSlider.getValue() / 10.0f,
                        offsetXSlider.getValue() / 100.0f,
                        offsetYSlider.getValue() / 100.0f,
                        firstCheckBox.isChecked(),
                        secondCheckBox.isChecked());
            }
        });
        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Ignored while closed or still fading in, so taps during an animation do nothing.
                if(open) {
                    firstCheckBox.setChecked(true);
                    secondCheckBox.setChecked(true);

                    offsetXSlider.setValue(0);
                    scaleSlider.setValue(10);
                    offsetYSlider.setValue(0);

                }
            }
        });
        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Fades out, then removes the dialog from the stage.
                slideDialog(true);
            }
        });

        Table sa = new Table();

        sa.align(2);
        sa.add(offsetXLabel).size(Layout.unit * 3, Layout.rowHeight);
        sa.add(offsetXSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();
        sa.add(scaleLabel).size(Layout.unit * 3, Layout.rowHeight);
        sa.add(scaleSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();
        sa.add(offsetYLabel).size(Layout.unit * 3, Layout.rowHeight);
        sa.add(offsetYSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        add(sa).row();
        add(actor).size(Layout.width - Layout.unit, 1.0F).pad(Layout.unit / 3, 0.0F, Layout.unit / 5, 1.0F).row();
        add(tb).row();

    }

    /**
     * flipX and flipY are the first and second check box states. The other values arrive already
     * divided as shown above.
     */
    public abstract void onSettingsChanged(float scale, float offsetX, float offsetY, boolean flipX, boolean flipY);
    /**
     * Clearing actions stops a running close sequence, so it can't remove the dialog after it has
     * reopened.
     */
    public void closeImmediately(Stage stage) {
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
     * Both directions last half of Layout.animationDuration. Closing fades out, drops the touch
     * listener, then removes the dialog. Opening clears pending actions, then fades alpha to 1.
     */
    public void slideDialog(boolean close) {
        if (close) {

            open = false;
                // Touch is disabled as soon as closing starts, so taps during the fade reach
                // nothing.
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
            closeImmediately(stage);

            addAction(Actions.sequence(Actions.alpha(1.0f, Layout.animationDuration / 2.0F, Interpolation.smooth),
                    new Action() {

                        @Override
                        public boolean act(float delta) {
                            // open and touchable are restored only once the fade-in has completed.
                            open = true;
                            setTouchable(Touchable.enabled);
                            return true;
                        }
                    }));
        }
    }

}
