package photo.smile.hair.eyes;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import app.filter.ImageAssets;
import app.shaders.GameListener;
import app.shaders.Layout;

import screens.LoadingScreen;
import screens.MainScreen;
import screens.MenuScreen;
import screens.SplashScreen;

/**
 * The game: splash, then loading, then the start menu, then the editor once a photo arrives through
 * {@link #setTexture(Texture, int)}.
 */
public class Haireyes extends Game {

    /** Editor steps; TOC_* are the hair editor's. */
    public enum Ty {
        A, AB, B, C1, C2, CBA1, CBA2, E, F, FINAL, THOAI1, THOAI2, THOAIS, THOAICHON3,
        TOC_A, TOC_DRAW, TOC_LAYMAUVE, TOC_SHADERFINAL
    }

    private final GameListener listener;

    /** Null until the menu shows, so the host holds a picked photo back until then. */
    private Ty type;

    private ImageAssets assets;

    private MenuScreen menu;

    private MainScreen home;

    public Haireyes(GameListener listener) {
        this.listener = listener;
    }

    @Override
    public void create() {
        Layout.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), listener.getBannerHeight());
        assets = new ImageAssets();
        setScreen(new SplashScreen() {
            @Override
            public void onIntroDone() {
                // The menu and the editor read the skin and the atlases in their constructors, and
                // the editor must exist before the loading screen's 1 s step.
                assets.loadAll();
                assets.uiLoader.finishLoading();
                assets.getBackgroundLoader().finishLoading();
                assets.finishEyeA();
                menu = new MenuScreen(Haireyes.this, listener, assets);
                home = new MainScreen(Haireyes.this, listener, assets);
                LoadingScreen loading = new LoadingScreen(Haireyes.this, listener, assets);
                setScreen(loading);
                loading.startCountdown();
                // Game.setScreen only hides the splash; its dispose frees it some frames later.
                dispose();
            }
        });
    }

    @Override
    public void resize(int width, int height) {
        Layout.resize(width, height, listener.getBannerHeight());
        super.resize(width, height);
    }

    public void showMenu() {
        type = Ty.A;
        if (getScreen() == home) {
            // Back from the editor: the menu's images were unloaded when the photo came.
            menu.reloadAssets();
            setScreen(menu);
            menu.fadeIn();
        } else {
            setScreen(menu);
            menu.showScreen(Layout.mode);
        }
    }

    /**
     * Called by the host with the picked photo; mode is Layout.mode, 1 eyes, 2 hair.
     */
    public void setTexture(Texture texture, int mode) {
        menu.unloadAssets();
        setScreen(home);
        home.showScreen(mode);
        if (mode == 1) {
            home.getMenuScreen().onTextureLoaded(texture, false);
        } else {
            home.getHairScene().onTextureLoaded(texture);
        }
        home.startIntro();
    }

    public MenuScreen getMenuScreen() {
        return menu;
    }

    public MainScreen getHome() {
        return home;
    }

    public GameListener getListener() {
        return listener;
    }

    public void exitApp() {
        listener.exitApp();
    }

    public Ty getType() {
        return type;
    }

    public void setType(Ty type) {
        this.type = type;
    }

    public Ty getState() {
        return type;
    }

    public void setState(Ty state) {
        type = state;
    }

    public Ty getMode() {
        return type;
    }
}
