// Stand-in for com.badlogic.gdx.math.Bezier under the name a2.Bezier.
package a2;

import com.badlogic.gdx.math.Vector;

public class Bezier<T extends Vector<T>> extends com.badlogic.gdx.math.Bezier<T> implements Path<T> {
    @SafeVarargs
    public Bezier(T... points) {
        super(points);
    }
}
