/*
 * Scene2d group that shows an image with a hidden rectangle over it and lets the user reshape that
 * rectangle by dragging handles drawn with a ShapeRenderer. In box mode the handles are a
 * right-edge point (square resize), the bottom-right point (free resize) and the centre (move). In
 * corner mode four points around the box shape two cubic curves that together close a loop between
 * corner1 and corner2. Callers first run hitTestAnchor or hitTestCorner to pick a handle and store
 * a drag offset, then call dragTo for each move, then reset. Box edits rebuild the four corners,
 * and every corner change rebuilds the curve control points, so both modes share one geometry.
 */
package ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Path;

import app.effects.TextureRegionActor;
import app.filter.FilterScreen;
import app.ui.screen.MathUtil;
import app.ui.menu.ZoomableEyes;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class HandleEditor extends Group {

    private TextureRegion region;
    /**
     * Its position, size and origin are the edited rectangle; the origin is set to the rectangle's
     * centre in this group's coordinates, not relative to the sprite.
     */
    private TextureRegionActor boundsSprite; // sprite ẩn, khung được chỉnh sửa
    private TextureRegionActor mainSprite; // sprite chính
    private TextureRegionActor selectionSprite;
    /**
     * drawHandles translates by this point, so it must be recomputed after every position, origin
     * or scale change of the group.
     */
    private Vector2 originPoint = new Vector2(0, 0); // gốc tọa độ cục bộ quy ra tọa độ cha
    private ShapeRenderer shapeRenderer;
    /**
     * Box-mode handles are derived from boundsSprite by updateAnchors: handleA on the right edge
     * at mid-height, handleB at the bottom-right corner, centerPoint at the box centre.
     */
    private Vector2 handleA = new Vector2();
    private Vector2 handleB = new Vector2();
    private Vector2 centerPoint = new Vector2();
    private Vector2 midPoint = new Vector2(0, 0);
    /**
     * Difference between the grabbed handle and the touch point, added back in dragTo so the
     * handle keeps its distance from the finger instead of jumping to it.
     */
    private float dragOffsetX, dragOffsetY;
    /**
     * Only one of hitMode and activeHandle is used at a time, depending on cornerMode.
     */
    private int hitMode = 0; // 0 = none, 1 = dragA, 2 = dragB, 3 = moveCenter
    private int activeHandle = 0; // 0 = none, 1..4 = corner1..corner4
    private Table parentTable;
    /**
     * corner1 and corner2 are the shared ends of both curves; corner3 shapes the curve drawn from
     * corner1 to corner2, and corner4 shapes the one drawn back.
     */
    private Vector2 corner1 = new Vector2(0, 0);
    private Vector2 corner2 = new Vector2(0, 0);
    private Vector2 corner3 = new Vector2(0, 0);
    private Vector2 curveCtrl1 = new Vector2(0, 0);
    private Vector2 curveCtrl2 = new Vector2(0, 0);
    /**
     * Each reflection is corner3 or corner4 shifted by the offset of corner1 or corner2 from their
     * midpoint; each is the far end of one straight Bezier path.
     */
    private Vector2 reflectB = new Vector2(0, 0);
    private Vector2 reflectA = new Vector2(0, 0);
    private Vector2 corner4 = new Vector2(0, 0);
    private Vector2 curveCtrl3 = new Vector2(0, 0);
    private Vector2 curveCtrl4 = new Vector2(0, 0);
    private Vector2 reflectD = new Vector2(0, 0);
    private Vector2 reflectC = new Vector2(0, 0);
    /**
     * Four two-point Bezier paths built on the field vectors and evaluated at 0.4 to give
     * curveCtrl1 to curveCtrl4, in the same index order.
     */
    private Array<Path<com.badlogic.gdx.math.Vector2>> curveList = new Array<>();
    private boolean cornerMode = false;
    /**
     * Group scale that placeAt restores when keepScale is true; it changes only when setEditing
     * enters corner mode.
     */
    private float savedScale = 4.0f;

    public HandleEditor(Table parentTable) {
        this.parentTable = parentTable;
        // Order matters: the curves must exist before refreshHandles reads curveList, and
        // initSprites must create boundsSprite before refreshHandles reads it.
        initCurves();

        region = FilterScreen.getInstance().region;
        // Linear filtering smooths the image when the group is scaled up.
        region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        selectionSprite = new TextureRegionActor(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader
                        .get(FilterScreen.getInstance().loader.skinPath, Skin.class).getRegion("selection")));
        // The selection image is a 4000 by 4000 square centred on local (0, 0), and it sits behind
        // mainSprite because it is added first.
        selectionSprite.setSize(4000f, 4000f);
        selectionSprite.setPosition(-selectionSprite.getWidth() / 2f, -selectionSprite.getHeight() / 2f);
        selectionSprite.setOrigin(selectionSprite.getWidth() / 2f, selectionSprite.getHeight() / 2f);

        mainSprite = new TextureRegionActor(region);
        mainSprite.setPosition(-mainSprite.getWidth() / 2f, -mainSprite.getHeight() / 2f);
        mainSprite.setOrigin(mainSprite.getWidth() / 2f, mainSprite.getHeight() / 2f);

        addActor(selectionSprite);
        addActor(mainSprite);

        initSprites();
        localToParentCoordinates(originPoint);
        shapeRenderer = new ShapeRenderer();
        refreshHandles(); // <== gọi ban đầu
        // Group bounds cover the region size centred on (0, 0); placeAt or placeCentered later
        // sets the working position.
        setBounds(-region.getRegionWidth() / 2f, -region.getRegionHeight() / 2f, region.getRegionWidth(), region.getRegionHeight());
    }

    /**
     * Rebuilds the four corners from the box, then the control points. For a box at x 0, y 0,
     * width 40, height 20: corner1 (-10, 10), corner3 (20, 20), corner4 (20, 0), corner2 (50, 10),
     * because setCornerPoints takes corner3 and corner4 before corner2.
     */
    private void refreshHandles() {
        setCornerPoints(
                boundsSprite.getX() - boundsSprite.getWidth() / 4f, boundsSprite.getY() + boundsSprite.getHeight() / 2f,
                boundsSprite.getX() + boundsSprite.getWidth() / 2f, boundsSprite.getY() + boundsSprite.getHeight(),
                boundsSprite.getX() + boundsSprite.getWidth() / 2f, boundsSprite.getY(),
                boundsSprite.getX() + boundsSprite.getWidth() * 5f / 4f, boundsSprite.getY() + boundsSprite.getHeight() / 2f);
        updateControlPoints();
    }

    private void placeSprite(Vector2 v) {
        // The box is a quarter of the region's size in each dimension, centred on v times
        // ZoomableEyes.scaleFactor.
        boundsSprite.setSize(boundsSprite.getRegion().getRegionWidth()/4f, boundsSprite.getRegion().getRegionHeight()/4f);
        boundsSprite.setPosition(
                -boundsSprite.getWidth()/2f + v.x*ZoomableEyes.scaleFactor,
                -boundsSprite.getHeight()/2f + v.y*ZoomableEyes.scaleFactor);
        // The origin holds the box centre in group coordinates; dragTo reads it back to recentre
        // the box after a resize.
        boundsSprite.setOrigin(boundsSprite.getX()+boundsSprite.getWidth()/2f,
                boundsSprite.getY()+boundsSprite.getHeight()/2f);
        // Handles must follow the new box before any hit test uses them.
        updateAnchors();
    }

    /**
     * Uses the box scale, so the handles track a scaled box. Example: box at (10, 0), 40 by 20,
     * scale 1 gives handleA (50, 10), handleB (50, 0), centerPoint (30, 10).
     */
    private void updateAnchors() {
        handleA.set(boundsSprite.getX() + boundsSprite.getWidth() * boundsSprite.getScaleX(),
                boundsSprite.getY() + boundsSprite.getHeight() * boundsSprite.getScaleY() / 2f);
        handleB.set(boundsSprite.getX() + boundsSprite.getWidth() * boundsSprite.getScaleX(), boundsSprite.getY());
        centerPoint.set(boundsSprite.getX() + boundsSprite.getWidth() / 2f * boundsSprite.getScaleX(),
                boundsSprite.getY() + boundsSprite.getHeight() / 2f * boundsSprite.getScaleY());
    }

    /**
     * Parameter order is corner1, corner3, corner4, corner2; refreshHandles and updateLayout both
     * pass their values in this order.
     */
    private void setCornerPoints(float x1, float y1, float x3, float y3, float x4, float y4, float x2, float y2) {
        corner1.set(x1, y1);
        corner2.set(x2, y2);
        corner3.set(x3, y3);
        corner4.set(x4, y4);
    }

    /**
     * Moves the group by the offsets and pivots its scale on v times scaleFactor. With keepScale
     * the saved scale and the current box stay; otherwise the scale resets to 4 and the box is
     * recentred on v at a quarter of its texture size. originPoint is recomputed after the scale
     * change because drawHandles depends on it.
     */
    public void placeAt(Vector2 v, float offsetX, float offsetY, boolean keepScale) {
        setPosition(offsetX, offsetY);
        setOrigin(v.x * ZoomableEyes.scaleFactor, v.y * ZoomableEyes.scaleFactor);
        if(keepScale) {
            setScale(savedScale);
            originPoint.set(0, 0);
            localToParentCoordinates(originPoint);
            refreshHandles();
        } else {
            setScale(4f);
            originPoint.set(0, 0);
            localToParentCoordinates(originPoint);
            placeSprite(v);
            refreshHandles();
        }
    }
    /**
     * Same move and pivot as placeAt, but scale, box and handles are left as they are.
     */
    public void placeCentered(Vector2 v, float offsetX, float offsetY) {
        setPosition(offsetX, offsetY);
        setOrigin(v.x * ZoomableEyes.scaleFactor, v.y * ZoomableEyes.scaleFactor);
        originPoint.set(0, 0);
        localToParentCoordinates(originPoint);
    }

    /**
     * Copies the new region into the shared region object, then sizes mainSprite to the whole
     * texture of newRegion rather than the region's own size, and recentres it on local (0, 0).
     */
    public void setRegion(TextureRegion newRegion) {
        region.setRegion(newRegion);
        mainSprite.setSize(newRegion.getTexture().getWidth(), newRegion.getTexture().getHeight());
        mainSprite.setPosition(-mainSprite.getWidth() / 2f, -mainSprite.getHeight() / 2f);
        mainSprite.setOrigin(mainSprite.getWidth() / 2f, mainSprite.getHeight() / 2f);
    }

    public TextureRegionActor getSprite() {
        return boundsSprite;
    }

    /**
     * These getters return the live vectors, so a caller that changes them alters the editor's
     * geometry without updateControlPoints being run.
     */
    public Vector2 getCorner1() {
        return corner1;
    }

    public Vector2 getCorner2() {
        return corner2;
    }

    public Vector2 getCurveCtrl1() {
        return curveCtrl1;
    }

    public Vector2 getCurveCtrl2() {
        return curveCtrl2;
    }

    public Vector2 getCurveCtrl3() {
        return curveCtrl3;
    }

    public Vector2 getCurveCtrl4() {
        return curveCtrl4;
    }


    /**
     * Any corner value outside 1 to 4 clears the offset; dragTo then moves nothing and only logs.
     */
    private void setOffsetForCorner(int corner, float x, float y) {
        if (corner == 1) {
            dragOffsetX = corner1.x - x;
            dragOffsetY = corner1.y - y;
        } else if (corner == 2) {
            dragOffsetX = corner2.x - x;
            dragOffsetY = corner2.y - y;
        } else if (corner == 3) {
            dragOffsetX = corner3.x - x;
            dragOffsetY = corner3.y - y;
        } else if (corner == 4) {
            dragOffsetX = corner4.x - x;
            dragOffsetY = corner4.y - y;
        } else {
            dragOffsetX = 0;
            dragOffsetY = 0;
        }
    }

    /**
     * The reflections must be set before valueAt, because the paths were built on these same
     * vector objects. A two-point Bezier is a straight line, so each control point is corner3 or
     * corner4 plus 0.4 times the offset. Example: corner1 (0, 10), corner2 (0, 0), corner3 (5, 5)
     * give midPoint (0, 5), reflectA (5, 10), curveCtrl1 (5, 7).
     */
    private void updateControlPoints() {
        midPoint.set(((corner1.x + corner2.x) / 2), ((corner1.y + corner2.y) / 2));
        reflectA.set(corner3.x + (corner1.x - midPoint.x), corner3.y + (corner1.y - midPoint.y));
        reflectB.set(corner3.x + (corner2.x - midPoint.x), corner3.y + (corner2.y - midPoint.y));
        reflectC.set(corner4.x + (corner1.x - midPoint.x), corner4.y + (corner1.y - midPoint.y));
        reflectD.set(corner4.x + (corner2.x - midPoint.x), corner4.y + (corner2.y - midPoint.y));
        curveList.get(0).valueAt(curveCtrl1, 0.4f);
        curveList.get(1).valueAt(curveCtrl2, 0.4f);
        curveList.get(2).valueAt(curveCtrl3, 0.4f);
        curveList.get(3).valueAt(curveCtrl4, 0.4f);
    }

    /**
     * Runs after the children are drawn. Translating by originPoint and scaling by the group scale
     * reproduces this group's placement, so the shapes use the same coordinates as boundsSprite
     * and the handle vectors.
     */
    private void drawHandles(Batch batch) {
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.translate(originPoint.x, originPoint.y, 0);
        shapeRenderer.scale(getScaleX(), getScaleY(), 0);
        // Vẽ viền chính sprite
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        Gdx.gl20.glLineWidth(3f);
        shapeRenderer.setColor(Color.CHARTREUSE);
        // Only a box with both sides negative takes the second branch, which draws the same
        // rectangle starting from its opposite corner.
        if (boundsSprite.getWidth() >= 0 || boundsSprite.getHeight() >= 0) {
            shapeRenderer.rect(boundsSprite.getX(), boundsSprite.getY(), boundsSprite.getWidth(),
                boundsSprite.getHeight());
        } else {
            shapeRenderer.rect(boundsSprite.getX() + boundsSprite.getWidth(), boundsSprite.getY() + boundsSprite.getHeight(), -boundsSprite.getWidth(), -boundsSprite.getHeight());
        }
        shapeRenderer.end();

        // Vẽ điểm kéo
        if (!cornerMode) {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // Centre marker, one tenth of the box size, still in the outline colour.
            shapeRenderer.rect(
                boundsSprite.getX() + boundsSprite.getWidth() * boundsSprite.getScaleX()/2f - boundsSprite.getWidth() * boundsSprite.getScaleX()/10f/2f, 
                boundsSprite.getY() + boundsSprite.getHeight() * boundsSprite.getScaleY()/2f - boundsSprite.getHeight() * boundsSprite.getScaleY()/10f/2f,
                boundsSprite.getWidth() * boundsSprite.getScaleX()/10f, 
                boundsSprite.getHeight() * boundsSprite.getScaleY()/10f);
            shapeRenderer.setColor(Color.GOLD);
            // Dividing by the group scale keeps the circles the same size on screen at any zoom;
            // the scarlet circle of radius 8 over the gold one of radius 10 leaves a gold ring.
            shapeRenderer.circle(handleA.x, handleA.y, 10f / getScaleY());
            shapeRenderer.circle(handleB.x, handleB.y, 10f / getScaleY());
            shapeRenderer.setColor(Color.SCARLET);
            shapeRenderer.circle(handleA.x, handleA.y, 8f / getScaleY());
            shapeRenderer.circle(handleB.x, handleB.y, 8f / getScaleY());
            shapeRenderer.end();
        } else {
            shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            shapeRenderer.setColor(Color.SCARLET);
            // The first curve runs from corner1 to corner2 through the corner3 controls; the
            // second returns through curveCtrl4 and curveCtrl3 from corner4, closing the shape;
            // each uses 300 segments.
            shapeRenderer.curve(
                corner1.x, corner1.y,
                curveCtrl1.x, curveCtrl1.y,// control point 1
                curveCtrl2.x, curveCtrl2.y, // control point 2
                corner2.x, corner2.y,
                300
            );
            shapeRenderer.curve(
                corner2.x, corner2.y,
                curveCtrl4.x, curveCtrl4.y,// control point 1
                curveCtrl3.x, curveCtrl3.y, // control point 2
                corner1.x, corner1.y, 
                300
            );
            shapeRenderer.end();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(Color.GOLD);
            shapeRenderer.circle(corner1.x, corner1.y, 10f / getScaleY());
            shapeRenderer.circle(corner2.x, corner2.y, 10f / getScaleY());
            shapeRenderer.circle(corner3.x, corner3.y, 10f / getScaleY());
            shapeRenderer.circle(corner4.x, corner4.y, 10f / getScaleY());
            shapeRenderer.setColor(Color.SCARLET);
            shapeRenderer.circle(corner1.x, corner1.y, 8f / getScaleY());
            shapeRenderer.circle(corner2.x, corner2.y, 8f / getScaleY());
            shapeRenderer.circle(corner3.x, corner3.y, 8f / getScaleY());
            shapeRenderer.circle(corner4.x, corner4.y, 8f / getScaleY());
            shapeRenderer.end();
        }

    }

    private void initSprites() {
        // The box sprite uses a placeholder texture and stays invisible; only its geometry is
        // used, drawn as outlines in drawHandles.
        boundsSprite = new TextureRegionActor(
                new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class)));
        boundsSprite.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        boundsSprite.setVisible(false);
        addActor(boundsSprite);
        updateAnchors();
    }

    private void initCurves() {
        // Paths 0 and 1 start at corner3, paths 2 and 3 at corner4; each ends at one reflection.
        curveList.add(new Bezier<>(corner3, reflectA)); // curve 0
        curveList.add(new Bezier<>(corner3, reflectB)); // curve 1
        curveList.add(new Bezier<>(corner4, reflectC)); // curve 2
        curveList.add(new Bezier<>(corner4, reflectD)); // curve 3
    }
    
    /**
     * Entering corner mode stores savedScale, writes the box centre divided by scaleFactor into
     * center for the caller, and moves the group so that centre sits at (parentX, parentY) with
     * scaling pivoted on it. Leaving corner mode only clears the flag, so position and scale stay.
     */
    public void setEditing(float savedScale, boolean cornerMode, Vector2 center, float parentX, float parentY) {
        this.cornerMode = cornerMode;
        if (cornerMode) {
            this.savedScale = savedScale;
            center.set(centerPoint.x/ZoomableEyes.scaleFactor, centerPoint.y/ZoomableEyes.scaleFactor);
            setPosition(-center.x * ZoomableEyes.scaleFactor + parentX, -center.y * ZoomableEyes.scaleFactor + parentY);
            setOrigin(center.x * ZoomableEyes.scaleFactor, center.y * ZoomableEyes.scaleFactor);
            originPoint.set(0, 0);
            localToParentCoordinates(originPoint);

        }
    }

    public void setZoom(float scale) {
        setScale(scale);
        originPoint.set(0, 0);
        // originPoint must follow the new scale because drawHandles translates by it.
        localToParentCoordinates(originPoint);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        drawHandles(batch);
    }

    /**
     * Measures the touch against handleA, handleB and centerPoint in this group's coordinates. The
     * result of MathUtil.closestOfThree becomes hitMode, which setOffsetForAnchor and dragTo read
     * as 1 = handleA, 2 = handleB, 3 = centre. Any Throwable sets hitMode to 0, so later drags
     * only log.
     */
    public int hitTestAnchor(float x, float y) {
        try {
            double ax = Math.pow(x - handleA.x, 2);
            double ay = Math.pow(y - handleA.y, 2);
            double bx = Math.pow(x - handleB.x, 2);
            double by = Math.pow(y - handleB.y, 2);
            double cx = Math.pow(x - centerPoint.x, 2);
            double cy = Math.pow(y - centerPoint.y, 2);
            hitMode = MathUtil.closestOfThree(
                    Math.sqrt(ax + ay),
                    Math.sqrt(bx + by),
                    Math.sqrt(cx + cy));
            setOffsetForAnchor(hitMode, x, y);
            return hitMode;
        } catch (Throwable e) {
            hitMode = 0;
            return hitMode;
        }
    }

    /**
     * Same scheme over the four corners, storing the result in activeHandle (1 to 4 for corner1 to
     * corner4); any failure gives 0.
     */
    public int hitTestCorner(float x, float y) {
        try {
            double ax = Math.pow(x - corner1.x, 2);
            double ay = Math.pow(y - corner1.y, 2);
            double bx = Math.pow(x - corner2.x, 2);
            double by = Math.pow(y - corner2.y, 2);
            double cx = Math.pow(x - corner3.x, 2);
            double cy = Math.pow(y - corner3.y, 2);
            double dx = Math.pow(x - corner4.x, 2);
            double dy = Math.pow(y - corner4.y, 2);
            activeHandle = MathUtil.closestOfFour(
                    Math.sqrt(ax + ay),
                    Math.sqrt(bx + by),
                    Math.sqrt(cx + cy),
                    Math.sqrt(dx + dy));
            setOffsetForCorner(activeHandle, x, y);
            
            return activeHandle;
        }catch (Throwable e) {
            activeHandle = 0;
            return activeHandle;
        }
    }

    /**
     * Example: handleA at (100, 50) touched at (96, 52) gives offset (4, -2); a drag to (120, 60)
     * then puts handleA at (124, 58).
     */
    public void setOffsetForAnchor(int hitMode, float x, float y) {
        if (hitMode == 1) {
            dragOffsetX = handleA.x - x;
            dragOffsetY = handleA.y - y;
        } else if (hitMode == 2) {
            dragOffsetX = handleB.x - x;
            dragOffsetY = handleB.y - y;
        } else if (hitMode == 3) {
            dragOffsetX = centerPoint.x - x;
            dragOffsetY = centerPoint.y - y;
        } else {
            dragOffsetX = 0;
            dragOffsetY = 0;
        }
    }

    /**
     * Called on touch release, so a drag that follows without a new hit test changes nothing.
     */
    public void reset() {
        activeHandle = 0;
        hitMode = 0;
    }

    /**
     * Sets the box and all four corners at once, with corners in setCornerPoints order; the
     * control points come last because they depend on the corners.
     */
    public void updateLayout(float bounds_X,float bounds_Y,float bounds_Width,float bounds_Height, 
        float corner1_X, float corner1_Y, float corner3_X, float corner3_Y, 
        float corner4_X, float corner4_Y, float corner2_X, float corner2_Y) {

        boundsSprite.setSize(bounds_Width, bounds_Height);
        boundsSprite.setPosition(bounds_X, bounds_Y);
        boundsSprite.setOrigin(boundsSprite.getX()+boundsSprite.getWidth()/2f, boundsSprite.getY()+boundsSprite.getHeight()/2f);
        updateAnchors(); // <<< cập nhật anchor trước
        setCornerPoints(corner1_X, corner1_Y, corner3_X, corner3_Y, corner4_X, corner4_Y, corner2_X, corner2_Y);
        updateControlPoints(); // cập nhật luôn các đỉnh này
    }

    public void dragTo(float targetX, float targetY) {
        if (!cornerMode) {
            // Width and height both come from the horizontal distance to the centre, so the box
            // stays square. Example: centre x 30 and handleA at x 50 give 40 by 40. Dragging left
            // of the centre makes the width negative but not the height.
            if (hitMode == 1) {
                handleA.set(targetX + dragOffsetX, targetY + dragOffsetY);
                boundsSprite.setSize(
                    2f * (handleA.x - centerPoint.x), 
                    2f * Math.abs(handleA.x - centerPoint.x));
                // Recentres the resized box on its origin, which holds the box centre.
                boundsSprite.setPosition(
                    -boundsSprite.getWidth()/2f + boundsSprite.getOriginX(),
                    -boundsSprite.getHeight()/2f + boundsSprite.getOriginY());
            } else if (hitMode == 2) {
                handleB.set(targetX + dragOffsetX, targetY + dragOffsetY);
                // Each side is sized separately; a handleB below the centre gives a positive
                // height. Example: centre (0, 0) and handleB at (30, -10) give 60 by 20.
                boundsSprite.setSize(2f * (handleB.x - centerPoint.x), -2f * (handleB.y - centerPoint.y));
                boundsSprite.setPosition(
                    - boundsSprite.getWidth()/2f + boundsSprite.getOriginX(),
                    - boundsSprite.getHeight()/2f + boundsSprite.getOriginY());
            } else if (hitMode == 3) {
                // The centre moves only while the new point lies inside mainSprite's rectangle;
                // otherwise the box is set again at the old centre.
                if(targetX + dragOffsetX >= mainSprite.getX() && targetX + dragOffsetX <= mainSprite.getX()+mainSprite.getWidth() && targetY + dragOffsetY >= mainSprite.getY() && targetY + dragOffsetY <= mainSprite.getY()+mainSprite.getHeight())
                    centerPoint.set(targetX + dragOffsetX, targetY + dragOffsetY);
                boundsSprite.setPosition(
                    - boundsSprite.getWidth()/2f + centerPoint.x,
                    - boundsSprite.getHeight()/2f + centerPoint.y);
                boundsSprite.setOrigin(
                    boundsSprite.getX() + boundsSprite.getWidth()/2f, 
                    boundsSprite.getY() + boundsSprite.getHeight()/2f);
            } else {
                Gdx.app.log("ko biet","");
            }
            // Recomputes every handle from the box, replacing the raw handle value just set, then
            // rebuilds the corners so corner mode starts from the current box.
            updateAnchors(); // ✅ Gọi sau khi thay đổi vị trí
            refreshHandles();
        } else {
            // Only the chosen corner moves; the other corners keep their values.
            if (activeHandle == 1) {
                corner1.set(targetX + dragOffsetX,targetY + dragOffsetY);
            } else if (activeHandle == 2) {
                corner2.set(targetX + dragOffsetX,targetY + dragOffsetY);
            } else if (activeHandle == 3) {
                corner3.set(targetX + dragOffsetX,targetY + dragOffsetY);
            } else if (activeHandle == 4) {
                corner4.set(targetX + dragOffsetX,targetY + dragOffsetY);
            } else {
                Gdx.app.log("ko biet","");
            }
            updateControlPoints();
        }
    }

}
