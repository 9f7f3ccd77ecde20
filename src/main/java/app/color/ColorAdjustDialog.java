/*
 * Builds a fixed-size window of four labelled sliders and a reset image that tune the hair layer
 * of the FilterScreen singleton. Alpha goes through setAlpha, while brightness, contrast and
 * colour are always sent together through setBrightnessContrastColor. setHidden drives the life
 * cycle: showing attaches the window to the stored stage and then raises the active flag that
 * every listener checks, and hiding lowers the flag before detaching. resetValues puts both the
 * sliders and the scene back to their defaults. The skin and atlas are fetched from FilterScreen's
 * loader, so they must be loaded before construction.
 */
package app.color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import app.filter.FilterScreen;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import menu.LevelSelectPanel;
import app.shaders.Layout;
import com.badlogic.gdx.utils.Scaling;

/**
 * A window of four sliders and a reset button that write alpha, brightness, contrast and colour
 * into FilterScreen.assets. Edits take effect only while active is true and Layout.locked is false.
 */
public abstract class ColorAdjustDialog extends Window
{

    /**
     * Gate shared by every slider listener and the reset click; only setHidden writes it.
     */
    private boolean active = false;

    /**
     * Stage taken from the constructor; setHidden attaches the window to it and detaches it again.
     */
    private Stage stage;
    private LevelSelectPanel levelPanel;

    private Slider alphaSlider, brightnessSlider, contrastSlider, colorSlider;

