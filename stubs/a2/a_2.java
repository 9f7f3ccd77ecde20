// Stand-in for com.badlogic.gdx.math.Bezier (shrunk name a2.a_2).
package a2;

import com.badlogic.gdx.math.Vector;

public class a_2<T extends Vector<T>> extends com.badlogic.gdx.math.Bezier<T> implements g_2<T> {
    @SafeVarargs
    public a_2(T... points) {
        super(points);
    }
}
