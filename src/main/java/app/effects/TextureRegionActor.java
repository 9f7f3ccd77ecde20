package app.effects;

import com.badlogic.gdx.graphics.g2d.f_2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Актер, рисующий область текстуры с учётом цвета, позиции, масштаба и поворота
 */
public class TextureRegionActor extends Image {
    private f_2 region;

    public TextureRegionActor(f_2 region) {

        super(region);
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.end();
        batch.begin();
        // The colour is set per draw, so this actor's tint and alpha apply to its own region.
        batch.setColor(getColor());
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.end();
        batch.begin();
    }

    /**
     * The same region object given to the constructor.
     */
    public f_2 getRegion() {
        return region;
    }
}
