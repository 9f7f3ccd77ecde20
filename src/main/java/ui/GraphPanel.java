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

    public abstract void onPointsChanged(TextureRegionActor source, Vector2 inPoint1, Vector2 inPoint2, Vector2 inControl1, Vector2 inControl2, Vector2 outPoint1, Vector2 outPoint2, TextureRegionActor source2, Vector2 inPoint12, Vector2 inPoint22, Vector2 inControl12, Vector2 inControl22, Vector2 outPoint12, Vector2 outPoint22);

    public GraphPanel(final Stage stage) {
        editor = new ZoomControl(stage);
        toolBar = new ToolBar(stage) {
            @Override
            public void openScreen(int i) {
                editor.layoutPages(i);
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
            public void setChaiMode(boolean chai) {
                editor.setPagesVisible(chai);
            }

            @Override
            public void setPhotoState(boolean chai) {
                editor.setFlipped(chai);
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
