/*
 * Table that hosts one HandleEditor and turns touches on itself into editor edits. Each touch
 * point is converted into the editor's local coordinates. touchDown picks a handle with
 * hitTestAnchor or hitTestCorner depending on editMode, touchDragged calls dragTo while the point
 * stays more than Layout.edgeMargin from every edge and Layout.dragLocked is false, and touchUp
 * clears the selection. The placement methods centre a chosen image point in the panel.
 */
package ui;

import app.shaders.Layout;
import app.ui.menu.ZoomableEyes;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class HandleEditorPanel extends Table {
    private HandleEditor editor;
    private boolean editMode = false;
    private Group stage;
    private Vector2 tempVector = new Vector2();

    public HandleEditorPanel(Group stage) {
        this.stage = stage;
        editor = new HandleEditor(this);
        addActor(editor);

        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent e, float x, float y, int p, int b) {
                tempVector.set(x, y);
                // The editor's handles are stored in its own local coordinates, so the touch must
                // be converted before the hit test.
                localToDescendantCoordinates(editor, tempVector);
                if (!editMode) {
                    editor.hitTestAnchor(tempVector.x, tempVector.y);
                } else {
                    editor.hitTestCorner(tempVector.x, tempVector.y);
                }
                return super.touchDown(e, x, y, p, b);
            }

            @Override
            public void touchDragged(InputEvent e, float x, float y, int p) {
                super.touchDragged(e, x, y, p);
                // Drags near an edge or while dragLocked is set are ignored; both branches call
                // dragTo, which itself chooses box or corner behaviour from the editor's
                // cornerMode.
                if (x > Layout.edgeMargin && y > Layout.edgeMargin && x < getWidth()-Layout.edgeMargin && y < getHeight()-Layout.edgeMargin && !Layout.dragLocked) {
                    if (!editMode) {
                        tempVector.set(x, y);
                        localToDescendantCoordinates(editor, tempVector);
                        editor.dragTo(tempVector.x, tempVector.y);
                    } else {
                        tempVector.set(x, y);
                        localToDescendantCoordinates(editor, tempVector);
                        editor.dragTo(tempVector.x, tempVector.y);
                    }
                }
            }

            @Override
            public void touchUp(InputEvent e, float x, float y, int p, int b) {
                super.touchUp(e, x, y, p, b);
                resetEditor();
            }
        });
        pack();
    }

    /**
     * The offsets put p times scaleFactor at the panel centre: x = width/2 - p.x*sf and y =
     * height/2 - p.y*sf. The editor also pivots its scale on that point, so zooming keeps it
     * centred.
     */
    public void placeEditor(Vector2 p, boolean keepScale) {
        editor.placeAt(p,
            -p.x * ZoomableEyes.scaleFactor + getWidth() / 2f,
            -(p.y * ZoomableEyes.scaleFactor - getHeight() / 2f),
            keepScale);
    }
    public void placeEditorCentered(Vector2 p) {
        editor.placeCentered(p,
            -p.x * ZoomableEyes.scaleFactor + getWidth() / 2f,
            -(p.y * ZoomableEyes.scaleFactor - getHeight() / 2f));
    }

    public void setEditMode(boolean edit, Vector2 center, float savedScale) {
        this.editMode = edit;
        // The panel centre is where the editor moves the box centre when edit is true.
        editor.setEditing(savedScale, edit, center, getWidth()/2f, getHeight()/2f);
    }

    public void setEditorBounds(float x, float y, float w, float h) {
        setPosition(x , y);
        setSize(w, h);
        // Clipping keeps the 4000-unit selection image and the scaled editor inside the panel's
        // area.
        setClip(true);
    }

    public void resetEditor() {
        editor.reset();
    }

    public HandleEditor getEditor() {
        return editor;
    }

    
    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
    public void setEditorZoom(float scale) {
        editor.setZoom(scale);
    }
}
