// Stand-in for the shrunk libGDX Dialog.
package com.badlogic.gdx.scenes.scene2d.ui;

public class b_2 extends Dialog {
    public b_2(String title, Skin skin) {
        super(title, skin);
    }

    public void G(boolean movable) {
        setMovable(movable);
    }

    public Dialog I(Button button, Object object) {
        return button(button, object);
    }

    public Dialog T(String text) {
        return text(text);
    }

    protected void P(Object object) {
        super.result(object);
    }

    @Override
    protected void result(Object object) {
        P(object);
    }
}
