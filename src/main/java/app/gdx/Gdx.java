package app.gdx;

/**
 * libGDX's Gdx; its static fields are inherited.
 */
public class Gdx extends com.badlogic.gdx.Gdx {
}
