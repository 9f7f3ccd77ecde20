/*
 * Shows a splash image that fades in over 0.5 s and holds for 1.5 s, then calls onIntroDone, which
 * subclasses supply. The sequence runs on stage.act inside render, so the two seconds count only
 * rendered time. dispose delays releasing the stage and texture by reposting itself across later
 * frames.
 */
package screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import app.shaders.ButtonIds;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import viewport.DefaultViewport;

public abstract class SplashScreen implements Screen {

    private DefaultViewport viewport;

    private Stage stage;

    private Texture texture;

    public SplashScreen() {
        viewport = new DefaultViewport(800, 800);
        stage = new Stage();
        stage.setViewport(viewport);
        texture = new Texture(ButtonIds.splashImage);
        com.badlogic.gdx.scenes.scene2d.Actor splash = new Image(texture);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Centers the image on the stage origin, then raises it 50 units.
        splash.setPosition(-splash.getWidth() / 2.0f, -splash.getHeight() / 2.0f + 50);
        splash.setOrigin(splash.getWidth() / 2.0f, splash.getHeight() / 2.0f);
        stage.addAction(Actions.sequence(
                Actions.alpha(0),
                Actions.fadeIn(0.5f),
                Actions.delay(1.5f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        // Called from inside stage.act during render, once the fade and the hold
                        // are done.
                        onIntroDone();
                        return true;
                    }
                }));
        stage.addActor(splash);
        viewport.apply();
        // Catching BACK keeps the back key from reaching the system during the splash.
        Gdx.input.setCatchKey(
                Input.Keys.BACK, true);
    }

    /**
     * Clears the screen with some color.
     */
    private void clearScreen() {
        Gdx.gl20.glClearColor(0.4f, 1f, 0.2f, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Draws stage.
     */
    private void drawStage(float deltaTime) {
        stage.act(deltaTime);
        stage.draw();
    }

    public abstract void onIntroDone();


    @Override
    public void hide() {

    }

    @Override

    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
    }

    @Override
    public void dispose() {
        Gdx.app.postRunnable(new Runnable() {
            // Here this is the anonymous Runnable itself, so it can post itself again.
            private final Runnable runnable = this;
            private int framesLeft = 35;

            @Override
            public void run() {
                // The post-decrement counts 35 down to 0 with a repost each time, so the 36th run
                // disposes the stage and texture; each repost normally runs on a later frame.
                if (framesLeft-- > 0) {
                    Gdx.app.postRunnable(runnable);
                } else {
                    stage.dispose();
                    texture.dispose();
                }
            }
        });
    }


    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }


    @Override
    public void render(float delta) {
        clearScreen();
        drawStage(delta);
    }


}
