/*
 * Draws a texture region on a mesh whose outline is two cubic Bezier curves, through its own
 * PolygonSpriteBatch and optionally through a FilterScreen shader. fitToActor must run first: it
 * sizes and places the actor over a TextureRegionActor, maps six control points into a 0..130 mesh
 * space, samples both curves and triangulates the outline. scaleAboutCenter depends on the size
 * and center that fitToActor records. The effect setters only store values, and draw reads them
 * each frame while the effect is enabled. setTexture swaps the region's texture and resets the
 * effect index.
 */
package app.effects;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Path;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.graphics.g2d.Batch;

import app.filter.FilterScreen;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import app.shaders.Layout;

/**
 * Актер с отображением текстуры на криволинейной геометрии
 */
public class CurvedPathActor extends Image {

    /**
     * Effect parameters sent on each enabled draw: _a goes to uniform aaa, _b to ccc, _c to bbb
     * and _d to ddd, while _index picks the shader.
     */
    private float _a = 0, _b = 1, _c = 0, _d = 0;
    private int _index = 0;

    /**
     * The two curves are built over these point objects, and fitToActor sets them in place, so
     * reassigning a field to a new Vector2 would leave the curves on the old one.
     */
    private Vector2 p0 = new Vector2(0, 0);
    private Vector2 p1 = new Vector2(0, 0);
    private Vector2 p2 = new Vector2(0, 0);
    private Vector2 p3 = new Vector2(0, 0);
    private Vector2 p4 = new Vector2(0, 0);
    private Vector2 p5 = new Vector2(0, 0);

    /**
     * Holds the sampled outline as x,y pairs: floats 0..101 for the first curve and 102..203 for
     * the second, so it needs at least 204 entries.
     */
    private float[] _vertices = new float[Layout.curveVerticesSize];
    /**
     * The size and center recorded by fitToActor, from which scaleAboutCenter scales.
     */
    private float _origWidth = 0f, _origHeight = 0f, _centerX = 0f, _centerY = 0f;
    private Array<Path<Vector2>> _curves = new Array<>();

    /**
     * Each curve is sampled at _segments + 1 points; the second curve's fixed offset of 102 equals
     * 2 * (50 + 1), so it matches only while this stays 50.
     */
    private int _segments = 50;
    /**
     * Scratch vector that valueAt writes into, so sampling allocates nothing per point.
     */
    private Vector2 _v = new Vector2();

    private boolean _enabled = false;
    private boolean _usesMask = false;

    private TextureRegion _region;
    private PolygonRegion _mesh;
    private PolygonSpriteBatch _batch;
    private ShaderProgram _shader;

    public CurvedPathActor(TextureRegion region){

        super(region);
        // Curve 0 runs from p0 to p1 with p2 and p3 as handles, and curve 1 runs back from p1 to
        // p0 through p5 and p4, so together they close one outline.
        Vector2[] arr1 = new Vector2[] { p0, p2, p3, p1 };
        _curves.add(new Bezier<>(arr1));
        Vector2[] arr2 = new Vector2[] { p1, p5, p4, p0 };
        _curves.add(new Bezier<>(arr2));

        _region = region;

        //Начальная геометрия
        float[] vertices = {
                2, 2,
                10, 2,
                2, 10 };

        short[] indices = {
                0, 1, 2
        };

        // A one-triangle placeholder mesh keeps draw working until fitToActor replaces it.
        _mesh = new PolygonRegion(_region, vertices, indices);
        // A separate batch is used because PolygonRegion meshes are drawn by a PolygonSpriteBatch,
        // not by the plain Batch that draw receives.
        _batch = new PolygonSpriteBatch();
        _shader = FilterScreen.getInstance().adjustShader;

        setColor(1, 1, 1, 0.5f);
    }

    private void selectShader(int index, float a){

        // Indices 1, 2, 4 and 5 pick their own shaders; 3 and any other value, including 0 and
        // negatives, give adjustShader.
        if(index == 1)      _shader = FilterScreen.getInstance().grayscaleShader2;
        else if(index == 2) _shader = FilterScreen.getInstance().sepiaShader2;
        else if(index == 3) _shader = FilterScreen.getInstance().adjustShader;
        else if(index == 4) _shader = FilterScreen.getInstance().thresholdShader2;
        else if(index == 5) _shader = FilterScreen.getInstance().hueShader;
        else                _shader = FilterScreen.getInstance().adjustShader;

        _shader.setUniformf("aaa", a);
    }

    private void sendUniforms(float b, float c, float d){
        _shader.setUniformf("ccc", b);
        _shader.setUniformf("bbb", c);
        _shader.setUniformf("ddd", d);
    }

