package viewport;

import com.badlogic.gdx.utils.Scaling;

public class DefaultViewport extends com.badlogic.gdx.utils.viewport.ScalingViewport {

    public DefaultViewport(float w, float h) {
        // Every default viewport shares the one scaling mode, Scaling.fit.
        super(Scaling.fit, w, h);
    }

    /** Re-applies the current bounds without recentring the camera. */
    public void refresh() {
        apply(false);
    }

    public void a() {
        apply();
    }

    public void n(float worldWidth, float worldHeight) {
        setWorldSize(worldWidth, worldHeight);
    }

    public void p(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight);
    }

    public int g() {
        return getScreenX();
    }

    public int h() {
        return getScreenY();
    }

    public int f() {
        return getScreenWidth();
    }

    public int e() {
        return getScreenHeight();
    }
}
