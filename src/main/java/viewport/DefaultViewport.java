package viewport;

import sizing.ButtonTheme;

public class DefaultViewport extends ScalingViewport {

    public DefaultViewport(float w, float h) {
        // Every default viewport shares the scaling mode held in ButtonTheme.viewportMode.
        super(ButtonTheme.viewportMode, w, h);
    }
}
