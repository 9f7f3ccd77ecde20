// Stand-in for com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable (shrunk name d2.l_2).
package d2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class l_2 extends utils.DrawableWrapper {
    public l_2(TextureRegion region) {
        super(region);
    }
}
