/*
 * Keeps one AssetManager per asset group (UI, background and eleven eye groups), together with the
 * file paths each group uses. Each load method fills its path array with numbered file names and
 * queues every texture. Nothing is resident until the caller drives the matching manager, for
 * example by calling the group's finish method, which blocks until that group's queue is done.
 * loadAll sets error listeners on the UI and background managers, queues the UI, background and
 * eye A groups, and registers the UI manager with Texture. A reset clears a single group's
 * manager.
 */
package app.filter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;

public class ImageAssets {
     
    /**
     * Separate managers let each group be finished or cleared on its own without touching textures
     * that belong to other groups.
     */
    public AssetManager uiLoader = new AssetManager();
    public AssetManager backgroundLoader = new AssetManager();
    public AssetManager eyeALoader = new AssetManager();
    public AssetManager eyeBLoader = new AssetManager();
    public AssetManager eyeCLoader = new AssetManager();
    public AssetManager eyeDLoader = new AssetManager();
    public AssetManager eyeELoader = new AssetManager();
    public AssetManager eyeFLoader = new AssetManager();
    public AssetManager eyeGLoader = new AssetManager();
    public AssetManager eyeHLoader = new AssetManager();
    public AssetManager eyeJLoader = new AssetManager();
    public AssetManager eyeILoader = new AssetManager();
    public AssetManager eyeKLoader = new AssetManager();

    public String skinPath = "skin/uiskin.json";
    public String backgroundPath = "blue.jpg";
    public String tocPath = "toc.jpg";
    public String atlasPath = "uiicon/pack1.atlas";
    public String packPath = "uiicon/pack2.pack";
    public String placeholderPath = "noneimage.png";

    /**
     * Each array's length fixes how many files its group queues. For example, 40 entries give
     * a/eye_a(1).png through a/eye_a(40).png. The entries stay null until the group's load method
     * runs.
     */
    public String[] eyeAPaths = new String[40];
    public String[] eyeBPaths = new String[39];
    public String[] eyeCPaths = new String[40];
    public String[] eyeDPaths = new String[39];
    public String[] eyeEPaths = new String[27];
    public String[] eyeFPaths = new String[30];
    /**
     * With length zero, loadEyeGTextures queues nothing and finishEyeG has nothing to wait for.
     */
    public String[] eyeGPaths = new String[0];
    public String[] eyeHPaths = new String[30];
    public String[] eyeJPaths = new String[40];
    public String[] eyeIPaths = new String[33];
    public String[] eyeKPaths = new String[25];

    public ImageAssets() {

    }
    /**
     * finishLoading blocks the calling thread until every asset queued on this manager has loaded.
     */
    public void finishEyeH() {
        eyeHLoader.finishLoading();
    }
    public void finishEyeJ() {
        eyeJLoader.finishLoading();
    }

    public void loadAll() {
        // In libGDX, a manager with a listener reports load errors to it instead of throwing.
        // These empty listeners therefore let UI and background failures pass silently, while the
        // eye managers, which have no listener, throw on a failed asset.
        uiLoader.setErrorListener(new AssetErrorListener() {
            @Override
            public void error(AssetDescriptor e,Throwable ex) {
               }

        });
        backgroundLoader.setErrorListener(new AssetErrorListener() {
            @Override
            public void error(AssetDescriptor e,Throwable ex) {
            }

        });

        loadUiTextures();
        loadBackgroundTextures();
        loadEyeATextures();
        // Only the UI manager is registered with Texture, so it is the only manager libGDX uses to
        // reload its textures after the graphics context is lost.
        Texture.setAssetManager(uiLoader);
    }

    public AssetManager getEyeALoader() {
        return eyeALoader;
    }

    public AssetManager getBackgroundLoader() {
        return backgroundLoader;
    }
    public AssetManager getUiLoader() {
            return uiLoader;
    }