    @Override
    public void draw(Batch batch, float parentAlpha){

        // The caller's batch is ended so only one batch draws at a time, and its matrices are
        // copied so the mesh lands in the same coordinates.
        batch.end();
        _batch.setProjectionMatrix(batch.getProjectionMatrix());
        _batch.setTransformMatrix(batch.getTransformMatrix());
        _batch.begin();
        // The batch gets the stored _shader first, and applyEffect then reselects _shader by
        // _index and sets the uniforms on it.
        if(_enabled){
            _batch.setShader(_shader);
            applyEffect( _index, _a,  _b,  _c,  _d);
        }

        // Only the actor's color tints the mesh; parentAlpha is not applied.
        _batch.setColor(getColor());
        _batch.draw(_mesh, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        _batch.end();
        // Restarts the caller's batch for later actors; the own batch's shader is reset to the
        // default after its end, ready for the next frame.
        batch.begin();
        _batch.setShader(null);
    }

    /**
     * Этот метод подгоняет актера под parent и заполняет _vertices новыми данными,
     * основываясь на нескольких сегментах двух кривых
     */
    public void fitToActor(TextureRegionActor parent, Vector2 newp0reflect, Vector2 newp1, Vector2 newp2, Vector2 newp3, Vector2 newp4, Vector2 newp5){

        //Установить размеры точно как у parent
        setSize(parent.getWidth(), parent.getHeight());
        //Установить позицию как у parent
        setPosition(parent.getX(), parent.getY());
        //Точка вращения и масштабирования - начало координат родителя
        setOrigin(-getX(), -getY());
        //Записать размеры
        _origWidth = parent.getWidth();
        _origHeight = parent.getHeight();
        //Найти центр parent
        _centerX = parent.getX() + parent.getWidth()/2;
        _centerY = parent.getY() + parent.getHeight()/2;
        //Найти множитель перевода в координаты геометрии
        float xmul = 130f / getWidth();
        // Maps the actor's width and height each onto 130 mesh units; for width 260, a point 65
        // right of the actor's x becomes 32.5. A zero width or height makes the results infinite
        // or NaN.
        float ymul = 130f / getHeight();
        //Привести вершины контрольных точек в соотвествии с множителем
        p0.set((newp0reflect.x - getX())*xmul, (newp0reflect.y - getY())*ymul);
        p1.set((newp1.x - getX())*xmul, (newp1.y - getY())*ymul);
        p2.set((newp2.x - getX())*xmul, (newp2.y - getY())*ymul);
        p3.set((newp3.x - getX())*xmul, (newp3.y - getY())*ymul);
        p4.set((newp4.x - getX())*xmul, (newp4.y - getY())*ymul);
        p5.set((newp5.x - getX())*xmul, (newp5.y - getY())*ymul);

        //Нанести все данные новой геометрии в массив вершин
        for (int i = 0; i < _segments + 1; i++) {
            // Sample i is taken at t = i/50, so i = 0 and i = 50 give the curve's endpoints, and
            // the pair is written to slots 2i and 2i+1.
            _curves.get(0).valueAt(_v, (float)i/_segments);
            _vertices[i<<1] = _v.x;
            _vertices[(i<<1) + 1] = _v.y;
        }

        for (int i = 0; i < _segments + 1; i++) {
            _curves.get(1).valueAt(_v, (float)i/_segments);
            // The second curve's pairs start at slot 102, right after the first curve's last pair
            // in slots 100 and 101.
            _vertices[(i<<1) + 100 + 2] = _v.x;
            _vertices[(i<<1) + 100 + 3] = _v.y;
        }

        EarClippingTriangulator indsCreator = new EarClippingTriangulator();
        // Ear clipping turns the whole _vertices array, read as one closed polygon, into triangle
        // indices.
        short[] inds = indsCreator.computeTriangles(_vertices).toArray();

        // The new region takes effect from the next draw.
        _mesh = new PolygonRegion(_region,  _vertices, inds);
    }

    public void setTexture(String url, boolean selectDefault){

        // _usesMask is true only when the region holds the shared mask texture, so that
        // texture is never disposed here. The first call disposes the texture the region had at
        // construction.
        if(!_usesMask)_region.getTexture().dispose();
        // This flag controls whether the next call may dispose the texture that is set here.
        _usesMask = selectDefault;
        if(selectDefault)
        _region.setRegion(FilterScreen.getInstance().maskRegion.getTexture());
        else{
            // The region then spans the whole newly loaded texture.
            _region.setRegion(new Texture(url));
        }

        _region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // With the index at 0, the next enabled draw uses adjustShader until setEffectIndex is
        // called.
        _index = 0;
    }

    /**
     * Этот метод масштабирует актера относительно центра,
     * запомненного в fitToActor.
     */
    public void scaleAboutCenter(float a){

        //Размер от исходного, умноженный на a
        setSize(_origWidth * a,  _origHeight * a);

        // Keeps the center recorded by fitToActor fixed: with an original size of 200 x 100,
        // center (300, 200) and a = 1.5, the size becomes 300 x 150 and the position (150, 125).
        setPosition(_centerX - getWidth()/2, _centerY - getHeight()/2);
    }

    /**
     * Picks the shader for shaderIndex and sets aaa to a, then sends b, c and d to that same
     * shader.
     */
    public void applyEffect(int shaderIndex, float a, float b, float c, float d){

        selectShader(shaderIndex, a);
        sendUniforms(b, c, d);
    }

    /**
     * These setters only store values, which reach a shader on the next draw while the effect is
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
     * When false, draw leaves the own batch on the default shader that the previous draw restored.
     */
    public void setEffectEnabled(boolean val){
        _enabled = val;
    }

    public void setEffectIndex(int index){
        _index = index;
    }

}
