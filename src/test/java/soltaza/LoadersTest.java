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
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import resolver.AssetResolver;

/** An atlas and its page texture loaded through the copied loaders on a real GL context (Xvfb). */
public class LoadersTest {

    @Test
    public void atlasAndItsPageLoadThroughTheCopiedLoaders() throws Throwable {
        AtomicReference<Object[]> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.disableAudio(true);
        config.setWindowedMode(64, 64);
        Thread thread = new Thread(() -> new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                try {
                    AssetManager manager = new AssetManager(new AssetResolver());
                    manager.setLoader(Texture.class, new TextureLoader(new AssetResolver()));
                    manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new AssetResolver()));
                    manager.load("loaders/test.atlas", TextureAtlas.class);
                    manager.finishLoading();
                    TextureAtlas.AtlasRegion dot = manager.get("loaders/test.atlas", TextureAtlas.class).findRegion("dot");
                    result.set(new Object[] {dot, dot.getTexture().getMinFilter(), dot.getTexture().getWidth()});
                    manager.dispose();
                } catch (Throwable t) {
                    failure.set(t);
                }
                Gdx.app.exit();
            }
        }, config));
        thread.setDaemon(true);
        thread.start();
        thread.join(20000);
        if (failure.get() != null) throw failure.get();
        assertNotNull("the app did not load", result.get());
        assertNotNull(result.get()[0]);
        assertEquals(Texture.TextureFilter.Linear, result.get()[1]);
        assertEquals(4, result.get()[2]);
    }
}
