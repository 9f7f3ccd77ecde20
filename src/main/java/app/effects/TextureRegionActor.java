/*
 * Draws its texture region with the actor's color, position, origin, size, scale and rotation, and
 * flushes the batch before and after so the sprite goes out as its own draw. getRegion returns the
 * region the actor was built with.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Актер, рисующий область текстуры с учётом цвета, позиции, масштаба и поворота
 */
public class TextureRegionActor extends Image {
    private TextureRegion region;

    public TextureRegionActor(TextureRegion region) {

        super(region);
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.end();
        batch.begin();
        batch.setColor(getColor());
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.end();
        batch.begin();
    }

    public TextureRegion getRegion() {
        return region;
    }
}