    public void loadUiTextures(){
        // load only adds the asset to the queue. The asset is not loaded until this manager is
        // updated or finished.
        uiLoader.load(tocPath,Texture.class);
        uiLoader.load(placeholderPath,Texture.class);
        uiLoader.load(skinPath,Skin.class);

        uiLoader.load(atlasPath,TextureAtlas.class);

    }
    public void loadEyeATextures() {
        for (int i=0;i<eyeAPaths.length;i++) {
            // Numbering starts at 1 through i + 1, so index 0 maps to "a/eye_a(1).png".
            eyeAPaths[i] = "a/eye_a(" + String.valueOf(i + 1) + ").png";
            eyeALoader.load(eyeAPaths[i], Texture.class);
        }
    }
    public void loadEyeITextures() {
        for (int i=0;i<eyeIPaths.length;i++) {
            eyeIPaths[i] = "i/eye_i(" + String.valueOf(i + 1) + ").png";
            eyeILoader.load(eyeIPaths[i], Texture.class);
        }
    }
    public void loadEyeKTextures() {
        for (int i=0;i<eyeKPaths.length;i++) {
            eyeKPaths[i] = "k/eye_k(" + String.valueOf(i + 1) + ").png";
            eyeKLoader.load(eyeKPaths[i], Texture.class);
        }
    }
    public void loadEyeBTextures(String ignorePath) {
        for (int i=0;i<eyeBPaths.length;i++) {
            eyeBPaths[i] = "b/eye_b(" + String.valueOf(i + 1) + ").png";
            // The skipped name is still stored in the array but not queued. For example,
            // ignorePath "b/eye_b(3).png" leaves 38 of 39 files queued. A null ignorePath never
            // matches, so all 39 are queued.
            if (!eyeBPaths[i].equals(ignorePath))
            eyeBLoader.load(eyeBPaths[i], Texture.class);
        }
    }
    public void loadEyeCTextures() {
        for (int i=0;i<eyeCPaths.length;i++) {
            eyeCPaths[i] = "c/eye_c(" + String.valueOf(i + 1) + ").png";
            eyeCLoader.load(eyeCPaths[i], Texture.class);
        }
    }
    public void loadEyeDTextures() {
        for (int i=0;i<eyeDPaths.length;i++) {
            eyeDPaths[i] = "d/eye_d(" + String.valueOf(i + 1) + ").png";
            eyeDLoader.load(eyeDPaths[i], Texture.class);
        }
    }
    public void loadEyeETextures() {
        for (int i=0;i<eyeEPaths.length;i++) {
            // Group E names have no parentheses, so index 0 maps to "e/eye_e1.png". Group J
            // follows the same pattern.
            eyeEPaths[i] = "e/eye_e" + String.valueOf(i + 1) + ".png";
            eyeELoader.load(eyeEPaths[i], Texture.class);
        }
    }
    public void loadEyeFTextures() {
        for (int i=0;i<eyeFPaths.length;i++) {
            eyeFPaths[i] = "f/eye_f(" + String.valueOf(i + 1) + ").png";
            eyeFLoader.load(eyeFPaths[i], Texture.class);
        }
    }
    public void loadEyeGTextures() {
        for (int i=0;i<eyeGPaths.length;i++) {
            eyeGPaths[i] = "g/eye_g(" + String.valueOf(i + 1) + ").png";
            eyeGLoader.load(eyeGPaths[i], Texture.class);
        }
    }
    public void loadEyeHTextures() {
        for (int i=0;i<eyeHPaths.length;i++) {
            eyeHPaths[i] = "h/eye_h(" + String.valueOf(i + 1) + ").png";
            eyeHLoader.load(eyeHPaths[i], Texture.class);
        }
    }
    public void loadEyeJTextures() {
        for (int i=0;i<eyeJPaths.length;i++) {
            eyeJPaths[i] = "j/eye_j" + String.valueOf(i + 1) + ".png";
            eyeJLoader.load(eyeJPaths[i], Texture.class);
        }
    }

    /**
     * The background manager loads a TextureAtlas from a .pack file, while the UI manager loads
     * its atlas from a .atlas file.
     */
    public void loadBackgroundTextures(){
        backgroundLoader.load(backgroundPath,Texture.class);

        backgroundLoader.load(packPath,TextureAtlas.class);
    }
    public void finishEyeA() {
        eyeALoader.finishLoading();
    }
    public void finishEyeI() {
        eyeILoader.finishLoading();
    }
    public void finishEyeK() {
        eyeKLoader.finishLoading();
    }
    public void finishEyeB() {
        eyeBLoader.finishLoading();
    }
    public void finishEyeC() {
        eyeCLoader.finishLoading();
    }
    public void finishEyeD() {
        eyeDLoader.finishLoading();
    }
    public void finishEyeE() {
        eyeELoader.finishLoading();
    }
    public void finishEyeF() {
        eyeFLoader.finishLoading();
    }
public void finishEyeG() {
    eyeGLoader.finishLoading();
}

    /**
     * Each reset unloads its group, so the group's next load method queues and loads it again.
     */
    public void resetEyeA() {
        // clear unloads and disposes every asset of this group and empties its queue. Textures
        // fetched from this manager earlier must not be drawn afterwards.
        eyeALoader.clear();
    }
    public void resetEyeB() {
        eyeBLoader.clear();
    }
    public void resetEyeC() {
        eyeCLoader.clear();
    }
    public void resetEyeD() {
        eyeDLoader.clear();
    }
    public void resetEyeE() {
        eyeELoader.clear();
    }
    public void resetEyeF() {
        eyeFLoader.clear();
    }
    public void resetEyeG() {
        eyeGLoader.clear();
    }
    public void resetEyeH() {
        eyeHLoader.clear();
    }
    public void resetEyeI() {
        eyeILoader.clear();
    }
    public void resetEyeJ() {
        eyeJLoader.clear();
    }
    public void resetEyeK() {
        eyeKLoader.clear();
    }

}
