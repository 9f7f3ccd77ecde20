// Stand-in for com.badlogic.gdx.math.Path (shrunk name a2.g_2); a = valueAt.
package a2;

public interface g_2<T> extends com.badlogic.gdx.math.Path<T> {
    default T a(T out, float t) { return valueAt(out, t); }
}
