package photo.smile.hair.eyes;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: the GL 2.0 probe answers yes, so the game fragment can build its view, and
 * no GL extension is there.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }

    @Implementation
    public boolean supportsExtension(String extension) {
        return false;
    }
}
