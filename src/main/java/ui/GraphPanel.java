package ui;

import app.effects.TextureRegionActor;
import app.shaders.Layout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * The eye-outline editor: a ToolBar over a ZoomControl holding one HandleEditor per eye. Step C1
 * places the boxes, step C2 fits the outlines; go in C2 hands both outlines on.
 */
public abstract class GraphPanel {
    private ToolBar toolBar;
    private ZoomControl editor;

    public abstract void onDone();

    public abstract void onPointsChanged(TextureRegionActor leftBox, Vector2 leftCorner1, Vector2 leftCorner2, Vector2 leftCtrl1, Vector2 leftCtrl2, Vector2 leftCtrl3, Vector2 leftCtrl4, TextureRegionActor rightBox, Vector2 rightCorner1, Vector2 rightCorner2, Vector2 rightCtrl1, Vector2 rightCtrl2, Vector2 rightCtrl3, Vector2 rightCtrl4);

    public GraphPanel(final Stage stage) {
        editor = new ZoomControl(stage);
        toolBar = new ToolBar(stage) {
            @Override
            public void layoutPages(int mode) {
                editor.layoutPages(mode);
            }

            @Override
            public void goBack() {
                onDone();
            }

            @Override
            public void startGame() {
                HandleEditor l = editor.getLeftPage().getEditor();
                HandleEditor r = editor.getRightPage().getEditor();
                onPointsChanged(l.getSprite(), l.getCorner1(), l.getCorner2(), l.getCurveCtrl1(), l.getCurveCtrl2(), l.getCurveCtrl3(), l.getCurveCtrl4(),
                        r.getSprite(), r.getCorner1(), r.getCorner2(), r.getCurveCtrl1(), r.getCurveCtrl2(), r.getCurveCtrl3(), r.getCurveCtrl4());
            }

            @Override
            public void placePages(boolean keepScale) {
                editor.placePages(keepScale);
            }

            @Override
            public void setEditMode(boolean edit) {
                editor.setEditMode(edit);
            }
        };
    }

    /**
     * Slides the bar and the editor in (hide false) or out. place re-places both boxes on the
     * magnifier targets; chai keeps the outline step (C2) and its "bchai" image.
     */
    public void configure(boolean hide, boolean place, boolean chai) {
        toolBar.transition(hide ? -500f : Layout.panelX - 400f, hide, chai);
        editor.transition(hide ? 800f : 0f, hide, place, chai);
    }

    public ToolBar getActiveTool() {
        return toolBar;
    }

    public ZoomControl getEditor() {
        return editor;
    }
}
