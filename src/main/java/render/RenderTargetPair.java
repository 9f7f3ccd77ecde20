package render;

/**
 * Two render targets used in turn: next() switches to the other target and returns it, current()
 * returns the one next() handed out last.
 */
public class RenderTargetPair implements com.badlogic.gdx.utils.Disposable {
    private final RenderTarget[] targets;
    private int index;

    public RenderTargetPair(int width, int height, boolean hasDepth) {
        targets = new RenderTarget[] {new RenderTarget(width, height, hasDepth), new RenderTarget(width, height, hasDepth)};
    }

    public RenderTarget next() {
        index = 1 - index;
        return targets[index];
    }

    public RenderTarget current() {
        return targets[index];
    }

    @Override
    public void dispose() {
        targets[0].release();
        targets[1].release();
    }
}