    public ColorAdjustDialog(final Stage menuStage)
    {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        stage = menuStage;
        getTitleLabel().setAlignment(Align.center);
        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));
        setSize(Layout.width, 280);
        // Centres the window on x = 0; vertically it sits at Layout.topMargin +
        // Layout.bottomMargin - 330 (70 - 400), which is negative unless the two margins together
        // reach 330.
        setPosition(-getWidth()/ 2, Layout.topMargin + 70 + Layout.bottomMargin - 400);
        setMovable(false);
        align(Align.top);
        // Clipping keeps children that overflow the fixed 280-high window from drawing outside it.
        setClip(true);
        addListener(new ClickListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // Stopping the event keeps a touch inside the window from propagating to the
                // window's ancestors; returning super's result keeps ClickListener's own press
                // tracking.
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        levelPanel = new LevelSelectPanel(menuStage)
        {
        };

        Table left = new Table();

        Image resetButton = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset"));

        resetButton.setScaling(Scaling.fit);

        left.add(resetButton).size(70, 70);

        Label alphaText = new Label("Alpha", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label contrastText = new Label("Contrast", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label brightnessText = new Label("Brightness", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        Label colorText = new Label("Color", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // Each range maps through its listener's divisor: alpha 1..100 / 100 gives 0.01..1,
        // brightness -50..50 / 100 gives -0.5..0.5, contrast 1..29 / 10 gives 0.1..2.9 in steps of
        // 0.02, and colour -100..100 / 100 gives -1..1.
        alphaSlider = new Slider(1, 100, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        brightnessSlider = new Slider(-50, 50, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        contrastSlider = new Slider(1, 29, 0.2f, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        colorSlider = new Slider(-100, 100, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // Defaults are set before any listener is attached, so they push nothing to the hair
        // scene; 100, 0, 10 and 0 map to alpha 1, brightness 0, contrast 1 and colour 0.
        alphaSlider.setValue(100);
        brightnessSlider.setValue(0);
        contrastSlider.setValue(10);
        colorSlider.setValue(0);

        alphaSlider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor)
            {
                if (active && !Layout.locked)
                {
                    FilterScreen.getInstance().hairScene.setAlpha(alphaSlider.getValue() / 100);
                }
            }
        });

        brightnessSlider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor)
            {
                if (active && !Layout.locked)
                {
                    // Reads all three sliders, not only this one, so moving brightness resends the
                    // current contrast and colour too; the contrast and colour listeners make the
                    // same call.
                    FilterScreen.getInstance().hairScene.setBrightnessContrastColor(brightnessSlider.getValue() / 100, contrastSlider.getValue() / 10, colorSlider.getValue() / 100);
                    // Logs the raw slider values, before any division.
                    Gdx.app.log("bright", brightnessSlider.getValue() + "..." + contrastSlider.getValue() + "..." + colorSlider.getValue());
                }
            }
        });

        contrastSlider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor)
            {
                if (active && !Layout.locked)
                {
                    FilterScreen.getInstance().hairScene.setBrightnessContrastColor(brightnessSlider.getValue() / 100, contrastSlider.getValue() / 10, colorSlider.getValue() / 100);
                    Gdx.app.log("bright", brightnessSlider.getValue() + "..." + contrastSlider.getValue() + "..." + colorSlider.getValue());
                }
            }
        });

        colorSlider.addListener(new ChangeListener()
        {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor)
            {
                if (active && !Layout.locked)
                {
                    FilterScreen.getInstance().hairScene.setBrightnessContrastColor(brightnessSlider.getValue() / 100, contrastSlider.getValue() / 10, colorSlider.getValue() / 100);
                    Gdx.app.log("bright", brightnessSlider.getValue() + "..." + contrastSlider.getValue() + "..." + colorSlider.getValue());
                }
            }
        });

        resetButton.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);

                if (active && !Layout.locked)
                {
                    resetValues();
                }
            }
        });


        Table sliders = new Table();
        sliders.align(Align.top);
        sliders.add(alphaText).size(Layout.unit * 3, Layout.rowHeight);
        // Each row is a label 3 units wide, a slider width - 4 units wide and a left pad of unit /
        // 3, so a row spans about width minus two thirds of a unit and fits the window.
        sliders.add(alphaSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        sliders.add(brightnessText).size(Layout.unit * 3, Layout.rowHeight);
        sliders.add(brightnessSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        sliders.add(contrastText).size(Layout.unit * 3, Layout.rowHeight);
        sliders.add(contrastSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        sliders.add(colorText).size(Layout.unit * 3, Layout.rowHeight);
        sliders.add(colorSlider).size(Layout.width - Layout.unit * 4, Layout.rowHeight).padLeft(Layout.unit / 3).row();

        add(sliders).row();

        // The blend strip sits below the sliders, and the reset button's table is placed inside the
        // blend strip rather than in the window itself.
        add(levelPanel).size(Layout.width, 60).pad(2, 0, 2, 0);

        levelPanel.add(left).size(85, 80).pad(0, 2, 0, 2);
    }

    // Swallows touches so they do not reach the actors behind the dialog.
    protected InputListener captureListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            // Cancelling stops propagation and the default action; returning false means this
            // listener does not claim the touch, so it receives no later drag or up events for it.
            event.cancel();
            return false;
        }
    };

    public void attachTo(Stage stage)
    {
        // Drops pending actions so an earlier animation cannot move or remove the window once it
        // is shown again; addActor then places the window after, and so above, the stage's earlier
        // actors.
        clearActions();
        removeCaptureListener(captureListener);
        stage.addActor(this);
    }

    public boolean isActive()
    {
        return active;
    }

    public void removeFromStage(Stage stage)
    {
        // remove detaches the window from whichever parent holds it; the stage argument is not
        // consulted.
        remove();
    }

    public void setHidden(boolean hide)
    {
        if (hide)
        {
            // The flag is cleared before removal and set only after attaching, so no listener acts
            // while the window is off stage.
            active = false;
            removeFromStage(stage);
        }
        else
        {
            attachTo(stage);
            active = true;
        }
    }

    public LevelSelectPanel getLevelPanel()
    {
        return levelPanel;
    }

    public void resetValues()
    {
        // Clears any swatch colour first (false with a zero vector), then returns the sliders to
        // the constructor defaults.
        FilterScreen.getInstance().hairScene.applyColor(false, new Vector3(0, 0, 0));
        // Each setValue fires the slider's change listener when the value differs, so while active
        // the scene can briefly receive a mix of old and new values; the explicit calls below then
        // apply the final defaults.
        alphaSlider.setValue(100);
        brightnessSlider.setValue(0);
        contrastSlider.setValue(10);
        colorSlider.setValue(0);

        // setAlpha(1) matches alpha slider 100 / 100; brightness, contrast and colour resolve to
        // 0, 1 and 0.
        FilterScreen.getInstance().hairScene.setAlpha(1);
        FilterScreen.getInstance().hairScene.setBrightnessContrastColor(brightnessSlider.getValue() / 100, contrastSlider.getValue() / 10, colorSlider.getValue() / 100);
        // Also sets overlay mode to 2, a setting no slider here controls.
        FilterScreen.getInstance().hairScene.setOverlayMode(2);
    }


}
