package viewport;

import com.badlogic.gdx.utils.Scaling;

public class DefaultViewport extends com.badlogic.gdx.utils.viewport.ScalingViewport {

    public DefaultViewport(float w, float h) {
        // Every default viewport shares the one scaling mode, Scaling.fit.
        super(Scaling.fit, w, h);
    }
}
