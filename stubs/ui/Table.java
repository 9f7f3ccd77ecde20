// Stands in for scene2d.ui.Table under the shrunk member names the files call.
package ui;

public class Table extends com.badlogic.gdx.scenes.scene2d.ui.Table {
    public Table() {
        super();
    }

    public Table(com.badlogic.gdx.scenes.scene2d.ui.Skin skin) {
        super(skin);
    }

    public void x(com.badlogic.gdx.scenes.scene2d.utils.Drawable background) {
        setBackground(background);
    }

    public <T extends com.badlogic.gdx.scenes.scene2d.Actor> com.badlogic.gdx.scenes.scene2d.ui.Cell<T> a(T actor) {
        return add(actor);
    }

    public com.badlogic.gdx.scenes.scene2d.ui.Table d(int align) {
        return align(align);
    }

    public com.badlogic.gdx.scenes.scene2d.ui.Table v(float top, float left, float bottom, float right) {
        return pad(top, left, bottom, right);
    }
}
