// Stand-in for com.badlogic.gdx.math.Path under the name a2.Path; a = valueAt.
package a2;

public interface Path<T> extends com.badlogic.gdx.math.Path<T> {
    default T a(T out, float t) { return valueAt(out, t); }
}
