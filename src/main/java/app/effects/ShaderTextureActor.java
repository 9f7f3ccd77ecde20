/*
 * Draws a texture region with the batch it is given, optionally through one of 21 FilterScreen
 * shaders chosen by index. The setters store the index, four parameters and an enabled flag. On
 * each draw with the effect enabled, the shader is selected and bound on the batch and receives
 * uniforms aaa, wh, ccc, bbb and ddd before the region is drawn. The batch is flushed before and
 * after the draw so the shader affects only this actor's sprite.
 */
package app.effects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.filter.FilterScreen;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 *   - Актер с отображением текстуры и заданным шейдером
 */
public class ShaderTextureActor extends Image {

    /**
     * Parameters sent on each enabled draw: _a goes to aaa, _b to ccc, _c to bbb and _d to ddd.
     */
    private float _a = 0, _b = 1, _c = 0, _d = 0;
    private int _index = 0;
    private boolean _enabled = false;

    private TextureRegion _region;
    private ShaderProgram _shader;
    /**
     * The region's pixel size, captured once at construction; sendUniforms sends their reciprocals
     * as wh.
     */
    private float _regWidth, _regHeight;

    public ShaderTextureActor(TextureRegion region) {
        super(region);
        _region = region;
        // contrastShader is also what selectShader returns for index 0 or any index outside 1..21.
        _shader = FilterScreen.getInstance().contrastShader;
        _regWidth = _region.getRegionWidth();
        _regHeight = _region.getRegionHeight();
    }

    private void applyEffect(int shaderIndex, float a, float b, float c, float d){

        selectShader(shaderIndex, a);
        sendUniforms(b, c, d);
    }

    /**
     * Each index from 1 to 21 maps to its own shader; 0, negatives and values above 21 fall back
     * to contrastShader.
     */
    private void selectShader(int index, float a){
        //Выбор сответствующего шейдера
        if(index == 1)      _shader = FilterScreen.getInstance().desaturateShader;
        else if(index == 2) _shader = FilterScreen.getInstance().sepiaTintShader;
        else if(index == 3) _shader = FilterScreen.getInstance().softVignetteShader;
        else if(index == 4) _shader = FilterScreen.getInstance().binaryShader;
        else if(index == 5) _shader = FilterScreen.getInstance().hueShiftShader;
        else if(index == 6) _shader = FilterScreen.getInstance().checkerShader;
        else if(index == 7) _shader = FilterScreen.getInstance().embossShader2;
        else if(index == 8) _shader = FilterScreen.getInstance().sketchShader;
        else if(index == 9) _shader = FilterScreen.getInstance().ninthEffectShader;
        else if(index == 10) _shader = FilterScreen.getInstance().gammaShader2;
        else if(index == 11) _shader = FilterScreen.getInstance().invertShader2;
        else if(index == 12) _shader = FilterScreen.getInstance().posterizeShader;
        else if(index == 13) _shader = FilterScreen.getInstance().sepiaAmberShader;
        else if(index == 14) _shader = FilterScreen.getInstance().sepiaGoldShader;
        else if(index == 15) _shader = FilterScreen.getInstance().sepiaMagentaShader;
        else if(index == 16) _shader = FilterScreen.getInstance().tintRedShader;
        else if(index == 17) _shader = FilterScreen.getInstance().tintYellowShader;
        else if(index == 18) _shader = FilterScreen.getInstance().tintGreenShader;
        else if(index == 19) _shader = FilterScreen.getInstance().tintCyanShader;
        else if(index == 20) _shader = FilterScreen.getInstance().tintBlueShader;
        else if(index == 21) _shader = FilterScreen.getInstance().tintMagentaShader;
        else                _shader = FilterScreen.getInstance().contrastShader;

        _shader.setUniformf("aaa", a);
    }

    private void sendUniforms(float b, float c, float d){
        // The size of one pixel as a fraction of the region: a 256 x 128 region sends (0.00390625,
        // 0.0078125). A zero-size region sends infinities.
        _shader.setUniformf("wh", 1.0f/ _regWidth, 1.0f/ _regHeight);
        _shader.setUniformf("ccc", b);
        _shader.setUniformf("bbb", c);
        _shader.setUniformf("ddd", d);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){

        // Flushes sprites already queued so they are not drawn with this actor's shader.
        batch.end();
        batch.begin();
        if(_enabled){
            // The shader is picked before the batch binds it, so the uniforms reach the one drawn with.
            selectShader(_index, _a);
            batch.setShader(_shader);
            // applyEffect selects by the same _index again, so the uniforms go to the shader just
            // bound.
            applyEffect( _index, _a,  _b,  _c,  _d);
        }
        //Отображение изображения с выбранным шейдером
        batch.setColor(getColor());
        batch.draw(_region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        // Flushes this sprite while the effect shader is still set; the following reset to null
        // returns later actors to the default shader.
        batch.end();
        batch.begin();
        batch.setShader(null);
    }


    /**
     * These setters only store values, which reach the shader on the next draw while the effect is
     * enabled.
     */
    public void setValueC(float val){
        _c = val;
    }

    public void setValueD(float val){
        _d = val;
    }

    public void setValueB(float val){
        _b = val;
    }

    public void setValueA(float val){
        _a = val;
    }

    /**
     * When false, draw skips shader selection and draws with the batch's current shader.
     */
    public void setEffectEnabled(boolean val){
        _enabled = val;
    }

    public void setEffectIndex(int index){
        _index = index;
    }

}
