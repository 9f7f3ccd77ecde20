/*
 * Exercises the copied asset loaders and ScalingViewport on a real GL context. onGl starts an
 * LWJGL3 application on its own thread and runs the given work inside create. It keeps the work's
 * result or throwable and then exits the app. The test thread waits up to 20 seconds, then
 * rethrows any failure or returns the result.
 */
package soltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import resolver.AssetResolver;
import viewport.ScalingViewport;

/** The copied libGDX loaders and viewport, run on a real GL context (Xvfb). */
public class GdxCopiesTest {

    private static <T> T onGl(Callable<T> work) throws Throwable {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.disableAudio(true);
        config.setWindowedMode(108, 192);
        // The Lwjgl3Application constructor runs the main loop and returns only after exit, so it
        // needs a thread of its own.
        Thread thread = new Thread(() -> new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                try {
                    result.set(work.call());
                } catch (Throwable t) {
                    failure.set(t);
                }
                // Exits whether the work failed or not, so the loop ends and join can return.
                Gdx.app.exit();
            }
        }, config));
        // A daemon thread, so a context that never exits does not keep the JVM alive after the
        // join times out.
        thread.setDaemon(true);
        thread.start();
        thread.join(20000);
        if (failure.get() != null) throw failure.get();
        // A null here means create never ran or the join timed out, so work must return a non-null
        // value.
        assertNotNull("the app did not run", result.get());
        return result.get();
    }

    @Test
    public void atlasAndItsPageLoadThroughTheCopiedLoaders() throws Throwable {
        Object[] loaded = onGl(() -> {
            AssetManager manager = new AssetManager(new AssetResolver());
            manager.setLoader(Texture.class, new TextureLoader(new AssetResolver()));
            manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new AssetResolver()));
            manager.load("loaders/test.atlas", TextureAtlas.class);
            manager.finishLoading();
            TextureAtlas.AtlasRegion dot = manager.get("loaders/test.atlas", TextureAtlas.class).findRegion("dot");
            // Read before dispose, which unloads the atlas and its page texture.
            Object[] found = {dot, dot.getTexture().getMinFilter(), dot.getTexture().getWidth()};
            manager.dispose();
            return found;
        });
        assertNotNull(loaded[0]);
        assertEquals(Texture.TextureFilter.Linear, loaded[1]);
        assertEquals(4, loaded[2]);
    }

    @Test
    public void scalingViewportFitsTheWorldCentredInTheWindow() throws Throwable {
        Scaling fit = new Scaling() {
            @Override
            public Vector2 apply(float sourceWidth, float sourceHeight, float targetWidth, float targetHeight) {
                return Scaling.fit.apply(sourceWidth, sourceHeight, targetWidth, targetHeight);
            }
        };
        int[] bounds = onGl(() -> {
            ScalingViewport viewport = new ScalingViewport(fit, 480, 800);
            // Fit maps 480 x 800 into 108 x 192 at scale min(0.225, 0.24) = 0.225. That gives 108
            // x 180, centred with 6 pixels above and below, hence x 0 and y 6.
            viewport.resize(108, 192, true);
            // The window's centre. Screen y runs down, so 96 flips to 192 - 96 = 96; minus y 6
            // that is 90, and 90/180 of 800 is 400. For x, 54/108 of 480 is 240.
            Vector2 world = viewport.toWorldCoordinates(new Vector2(54, 96));
            return new int[] {viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(),
                    viewport.getScreenHeight(), Math.round(world.x), Math.round(world.y)};
        });
        assertEquals(0, bounds[0]);
        assertEquals(6, bounds[1]);
        assertEquals(108, bounds[2]);
        assertEquals(180, bounds[3]);
        assertEquals(240, bounds[4]);
        assertEquals(400, bounds[5]);
    }
}
