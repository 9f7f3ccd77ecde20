/*
 * Shows a translucent strip with a left-eye and a right-eye checkbox and reports every change to
 * either box through the abstract onEyesChanged. Nothing adds the dialog to a stage when it is
 * built. animateVisibility(false) attaches it to the stage passed to the constructor and fades it
 * up to full alpha. animateVisibility(true) fades it out, blocks touches and removes it. The
 * interactive flag follows the same cycle and is the value isInteractive reports.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import com.badlogic.gdx.math.Interpolation;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Two checkboxes that both start with setChecked(true). Either change reports both boxes' isChecked() to
 * onEyesChanged, so the receiver always gets the full pair. Neither listener alters the other box,
 * unlike the pair in OptionsDialog.
 */
public abstract class EyeSelectDialog extends Window {
    private Table contentTable;
    private Stage stage;
    private boolean interactive;
    private CheckBox leftEyeBox;
    private CheckBox rightEyeBox;
    protected InputListener touchBlocker;

    public EyeSelectDialog(final Stage stage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.touchBlocker = new InputListener() {
            public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
                inputEvent.cancel();
                return false;
            }
        };
        this.interactive = false;
        this.stage = stage;
        this.getTitleLabel().setAlignment(Align.center);
        this.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));
        // Same width as the action bar and 70 high; y sits 70 plus Layout.padding above
        // Layout.bottomOffset - 400, the same position OptionsDialog uses.
        this.setSize(Layout.width, 70.0f);
        this.setPosition(-this.getWidth() / 2.0f, Layout.bottomOffset + 70.0f + Layout.padding - 400.0f);
        this.setMovable(false);
        this.align(Align.top);
        this.setClip(true);
        // Starts at alpha 0.7. Opening animates alpha to 1 and closing fades it to 0, and nothing
        // in this class sets 0.7 again.
        this.setColor(1.0f, 1.0f, 1.0f, 0.7f);
        // stop() keeps a touch that lands on the window from reaching its ancestors' listeners.
        // Returning ClickListener's own touchDown result lets it follow the rest of the touch when
        // it accepts the press.
        this.addListener(new ClickListener() {
            public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
                inputEvent.stop();
                return super.touchDown(inputEvent, x, y, pointer, button);
            }
        });
        (this.contentTable = new Table()).add(this.leftEyeBox = new CheckBox("Left Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class))).size(Layout.width / 2, Layout.lineHeight * 2);
        this.contentTable.add(this.rightEyeBox = new CheckBox("Right Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class))).size(Layout.width / 2, Layout.lineHeight * 2);
        // Both boxes are checked before their listeners are added, so building the dialog fires no
        // onEyesChanged.
        this.leftEyeBox.setChecked(true);
        this.rightEyeBox.setChecked(true);
        this.leftEyeBox.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                EyeSelectDialog.this.onEyesChanged(EyeSelectDialog.this.leftEyeBox.isChecked(), EyeSelectDialog.this.rightEyeBox.isChecked());
            }
        });
        this.rightEyeBox.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                EyeSelectDialog.this.onEyesChanged(EyeSelectDialog.this.leftEyeBox.isChecked(), EyeSelectDialog.this.rightEyeBox.isChecked());
            }
        });
        this.add(this.contentTable).row();
    }

    public void attach(final Stage stage) {
        // A close requested while the dialog is off the stage leaves its actions pending, because
        // only actors on a stage are acted. clearActions drops them, so they cannot fade out and
        // detach the dialog right after it reopens.
        this.clearActions();
        this.removeCaptureListener(this.touchBlocker);
        stage.addActor(this);
    }

    /**
     * True only after the opening chain's last action has run. PanelManager passes this value back
     * into animateVisibility to toggle the dialog.
     */
    public boolean isInteractive() {
        return this.interactive;
    }

    public void detach(final Stage stage) {
        this.remove();
    }

    /**
     * true is the closing path: it clears interactive at once and ends in detach. false runs attach,
     * then sets interactive only in the chain's final action.
     */
    public void animateVisibility(final boolean detach) {
        if (detach) {
            this.interactive = false;
            // The fade takes half of Layout.animDuration, half the time the action bar takes to
            // slide.
            this.addAction(Actions.sequence(Actions.fadeOut(Layout.animDuration / 2.0f, Interpolation.pow2Out), Actions.addListener(this.touchBlocker, true), new Action() {
                @Override
                public boolean act(final float delta) {
                    EyeSelectDialog.this.detach(EyeSelectDialog.this.stage);
                    return true;
                }
            }));
        }
        else {
            this.attach(this.stage);
            // Because attach stops any fade-out where it is, alpha(1) starts from the current
            // alpha. A reopen halfway through a close therefore resumes from that point rather
            // than from zero.
            this.addAction(Actions.sequence(Actions.alpha(1.0f, Layout.animDuration / 2.0f, Interpolation.pow2Out), new Action() {
                @Override
                public boolean act(final float delta) {
                    EyeSelectDialog.this.interactive = true;
                    return true;
                }
            }));
        }
    }

    public abstract void onEyesChanged(final boolean leftEye, final boolean rightEye);
}
