package app.effects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 *   - Умножающее смешивание при отрисовке
 */
public class AlphaBlendGroup extends Image {

    private float _alpha = 0, _scale = 1, _offsetX = 0, _offsetY = 0;
    private int _frameIndex = 0;
    private boolean _flipped = false;

    public AlphaBlendGroup(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){
        //Отрисовка с умножением на цвет фона (GL_DST_COLOR, GL_ONE_MINUS_SRC_ALPHA), затем возврат к обычному смешиванию
        batch.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
        super.draw(batch, parentAlpha);
        // This restores normal blending, so actors drawn after this group are not multiplied.
        batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
