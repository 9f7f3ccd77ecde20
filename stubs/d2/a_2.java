// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener (shrunk name d2.a_2); i = touchUp.
package d2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class a_2 extends com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener {
    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        i(event, x, y, pointer, button);
    }

    public void i(InputEvent event, float x, float y, int pointer, int button) {
    }
}
