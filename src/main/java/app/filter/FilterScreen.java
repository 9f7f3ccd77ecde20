package app.filter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import app.shaders.GameListener;
import app.shaders.Layout;
import app.shaders.Settings;
import app.ui.screen.MenuListener;
import editor.crop.HairScene;
import photo.smile.hair.eyes.Haireyes;
import render.RenderTarget;
import render.RenderTargetPair;

/**
 * What the screens share: the game, its host, the asset catalogue, the editors, the photo and the
 * effect shaders. Each xxxShader is built from assets/shaders/sprite.vert and xxxShader.frag.
 */
public class FilterScreen {

    private static FilterScreen instance;

    public GameListener gameListener;
    public Haireyes hairEyes;
    public Settings settings;
    public ImageAssets loader;
    /** The hair editor. */
    public HairScene hairScene;
    /** The eye editor. */
    public MenuListener listener;

    /** The photo being edited; maskRegion shows the same photo inside the eye outline. */
    public TextureRegion region = new TextureRegion();
    public TextureRegion maskRegion = new TextureRegion();

    public RenderTarget target;

    public ShaderProgram adjustShader, binaryShader, blurShader, checkerShader, contrastShader,
            desaturateShader, embossShader2, gammaShader2, grayscaleShader2, hueShader, hueShiftShader,
            invertShader2, ninthEffectShader, posterizeShader, sepiaAmberShader, sepiaGoldShader,
            sepiaMagentaShader, sepiaShader2, sepiaTintShader, sketchShader, softVignetteShader,
            thresholdShader2, tintBlueShader, tintCyanShader, tintGreenShader, tintMagentaShader,
            tintRedShader, tintShader, tintYellowShader;

    public static FilterScreen getInstance() {
        if (instance == null) {
            instance = new FilterScreen();
        }
        return instance;
    }

    public void initialize(GameListener gameListener, Haireyes hairEyes, Settings settings, ImageAssets loader) {
        this.gameListener = gameListener;
        this.hairEyes = hairEyes;
        this.settings = settings;
        this.loader = loader;
        ShaderProgram.pedantic = false;
        try {
            for (java.lang.reflect.Field field : FilterScreen.class.getFields()) {
                if (field.getType() == ShaderProgram.class) {
                    field.set(this, loadShader(field.getName()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The editors size themselves from the photo, so a default one is there before they are built.
        loadTexture();
        Layout.defaultTextureLoaded = true;
    }

    private ShaderProgram loadShader(String name) {
        ShaderProgram shader = new ShaderProgram(Gdx.files.internal("shaders/sprite.vert"), Gdx.files.internal("shaders/" + name + ".frag"));
        if (!shader.isCompiled()) {
            Gdx.app.error("shaders", name + ": " + shader.getLog());
        }
        return shader;
    }

    public void disposeShaders() {
        try {
            for (java.lang.reflect.Field field : FilterScreen.class.getFields()) {
                if (field.getType() == ShaderProgram.class && field.get(this) != null) {
                    ((ShaderProgram) field.get(this)).dispose();
                    field.set(this, null);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void setTexture(Texture texture) {
        region.setRegion(texture);
        maskRegion.setRegion(texture);
    }

    /** Loads the default photo. */
    public void loadTexture() {
        setTexture(new Texture(loader.tocPath));
    }

    /** Frees the current photo. */
    public void disposeTexture() {
        if (region.getTexture() != null) {
            region.getTexture().dispose();
        }
    }

    /** PaintCanvas' pair of blur buffers; the previous pair is freed when a new one comes. */
    public RenderTargetPair blurBuffers;

    public void setBlurBuffers(RenderTargetPair buffers) {
        if (blurBuffers != null && blurBuffers != buffers) {
            blurBuffers.dispose();
        }
        blurBuffers = buffers;
    }

    public void setTarget(RenderTarget target) {
        this.target = target;
    }
}
