/*
 * Each frame a persistent overlay view is acted, then the current sub-screen renders, then the
 * overlay draws on top. The constructor registers this screen with the shared FilterScreen
 * singleton before building the two sub-screens and the overlay, and it starts on the menu
 * sub-screen. showScreen swaps which sub-screen renders and which input processors the multiplexer
 * holds, and startIntro installs that multiplexer as the input processor. Settings calls such as
 * export, runWithOption and showWaitIcon are passed on to the overlay view.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;

import app.filter.FilterScreen;
import app.filter.ImageAssets;

import app.shaders.GameListener;
import app.shaders.Settings;

import app.ui.screen.HairEyesScreen;
import app.ui.screen.MenuScreen;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import editor.crop.HairScene;

import photo.smile.hair.eyes.Haireyes;

import render.RenderTarget;

/**
 * The game screen.
 */
public class MainScreen implements Screen, InputProcessor, Settings {

    private InputMultiplexer inputMux;

    private Haireyes haireyes;

    private ImageAssets assets;

    private GameListener listener;

    private RenderTarget resources;

    private HairScene hairScene;

    private HairEyesScreen view;

    private MenuScreen menuScreen;

    private ResizableScreen current;

    /**
     * Constructor, sets the {@link Haireyes} instance.
     *
     * @param haireyes the game instance.
     */
    public MainScreen(
            final Haireyes haireyes,
            final GameListener listener,
            final ImageAssets assets) {
        this.haireyes = haireyes;
        this.assets = assets;
        this.listener = listener;
        // The shared FilterScreen gets this screen, listener and assets before any sub-screen is
        // built.
        FilterScreen.getInstance().initialize(listener, haireyes, this, assets);
        this.menuScreen = new MenuScreen(this, resources, haireyes);
        this.hairScene = new HairScene(this, resources, haireyes);
        this.view = new HairEyesScreen(listener, haireyes);
        // menuScreen is current from the start, as after showScreen(1), though the input set
        // differs.
        current = menuScreen;
        setupInput();
    }

    private void setupInput() {
        // The initial input set is the overlay, then the menu's two processors. Unlike showScreen,
        // this screen itself is not added, so its touchDown runs only after showScreen has rebuilt
        // the set.
        inputMux = new InputMultiplexer();
        inputMux.addProcessor(view);
        inputMux.addProcessor(menuScreen.getMenu());
        inputMux.addProcessor(menuScreen.getHud());

    }

    /**
     * Clears the screen with some color.
     */
    private void clearScreen() {
        Gdx.gl20.glClearColor(0.1f, 0.1f, 0.1f, 1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    @Override
    public boolean touchCancelled(
            int screenX,
            int screenY,
            int pointer,
            int button) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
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

    public MenuScreen getMenuScreen() {
        return menuScreen;
    }

    @Override
    public void show() {

    }

    public HairScene getHairScene() {
        return hairScene;
    }

    /**
     * 1 selects the eye editor (menuScreen), 2 the hair editor (hairScene); any other value changes
     * nothing.
     */
    public void showScreen(int screen) {
        if (screen == 1) {
            // Clearing first stops the other mode's processors from still receiving input. Order
            // matters, because the multiplexer stops at the first processor that returns true.
            inputMux.getProcessors().clear();
            inputMux.addProcessor(this);
            inputMux.addProcessor(view);
            inputMux.addProcessor(menuScreen.getMenu());
            inputMux.addProcessor(menuScreen.getHud());
            current = menuScreen;
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        } else if (screen == 2) {
            inputMux.getProcessors().clear();
            inputMux.addProcessor(this);
            inputMux.addProcessor(view);
            // The hair scene's stage and editor take the place of the menu's two processors.
            inputMux.addProcessor(hairScene.getStage());
            inputMux.addProcessor(hairScene.getEditor());
            current = hairScene;
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
        }
    }

    @Override
    public void dispose() {
        if (resources != null) {
            resources.release();
        }
        view.dispose();
        // Shader disposal goes through the shared FilterScreen, which this screen initialized in
        // its constructor.
        FilterScreen.getInstance().disposeShaders();
    }

    @Override
    public void resize(int width, int height) {
        // Both sub-screens hear of the new size, so the one shown later is laid out for it too.
        menuScreen.onResize(width, height);
        hairScene.onResize(width, height);
        view.resize(width, height);
    }

    public void startIntro() {
        // The one-second delay advances only as view.act is called from render. Input is installed
        // right away, before the listener is told it is ready.
        view.addAction(
                Actions.sequence(
                        Actions.delay(1),
                        new Action() {
                            @Override
                            public boolean act(float dt) {
                                listener.setReady(true);
                                return true;
                            }
                        }
                )
        );
        Gdx.input.setInputProcessor(inputMux);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Logs the Java and native heap sizes on every touch, then tells the listener. Returning
        // false lets the touch go on to the view and menus behind this screen in the multiplexer.
        Gdx.app.log("java", "" + Gdx.app.getJavaHeap());
        Gdx.app.log("native", "" + Gdx.app.getNativeHeap());
        listener.onScreenTouched();
        return false;
    }

    @Override
    public void setMenuVisible(final boolean show) {
        view.slidePanels(show);
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        // Returning true consumes mouse moves here, so once showScreen has put this screen first
        // in the multiplexer, the view and menus never see them.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    /**
     * Called every frame.
     */
    @Override
    public void render(float delta) {
        // view.act runs before the sub-screen renders and view.draw runs after it, so the overlay
        // is drawn over whichever sub-screen is current.
        clearScreen();
        view.act();
        current.render(delta);
        view.draw();
    }

    @Override
    public void export(final boolean exit, final boolean reject) {
        view.runAndExit(exit, reject);
    }

    @Override
    public void runWithOption(final int option) {
        view.runWithOption(option);
    }

    @Override
    public void refresh() {
        // Works through the FilterScreen singleton's own hairScene and listener, not through this
        // screen's fields.
        FilterScreen.getInstance().hairScene.reset();
        FilterScreen.getInstance().listener.hide();
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public void showWaitIcon(final boolean show) {
        view.showWaitIcon(show);
    }
}
