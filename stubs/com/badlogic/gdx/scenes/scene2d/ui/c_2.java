// Stand-in for the shrunk libGDX Image.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;

public class c_2 extends Image {
    public c_2(Drawable drawable) {
        super(drawable);
    }

    public c_2(TextureRegion region) {
        super(region);
    }

    public c_2(Texture texture) {
        super(texture);
    }

    public void d(Scaling scaling) {
        setScaling(scaling);
    }

    public void b(int align) {
        setAlign(align);
    }
}
