/*
 * Vertically sliding panel holding a background image and two HandleEditorPanel pages that are
 * shown stacked or one at a time, with pinch zoom applied to both editors at once. A second finger
 * locks dragging through Layout.dragLocked, resets both editors and records the left editor's
 * scale as the zoom base; each zoom event then sets both editors to that base times the
 * finger-distance ratio, clamped. Placement and edit-mode calls are forwarded to both pages with
 * their MagnifierPanel centers. transition slides the group in or out much as ToolBar does, with
 * ready marking a finished slide-in.
 */
package ui;

import app.filter.FilterScreen;
import app.shaders.Layout;
import app.ui.screen.MagnifierPanel;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ZoomControl extends Group{
    private Image content;
    /**
     * Last value produced by computeScale, already clamped.
     */
    private float scale;
    /**
     * Left editor's scale at the moment the second finger lands; the start value that pinch ratios
     * multiply.
     */
    private float baseScale;
    private Stage screen;
    private HandleEditorPanel leftPage;
    private HandleEditorPanel rightPage;

    /**
     * As a capture listener added after a slide-out, it cancels every touch-down before the pages
     * see it; addToStage removes it again.
     */
    protected InputListener blocker = new InputListener() {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Cleared when the slide starting at transition(hide = true) begins, and set once the other
     * slide finishes.
     */
    private boolean ready = false;


    /**
     * createContent must run before createPages, because layoutPages(1) reads the background's
     * bounds, and it adds the background first so the pages are drawn above it. The group starts
     * at y = 800 until transition moves it.
     */
    public ZoomControl(final Stage screen) {
        this.screen = screen;
        createContent();
        createPages();
        setPosition(0f, 800f);
    }

    private void createPages() {
        leftPage = new HandleEditorPanel(this);
        rightPage = new HandleEditorPanel(this);
        layoutPages(1);
    }

    private void createContent() {
        content = new Image(
                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("nen")
        );
        // Width leaves a margin on each side; height is 800 less topHeight, 70, 45 and two
        // margins, so with topHeight 100 and margin 10 it is 800 - 100 - 70 - 45 - 20 = 565.
        content.setSize(Layout.width - Layout.margin * 2f, (800-Layout.topHeight-70-45-Layout.margin*2));
        // Centers the image on the group origin, then lifts it by (topHeight + 25) / 2; with
        // topHeight 100 the center moves up 62.5.
        content.setPosition(-content.getWidth() / 2f, -content.getHeight() / 2f+(Layout.topHeight+70-45)/2f);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pointer 0 is the first finger; any later pointer starts a pinch, so dragging is
                // locked and both editors are reset before the base scale is read from the left
                // one.
                if (pointer > 0) {
                    Layout.dragLocked = true;
                    leftPage.resetEditor();
                    rightPage.resetEditor();
                    baseScale = leftPage.getEditor().getScaleX();
                } else {
                    Layout.dragLocked = false;
                }
                super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
               // Both pages get the same scale, derived from the left editor's base, so the two
               // editors stay in step while pinching.
               leftPage.setEditorZoom(computeScale(distance,initialDistance));
               rightPage.setEditorZoom(computeScale(distance,initialDistance));
            }
        });
        addActor(content);
    }

    // scales the zoom start value by the distance ratio, clamped to [0.7, 15]
    private float computeScale(float distance, float initialDistance) {
        // Example: baseScale 2 with fingers moving from 100 to 300 apart gives 6, and to 1000
        // apart gives 20, clamped to 15. An initialDistance of 0 with a positive distance gives
        // Infinity, clamped to 15; 0/0 gives NaN, which fails both tests and becomes 0.7.
        scale = (baseScale ) * distance / initialDistance;
        if (scale <= 15 && scale>=0.7f) {
            return (scale);
        } else if(scale>15){
            scale=15;
            return (scale);
        }
        else {
            scale=0.7f;
            return (scale);
        }
    }

    /**
     * Clearing actions drops an unfinished slide-out before it can detach the group, and dropping
     * blocker lets the pages take touches again.
     */
    public void addToStage(Stage screen) {
        clearActions();
        removeCaptureListener(blocker);
        screen.addActor(this);
    }

    /**
     * keepScale is passed through to each editor; the left page uses lCenter and the right page
     * mCenter.
     */
    public void placePages(boolean keepScale) {
        leftPage.placeEditor(MagnifierPanel.lCenter, keepScale);
        rightPage.placeEditor(MagnifierPanel.mCenter, keepScale);
    }

    public void resetPages() {
        leftPage.placeEditorCentered(MagnifierPanel.lCenter);
        rightPage.placeEditorCentered(MagnifierPanel.mCenter);
    }

    public HandleEditorPanel getLeftPage() { return leftPage; }
    public HandleEditorPanel getRightPage() { return rightPage; }

    public void removeSelf(final Stage screen) {
        remove();
    }
    /**
     * Unlike ToolBar, both slides force x to 0 rather than keeping the current x.
     */
    public void transition(final float targetY, final boolean hide, final boolean place, final boolean chaiMode) {
            // With hide = true, the control slides to targetY on pow2In, then attaches blocker,
            // then removes itself.
            if (hide) {
                ready = false;
                addAction(Actions.sequence(Actions.moveTo(
                                0f, targetY,
                                Layout.slideDuration, Interpolation.pow2In),
                        Actions.addListener(blocker, true),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                removeSelf(screen);
                                return true;
                            }
                        }
                ));
            } else {
                // Placement happens before the group is re-added, so the pages are already
                // positioned, without keeping their scale, as it slides in.
                if (place) {
                    placePages(false);
                }
                if (!chaiMode) {
                    // Outside the chai step, edit mode is turned off on both pages before
                    // sliding.
                    setEditMode(false);
                }
                // addToStage runs before the new slide is added, so its clearActions cannot cancel that
                // slide.
                addToStage(screen);
                addAction(Actions.sequence(
                        Actions.moveTo(
                                0f, targetY,
                                Layout.slideDuration, Interpolation.pow2Out),
                        new Action(){

                            @Override
                            public boolean act(float delta) {
                                ready=true;
                                return true;
                            }
                        }
                ));
            }
    }
    /**
     * Both pages receive the left editor's current scale, so the right editor is brought to match
     * the left one.
     */
    public void setEditMode(boolean edit) {
        leftPage.setEditMode(edit,MagnifierPanel.lCenter, leftPage.getEditor().getScaleX());
        rightPage.setEditMode(edit,MagnifierPanel.mCenter, leftPage.getEditor().getScaleX());
    }

    /**
     * Mode 2 shows only the right page and mode 3 only the left, each filling the background inset
     * 5 on the left, right and bottom and 7 on top; any other mode, including the 1 used at
     * construction, stacks both with the left page below. With a 500-high background a single page
     * is 488 high, and each half is 244, the left starting at y+5 and the right at y+250.
     */
    public void layoutPages(int mode) {
        if (mode == 2) {
            leftPage.setEditorBounds(content.getX() + 5f, content.getY() + 5f, content.getWidth() - 10f, content.getHeight() - 12f);
            rightPage.setEditorBounds(content.getX() + 5f, content.getY() + 5f, content.getWidth() - 10f, content.getHeight()- 12f);
            // Both pages get bounds in every mode, so whichever is shown later already fits;
            // addActor moves an existing child to the top, and remove on a page that is not a
            // child has no effect.
            addActor(rightPage);
            leftPage.remove();
        } else if (mode == 3) {
            leftPage.setEditorBounds(content.getX() + 5f, content.getY() + 5f, content.getWidth() - 10f, content.getHeight() - 12f);
            rightPage.setEditorBounds(content.getX() + 5f, content.getY() + 5f, content.getWidth() - 10f, content.getHeight()- 12f);
            addActor(leftPage);
            rightPage.remove();
        } else {
            leftPage.setEditorBounds(content.getX() + 5f, content.getY() + 5f, content.getWidth() - 10f, content.getHeight()  / 2f - 6f);
            rightPage.setEditorBounds(content.getX() + 5f, content.getY() + content.getHeight()  / 2f, content.getWidth() - 10f, content.getHeight()  / 2f - 6f);
            addActor(leftPage);
            addActor(rightPage);
        }
    }
}
