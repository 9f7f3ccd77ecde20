// Stand-in for com.badlogic.gdx.math.Bezier under the name a2.Bezier (the same as a2.a_2).
package a2;

import com.badlogic.gdx.math.Vector;

public class Bezier<T extends Vector<T>> extends a_2<T> implements Path<T> {
    @SafeVarargs
    public Bezier(T... points) {
        super(points);
    }
}
