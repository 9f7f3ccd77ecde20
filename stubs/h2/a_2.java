// Stand-in for viewport.DefaultViewport under its shrunk name h2.a_2.
package h2;

public class a_2 extends viewport.DefaultViewport {
    public a_2(float w, float h) {
        super(w, h);
    }
}
