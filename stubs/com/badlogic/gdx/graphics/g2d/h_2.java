// Stand-in for com.badlogic.gdx.graphics.g2d.TextureAtlas (shrunk name h_2).
package com.badlogic.gdx.graphics.g2d;

public class h_2 extends TextureAtlas {
    public h_2(TextureAtlasData data) {
        super(data);
    }

    public AtlasRegion l(String name) {
        return findRegion(name);
    }
}
