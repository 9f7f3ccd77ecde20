// Stand-in for the shrunk libGDX Actions.
package c2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a_2 {
    public static Action k(Action action) {
        return Actions.forever(action);
    }

    public static Action r(float rotationAmount, float duration) {
        return Actions.rotateBy(rotationAmount, duration);
    }

    public static Action v(Action a) {
        return Actions.sequence(a);
    }

    public static Action w(Action a, Action b) {
        return Actions.sequence(a, b);
    }

    public static Action x(Action a, Action b, Action c) {
        return Actions.sequence(a, b, c);
    }

    public static Action y(Action a, Action b, Action c, Action d) {
        return Actions.sequence(a, b, c, d);
    }

    public static Action m(float x, float y, float duration, Interpolation interpolation) {
        return Actions.moveTo(x, y, duration, interpolation);
    }

    public static Action p(EventListener listener, boolean capture) {
        return Actions.addListener(listener, capture);
    }

    public static Action b(float alpha) {
        return Actions.alpha(alpha);
    }

    public static Action c(float alpha, float duration, Interpolation interpolation) {
        return Actions.alpha(alpha, duration, interpolation);
    }

    public static Action d(Color color, float duration) {
        return Actions.color(color, duration);
    }

    public static Action f(float duration) {
        return Actions.delay(duration);
    }

    public static Action j(float duration, Interpolation interpolation) {
        return Actions.fadeOut(duration, interpolation);
    }
}
