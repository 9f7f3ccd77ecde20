package actions;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * libGDX's SequenceAction.
 */
public class SequenceAction extends com.badlogic.gdx.scenes.scene2d.actions.SequenceAction {

    public SequenceAction(Action action1, Action action2, Action action3, Action action4, Action action5) {
        super(action1, action2, action3, action4, action5);
    }
}
