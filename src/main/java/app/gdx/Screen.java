package app.gdx;

/**
 * libGDX's Screen, whose hide() the screens call release().
 */
public interface Screen extends com.badlogic.gdx.Screen {

    void release();

    @Override
    default void hide() {
        release();
    }
}
