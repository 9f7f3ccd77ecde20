/*
 * Viewport that scales the world size into the window with a libGDX Scaling and centers the scaled
 * rectangle in the window.
 */
package viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.utils.Scaling;

public class ScalingViewport extends Viewport {
    private Scaling scaling;

    public ScalingViewport(Scaling s, float w, float h) {
        this(s, w, h, new OrthographicCamera());
    }

    public ScalingViewport(Scaling s, float w, float h, Camera c) {
        scaling = s;
        setWorldSize(w, h);
        setCamera(c);
    }

    @Override
    public void resize(int w, int h, boolean center) {
        // Fits the world size into the window using its Scaling.
        Vector2 scaled = scaling.apply(getWorldWidth(), getWorldHeight(), w, h);
        int vw = Math.round(scaled.x);
        int vh = Math.round(scaled.y);
        // For a 480x800 world in a 1080x1920 window, fit scales by min(2.25, 2.4) to 1080x1800,
        // giving screen bounds (0, 60, 1080, 1800).
        setScreenBounds((w - vw) / 2, (h - vh) / 2, vw, vh);
        apply(center);
    }
}
