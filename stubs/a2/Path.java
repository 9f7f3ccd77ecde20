// Stand-in for com.badlogic.gdx.math.Path under the name a2.Path (the same as a2.g_2; a = valueAt).
package a2;

public interface Path<T> extends g_2<T> {
}
