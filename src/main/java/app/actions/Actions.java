package app.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * The scene2d action factory, plus the two-step chain and the timed fade the eye windows call.
 */
public class Actions extends actions.Actions {

    public static SequenceAction chain(Action first, Action second) {
        return sequence(first, second);
    }

    public static AlphaAction fadeTo(float alpha, float duration, Interpolation interpolation) {
        return alpha(alpha, duration, interpolation);
    }
}
