package gestures;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Pan and pinch listener (the libGDX ActorGestureListener); a pan arrives as drag.
 */
public class DragListener extends ActorGestureListener {

    public void drag(InputEvent event, float x, float y, float deltaX, float deltaY) {
    }

    @Override
    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
        drag(event, x, y, deltaX, deltaY);
    }
}
