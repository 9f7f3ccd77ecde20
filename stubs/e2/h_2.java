// Stand-in for com.badlogic.gdx.utils.Disposable (shrunk name e2.h_2).
package e2;

public interface h_2 extends com.badlogic.gdx.utils.Disposable {
}
