package photo.smile.hair.eyes;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

/** Starts AndroidLauncher under Robolectric before each test and ends it after. */
@Config(shadows = ShadowAndroidGraphics.class)
public abstract class LauncherTestBase {
    protected ActivityController<AndroidLauncher> controller;
    protected AndroidLauncher launcher;

    @Before
    public void start() throws ReflectiveOperationException {
        // FileProvider keeps its roots in a static map, but each Robolectric test has its own cache dir.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }
}
