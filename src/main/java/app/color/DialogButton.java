/*
 * Builds the colour step's bottom bar: five icon buttons of equal width, each running one abstract
 * handler that a subclass supplies. slide moves the bar up or down with an animation and switches
 * the open flag. Every click listener checks that flag, so taps are ignored while the bar slides
 * in and from the moment it starts to slide out. The constructor leaves the bar below the visible
 * world and off the stage, so slide(y, false) must be called before any button can act.
 */
package app.color;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import app.filter.FilterScreen;
import app.shaders.Layout;
import w4.MenuButton;

/**
 * The colour step's bottom bar: close, palette, adjust, options and return. Clicks count only once it
 * has slid in.
 */
public abstract class DialogButton extends Table
{
    private Stage stage;
    /**
     * False until a slide-in has fully arrived, and set back to false as soon as a close begins.
     */
    private boolean open = false;

    public DialogButton(Stage stage)
    {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("den"));
        setSize(Layout.width, 70);
        // -500 is below the bottom of the 800 high world (-400), so the bar cannot be seen until
        // it slides up.
        setPosition(-getWidth() / 2, -500);

        // Buttons are added left to right in this order; the icon name is the atlas region and
        // does not match the handler name, e.g. "cancel" runs onClosePressed and "go" runs
        // onOptionsPressed.
        addButton("back", new Runnable() { public void run() { onReturnPressed(); } });
        addButton("color", new Runnable() { public void run() { onPanelPressed(); } });
        addButton("adjust", new Runnable() { public void run() { onDialogPressed(); } });
        addButton("cancel", new Runnable() { public void run() { onClosePressed(); } });
        addButton("go", new Runnable() { public void run() { onOptionsPressed(); } });
    }

    private void addButton(String icon, final Runnable action)
    {
        MenuButton button = new MenuButton(new TextureRegionDrawable(FilterScreen.getInstance().loader.uiLoader
                .get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion(icon)));
        button.addListener(new ClickListener()
        {
            @Override
            public void clicked(InputEvent event, float x, float y)
            {
                super.clicked(event, x, y);
                // The click is dropped rather than queued, so a tap during the animation is simply
                // lost.
                if (open)
                {
                    action.run();
                }
            }
        });
        // Five buttons each take a fifth of the width, e.g. 480 / 5 = 96 units, and the bar's full
        // 70 height.
        add(button).size(Layout.width / 5, 70);
    }

    /**
     * Slides the bar to y; close takes it off the stage on arrival, opening puts it on first.
     */
    public void slide(float y, boolean close)
    {
        // Cancels any slide still running, so an earlier sequence cannot later remove the bar or
        // set open after the direction has changed.
        clearActions();
        if (close)
        {
            open = false;
            // The bar leaves the stage only once the move ends, so it stays visible while it
            // slides away.
            addAction(Actions.sequence(Actions.moveTo(getX(), y, Layout.animDuration, Interpolation.pow2Out), Actions.removeActor()));
        }
        else
        {
            // The bar must be on the stage for its actions to run; it is added before the move
            // starts.
            stage.addActor(this);
            addAction(Actions.sequence(Actions.moveTo(getX(), y, Layout.animDuration, Interpolation.pow2Out), new Action()
            {
                @Override
                public boolean act(float delta)
                {
                    // Runs once the move has finished and returns true so the sequence ends after
                    // a single frame.
                    open = true;
                    return true;
                }
            }));
        }
    }

    public abstract void onClosePressed();

    public abstract void onPanelPressed();

    public abstract void onDialogPressed();

    public abstract void onOptionsPressed();

    public abstract void onReturnPressed();
}
