/*
 * Shows a loading caption whose trailing dots grow while a timed chain of stage actions refreshes
 * the shared filter settings, asks the listener to preload, and finally reloads the menu's assets
 * and switches to the menu. The constructor builds the stage and caption, and startCountdown
 * queues the chain on the label. render clears the frame and advances the stage, so the chain only
 * moves forward while this screen is rendered. dispose releases the stage.
 */
package screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.filter.FilterScreen;
import app.filter.ImageAssets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import app.shaders.ButtonIds;
import app.shaders.GameListener;

import photo.smile.hair.eyes.Haireyes;

import viewport.DefaultViewport;

public class LoadingScreen implements Screen {

    private ImageAssets assets;

    private GameListener listener;

    private DefaultViewport viewport;

    private Stage stage;

    private Label label;

    private Haireyes haireyes;

    public LoadingScreen(
            final Haireyes haireyes,
            final GameListener listener,
            final ImageAssets assets) {

        this.assets = assets;
        this.haireyes = haireyes;
        this.listener = listener;
        // The stage and label share this 800 by 800 viewport, which resize later updates to the
        // window size.
        viewport = new DefaultViewport(800, 800);
        stage = new Stage();
        stage.setViewport(viewport);

        // The caption starts at its full five dots; startCountdown later resets it to one dot and
        // grows it back.
        label = new Label(
                ButtonIds.loadingText + ".....",
                assets.uiLoader.get(
                        assets.skinPath,
                        Skin.class));
        // Offsetting by half the size puts the label's center on the stage origin; the origin set
        // next is that same center, used by any scale or rotation.
        label.setPosition(-label.getWidth() / 2.0f, -label.getHeight() / 2.0f);
        label.setOrigin(label.getWidth() / 2.0f, label.getHeight() / 2.0f);
        stage.addActor(label);
        viewport.apply();
        // Catching BACK keeps the back key from being passed to the system while loading.
        Gdx.input.setCatchKey(
                Input.Keys.BACK, true);
    }

    /**
     * Clears the screen with some color.
     */
    private void clearScreen() {
        Gdx.gl20.glClearColor(0.1f, 0.1f, 0.1f, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Draws stage.
     */
    private void drawStage(float deltaTime) {
        // Acting the stage is what advances the countdown actions queued by startCountdown.
        stage.act(deltaTime);
        stage.draw();
    }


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
        // Only the stage is disposed here; the assets object passed in is not touched.
        stage.dispose();
    }


    /**
     * Each call queues another independent chain on the label, so calling it twice runs every step
     * twice.
     */
    public void startCountdown() {
        // Five 0.5 s steps grow the dots from one to five; settings.refresh() fires at 1 s and
        // preload() at 2 s.
        SequenceAction labelTweenSequence = new SequenceAction(
                Actions.delay(
                        0.5f,
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                label.setText(ButtonIds.loadingText + ".");
                                return true;
                            }
                        }
                ),
                Actions.delay(
                        0.5f,
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                label.setText(ButtonIds.loadingText + "..");
                                // The refresh goes through the FilterScreen singleton, not through
                                // a reference held by this screen.
                                FilterScreen.getInstance().settings.refresh();
                                return true;
                            }
                        }),
                Actions.delay(
                        0.5f, new Action() {
                            @Override
                            public boolean act(float delta) {
                                label.setText(ButtonIds.loadingText + "...");
                                return true;
                            }
                        }),
                Actions.delay(
                        0.5f, new Action() {
                            @Override
                            public boolean act(float delta) {
                                // preload is requested before the four-dot text is set, with both
                                // done in the same frame.
                                listener.preload();
                                label.setText(ButtonIds.loadingText + "....");
                                return true;
                            }
                        }),
                Actions.delay(
                        0.5f,
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                label.setText(ButtonIds.loadingText + ".....");
                                return true;
                            }
                        })

        );
        // repeat(1) runs the five steps once, and the action after it runs only when they have all
        // finished, about 2.5 s in.
        label.addAction(
                Actions.sequence(
                        Actions.repeat(
                                1,
                                labelTweenSequence
                        ),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                // Reload comes first, then the switch; both run inside stage.act
                                // during this screen's render.
                                haireyes.getMenuScreen().reloadAssets();
                                haireyes.showMenu();
                                return true;
                            }
                        }
                )
        );
    }

    @Override
    public void render(float delta) {
        // Clearing first, then acting and drawing, means each frame starts from the dark gray
        // background.
        clearScreen();
        drawStage(delta);
    }

    @Override
    public void resize(int width, int height) {
        // Hands the new window size to the viewport used by the stage.
        viewport.update(width, height);
    }


}
