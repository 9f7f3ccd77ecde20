// Stand-in for com.badlogic.gdx.utils.Array (shrunk name e2.b_2); a = add.
package e2;

public class b_2<T> extends com.badlogic.gdx.utils.Array<T> {
    public void a(T value) {
        add(value);
    }
}
