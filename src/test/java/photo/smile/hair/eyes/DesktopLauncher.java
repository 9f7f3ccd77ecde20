/*
 * Hosts the game in a fixed 480 x 800 LWJGL3 window. main builds the host, gives it a Haireyes
 * bound to it, and only then starts the application. Host and game refer to each other: game calls
 * arrive here, and pickImage calls back into game on a later frame, so game must be set before any
 * request comes in. Camera, permission and ad queries answer with fixed values, and export files
 * are numbered by a counter that lasts as long as the host.
 */
package photo.smile.hair.eyes;

import java.io.File;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;

import app.shaders.GameListener;

/**
 * Runs the game on the desktop and does the host's part of GameListener: a photo request loads the
 * file named on the command line, toasts and dialog ids are printed, an exported region is written
 * to a PNG under target/export, and Escape is the back key. Everything else the Android host does
 * (ads, permissions) is a line on stdout.
 */
public class DesktopLauncher implements GameListener {

    /**
     * Path of the command-line photo, or null when no argument names an existing file.
     */
    final String photo;
    /**
     * Set by main after construction; pickImage's posted runnable dereferences it.
     */
    Haireyes game;
    /**
     * Pre-incremented before use, so the first export is region-1.png.
     */
    int exports;

    public DesktopLauncher(String photo) {
        this.photo = photo;
    }

    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("haireyes-desktop");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        config.useVsync(false);
        config.setForegroundFPS(60);
        config.disableAudio(true);
        return config;
    }

    public static void main(String[] args) {
        // The photo is optional; without one (or with Maven's unset ${photo}) a photo request shows a toast.
        DesktopLauncher host = new DesktopLauncher(args.length > 0 && new File(args[0]).isFile() ? args[0] : null);
        // The game receives the host before the application starts, so its first calls already
        // find a listener.
        host.game = new Haireyes(host);
        new Lwjgl3Application(host.game, config()) {
            // The phone's back key: Escape reaches the game as Input.Keys.BACK.
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    @Override
                    public int getGdxKeyCode(int lwjglKeyCode) {
                        // Only ESCAPE is remapped; every other key code passes through unchanged.
                        int keycode = super.getGdxKeyCode(lwjglKeyCode);
                        return keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode;
                    }
                };
            }
        };
    }

    void say(String what) {
        System.out.println("[host] " + what);
    }

    @Override
    public void pickImage(int source, int mode) {
        say("pickImage source=" + source + " mode=" + mode);
        if (photo == null) {
            // Without a photo the request ends in a toast, and the game receives no texture.
            showToast("No photo given on the command line");
            return;
        }
        // As on Android, the picked photo reaches the game on a later frame.
        Gdx.app.postRunnable(() -> game.setTexture(new Texture(Gdx.files.absolute(new File(photo).getAbsolutePath())), mode));
    }

    @Override
    public void drawDesign(int x, int y, int w, int h, boolean flipX, boolean flipY) {
        // Reads the region from the bound framebuffer as stored; flipX and flipY are only printed.
        Pixmap pixmap = Pixmap.createFromFrameBuffer(x, y, w, h);
        File file = new File("target/export/region-" + (++exports) + ".png");
        // mkdirs creates target/export on the first export.
        file.getParentFile().mkdirs();
        PixmapIO.writePNG(Gdx.files.absolute(file.getAbsolutePath()), pixmap);
        // A Pixmap holds native memory, so it is disposed once it has been written.
        pixmap.dispose();
        say("exported " + file.getPath() + " " + w + "x" + h + " " + flipX + " " + flipY);
    }

    @Override
    public void drawDesignAlt(int x, int y, int w, int h, boolean flipX, boolean flipY) {
        say("drawDesignAlt " + w + "x" + h);
    }

    @Override
    public void showToast(String message) {
        say("toast: " + message);
    }

    @Override
    public void openStep(int dialogId) {
        say("dialog " + dialogId);
    }

    @Override
    public void exitApp() {
        say("exitApp");
        // Gdx.app.exit asks the application loop to stop, ending the window.
        Gdx.app.exit();
    }

    @Override
    public boolean checkPermission(int cameraNum) {
        // Permission and camera checks always succeed here.
        return true;
    }

    @Override
    public boolean isCameraAvailable() {
        return true;
    }

    @Override
    public int getBannerHeight() {
        return 0;
    }

    @Override
    public int getPendingAction() {
        return 0;
    }

    @Override
    public int getSdkVersion() {
        return 0;
    }

    @Override
    public int getImageSizeLimit() {
        return 2047;
    }

    @Override
    public boolean isImageReady() {
        // Together with getPendingAction returning 0, this means no photo ever waits; photos only
        // arrive through pickImage's runnable.
        return false;
    }

    @Override
    public boolean isAdsAllowed() {
        return false;
    }

    @Override
    public String getPicturesDirectory() {
        // The same folder as the PNG exports, given as an absolute path.
        return new File("target/export").getAbsolutePath();
    }

    @Override
    public void setReady(boolean ready) {
        say("setReady " + ready);
    }

    @Override
    public void preload() {
        say("preload");
    }

    @Override
    public void showPromoDialog() {
        say("promo dialog");
    }

    @Override
    public void setBannerVisible(boolean visible) {
        say("banner " + visible);
    }

    @Override
    public boolean requestTopNativeAd(boolean show) {
        say("top native ad " + show);
        // Ad requests only print, and the false result reports that nothing was shown.
        return false;
    }

    @Override
    public boolean requestBottomNativeAd(boolean show) {
        say("bottom native ad " + show);
        return false;
    }

    @Override
    public boolean showInterstitialAd() {
        say("interstitial");
        return false;
    }

    @Override
    public void onRateClicked(boolean rate) {
        say("rate " + rate);
    }

    @Override
    public void onMenuShown() {
        say("menu shown");
    }

    /**
     * Touches need nothing from the host and, unlike the other calls, print nothing.
     */
    @Override
    public void onScreenTouched() {
    }
}
