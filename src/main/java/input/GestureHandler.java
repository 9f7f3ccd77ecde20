package input;

import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

/**
 * Pan, pinch and tap listener for actors (the libGDX ActorGestureListener).
 */
public class GestureHandler extends ActorGestureListener {
}
