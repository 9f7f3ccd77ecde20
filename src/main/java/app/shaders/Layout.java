package app.shaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

/**
 * Sizes and flags shared by the screens. The world is 800 high; its width follows the screen aspect
 * and is set by {@link #resize(int, int, int)} before any screen lays out.
 */
public class Layout {

    public static int width = 480;
    public static float worldWidth = 480;
    public static float panelWidth = 480;
    public static float PANEL_WIDTH = 480;
    public static float scale = 480;
    /** The larger side of the screen in pixels. */
    public static int screenSize = 800;

    public static float rowHeight = 40;
    public static float unit = 40;
    public static float padding = 4;
    public static float margin = 20;
    public static float BUTTON_SPACING = 10;
    public static float lineHeight = 30;
    public static float scaleUnit = 1;
    public static float edgeMargin = 10;
    public static float scrollStep = 50;
    public static final int curveVerticesSize = 204;

    /**
     * Height of the banner strip at the bottom, in world units; bottomOffset, baseY, topMargin,
     * panelX and the bar heights equal it, the other offsets are extra gaps.
     */
    public static float bottomPanelHeight = 0;
    public static float bottomOffset = 0;
    public static float bottomMargin = 0;
    public static float baseY = 0;
    public static float topMargin = 0;
    public static float topOffset = 0;
    public static float offsetY = 0;
    public static float screenHeight = 0;
    public static float barHeight = 0;
    public static float topBarHeight = 0;
    public static float topHeight = 0;
    public static float panelX = 0;

    public static float slideDuration = 0.4f;
    public static float SLIDE_DURATION = 0.4f;
    public static float animDuration = 0.4f;
    public static float animationDuration = 0.4f;

    /** 1 eyes, 2 hair. */
    public static int mode = 1;
    public static int zoomLevel = 1;
    public static boolean requiresPermission = true;
    public static boolean busy;
    public static boolean loaded = true;
    public static boolean locked;
    public static boolean dragLocked;
    public static boolean firstOption = true;
    public static boolean glowEnabled = true;
    public static boolean introEnabled = true;
    public static boolean customTexture;
    public static boolean defaultTextureLoaded;
    public static boolean twoEyeMode = true;
    public static boolean useEyes = true;
    public static boolean isAE;

    /**
     * Sets the world width from the screen size, and the bottom offsets from the banner height
     * (pixels), both in world units.
     */
    public static void resize(int w, int h, int bannerHeight) {
        width = Math.round(800f * w / h);
        worldWidth = panelWidth = PANEL_WIDTH = scale = width;
        screenSize = Math.max(w, h);
        bottomPanelHeight = bottomOffset = baseY = topMargin = panelX = 800f * bannerHeight / h;
        barHeight = topBarHeight = topHeight = bottomPanelHeight;
    }

    public static void savePixmap(FileHandle file, Pixmap pixmap) {
        PixmapIO.writeCIM(file, pixmap);
    }
}
