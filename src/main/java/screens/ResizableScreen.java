package screens;

/**
 * MainScreen forwards window resizes to both and each frame's delta to the active one.
 */
public abstract class ResizableScreen {

    public abstract void onResize(int width, int height);

    public abstract void render(float delta);
}
