// Stand-in for com.badlogic.gdx.graphics.g2d.TextureRegion (shrunk name f_2).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class f_2 extends TextureRegion {
    public f_2() {
        super();
    }

    public f_2(Texture texture) {
        super(texture);
    }

    public f_2(TextureRegion region) {
        super(region);
    }

    public Texture f() {
        return getTexture();
    }

    public void B(TextureRegion region) {
        setRegion(region);
    }

    public void n(TextureRegion region) {
        setRegion(region);
    }

    public void m(Texture texture) {
        setRegion(texture);
    }

    public void p(Texture texture) {
        setTexture(texture);
    }

    public void o(TextureRegion region, int x, int y, int width, int height) {
        setRegion(region, x, y, width, height);
    }

    public void a(boolean x, boolean y) {
        flip(x, y);
    }

    public int x() {
        return getRegionWidth();
    }

    public int s() {
        return getRegionHeight();
    }
}
