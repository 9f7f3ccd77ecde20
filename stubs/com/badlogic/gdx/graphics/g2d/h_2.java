// Stand-in for com.badlogic.gdx.graphics.g2d.TextureAtlas (shrunk name h_2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class h_2 extends TextureAtlas {
    public h_2() {
        super();
    }

    public h_2(FileHandle packFile) {
        super(packFile);
    }

    public h_2(TextureAtlasData data) {
        super(data);
    }

    public AtlasRegion l(String name) {
        return findRegion(name);
    }
}
