/*
 * A scene2d Stage that shows a ZoomableEyes view of a photo, three draggable marker images, and a
 * 150-by-150 loupe while a marker is being dragged. Touch listeners center the dragged marker on
 * the finger, and clampHandles pins it to the frame edges. clampHandles also republishes the three
 * marker centers in the static vectors mCenter, lCenter and nCenter. start arms a one-time pass,
 * and the next render call made while not dragging either restores the marker layout or captures
 * the frame offscreen through owner.drawDesign. The idle and capturing flags connect start to that
 * pass, so a capture happens only on the render that follows start.
 */
package app.ui.screen;

import app.effects.TextureRegionActor;
import app.filter.FilterScreen;
import com.badlogic.gdx.Gdx;
import app.shaders.GameListener;
import app.shaders.Layout;
import app.ui.menu.ZoomableEyes;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import render.RenderTarget;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import screens.MainScreen;
import viewport.DefaultViewport;

public class MagnifierPanel extends Stage {
/**
 * Center of rightHandle relative to the eyes actor's position: the handle's position plus half its
 * size, minus the eyes x and y. The constructor, clampHandles and setSource recompute it. It is
 * static, so every instance writes the same vector.
 */
public static Vector2 mCenter = new Vector2();
/**
 * Same as mCenter, but for leftHandle.
 */
public static Vector2 lCenter = new Vector2();
/**
 * Same as mCenter, but for hoverHandle.
 */
public static Vector2 nCenter = new Vector2();

/**
 * Sprite whose region render moves under the finger during a drag; previewImage draws it as the
 * loupe.
 */
private Sprite lensImage;
private Image leftHandle;
private Image rightHandle;
private Image hoverHandle;
/**
 * Marker that clampHandles moves. Each touch listener sets it before calling clampHandles.
 */
private Image dragHandle;
private Image hintButton;
private Image previewImage;
private DefaultViewport viewport;
private RenderTarget frameBuffer;
private GameListener owner;
private ZoomableEyes eyes;
private boolean dragging = false;
/**
 * Touch position in stage coordinates. clampHandles tests it against the frame bounds, and render
 * places the loupe relative to it.
 */
private Vector2 touchPoint = new Vector2();
/**
 * Touch position converted to the frame's local coordinates; render uses it to pick the loupe's
 * source rectangle.
 */
private Vector2 stagePoint = new Vector2();
/**
 * start sets this to false; the next render while not dragging does the deferred layout or capture
 * work once and sets it back to true.
 */
private boolean idle = true;
/**
 * True after start(capture=true) until render has drawn into frameBuffer.
 */
private boolean capturing = false;
private boolean keepAlphaFlag = false;
private boolean keepBorderFlag = true;
private boolean borderMode = false;
/**
 * Records whether eyes had a parent when the capture started; if it had none, render removes eyes
 * again after capturing.
 */
private boolean wasAttached = false;

public MagnifierPanel(GameListener owner, MainScreen mainScreen) {
        this.owner = owner;
        // The world starts as Layout.width by 800, and render restores exactly this size after
        // every start.
        viewport = new DefaultViewport(Layout.width, 800);
        setViewport(viewport);
        viewport.apply();
        eyes = new ZoomableEyes(this);
        // The eyes actor starts fully transparent (alpha 0).
        eyes.setColor(1, 1, 1, 0);
        // buildLens must run before buildHandles, because previewImage is built from lensImage.
        buildLens();
        buildHandles();
        // The markers have not been placed yet, so these centers come from their initial positions
        // until setSource positions them.
        mCenter.set(
                -eyes.getX() + rightHandle.getX() + rightHandle.getWidth() / 2,
                -eyes.getY() + rightHandle.getY() + rightHandle.getHeight() / 2);
        lCenter.set(
                -eyes.getX() + leftHandle.getX() + leftHandle.getWidth() / 2,
                -eyes.getY() + leftHandle.getY() + leftHandle.getHeight() / 2);
        nCenter.set(
                -eyes.getX() + hoverHandle.getX() + hoverHandle.getWidth() / 2,
                -eyes.getY() + hoverHandle.getY() + hoverHandle.getHeight() / 2);
    }


    private void buildHandles() {
        // The loupe clears the batch shader before drawing, so any shader left set by an earlier
        // actor does not affect it.
        previewImage = new Image(lensImage) {
                @Override
                public void draw(Batch batch, float parentAlpha) {
                        batch.setShader(null);
                        super.draw(batch, parentAlpha);
                    }
            };
        // The 150-unit size matches the 150 used for the loupe in render and the size of
        // hintButton.
        previewImage.setSize(150, 150);
        previewImage.setOrigin(previewImage.getWidth() / 2, previewImage.getHeight() / 2);
        // The two side markers share the "detect" region, and the hover marker uses "detecth".
        leftHandle =
                new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                                       .findRegion("detect"));
        rightHandle =
                new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                                       .findRegion("detect"));
        hoverHandle =
                new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                                       .findRegion("detecth"));
        // Every event follows the same steps: convert the local x and y into stage coordinates in
        // touchPoint, copy them to stagePoint and convert that to frame-local, center the marker
        // on the touch, then clamp. touchDown returns ClickListener's result, and that result
        // decides whether later drag and up events reach this listener.
        leftHandle.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        dragHandle = leftHandle;
                        touchPoint.set(x, y);
                        leftHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        // While dragging is true, render draws the loupe on every frame.
                        dragging = true;
                        leftHandle.setPosition(
                            -leftHandle.getWidth() / 2 + touchPoint.x,
                            -leftHandle.getHeight() / 2 + touchPoint.y);
                        clampHandles();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        super.touchDragged(event, x, y, pointer);
                        dragHandle = leftHandle;
                        touchPoint.set(x, y);
                        leftHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        dragging = true;
                        leftHandle.setPosition(
                            -leftHandle.getWidth() / 2 + touchPoint.x,
                            -leftHandle.getWidth() / 2 + touchPoint.y);
                        clampHandles();
                    }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        // Clearing the flag lets the next render remove the loupe and run the idle
                        // pass.
                        dragging = false;
                    }
            });
        // Right marker, with the same flow as the left one.
        rightHandle.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        dragHandle = rightHandle;
                        touchPoint.set(x, y);
                        rightHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        dragging = true;
                        rightHandle.setPosition(
                            -rightHandle.getWidth() / 2 + touchPoint.x,
                            -rightHandle.getWidth() / 2 + touchPoint.y);
                        clampHandles();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        super.touchDragged(event, x, y, pointer);
                        dragHandle = rightHandle;
                        touchPoint.set(x, y);
                        rightHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        dragging = true;
                        rightHandle.setPosition(
                            -rightHandle.getWidth() / 2 + touchPoint.x,
                            -rightHandle.getWidth() / 2 + touchPoint.y);
                        clampHandles();
                    }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        dragging = false;
                    }
            });
        // Hover marker, with the same flow. All three listeners share touchPoint and stagePoint,
        // so only one drag is tracked at a time.
        hoverHandle.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        dragHandle = hoverHandle;
                        touchPoint.set(x, y);
                        hoverHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        dragging = true;
                        hoverHandle.setPosition(
                            -hoverHandle.getWidth() / 2 + touchPoint.x,
                            -hoverHandle.getWidth() / 2 + touchPoint.y);
                        clampHandles();
                        return super.touchDown(event, x, y, pointer, button);
                    }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        super.touchDragged(event, x, y, pointer);
                        dragHandle = hoverHandle;
                        touchPoint.set(x, y);
                        hoverHandle.localToStageCoordinates(touchPoint);
                        stagePoint.set(touchPoint.x, touchPoint.y);
                        eyes.getFrame().stageToLocalCoordinates(stagePoint);
                        dragging = true;
                        hoverHandle.setPosition(
                            -hoverHandle.getWidth() / 2 + touchPoint.x,
                            -hoverHandle.getWidth() / 2 + touchPoint.y);
                        clampHandles();
                    }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        dragging = false;
                    }
            });
        // render places hintButton at the same position and size as previewImage.
        hintButton =
                new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class)
                                     .findRegion("maf"));
        hintButton.setSize(150, 150);
    }

    private void buildLens() {
        // The lens starts on the whole texture behind the filter screen's region. Origin 75,75 is
        // the center of the 150-unit loupe.
        lensImage = new Sprite(FilterScreen.getInstance().region.getTexture());
        lensImage.setOrigin(75, 75);
        lensImage.setSize(
            FilterScreen.getInstance().region.getTexture().getWidth(),
            FilterScreen.getInstance().region.getTexture().getHeight());
    }

    /**
     * Points the lens at the new source and chooses Layout.zoomLevel, which render uses to crop
     * 150 / zoomLevel source pixels into the 150-unit loupe.
     */
    private void applyRegion(TextureRegion region) {
        lensImage.setRegion(region);
        lensImage.setOrigin(75, 75);
        lensImage.setSize(region.getTexture().getWidth(), region.getTexture().getHeight());
        // larger sources get a lower zoom level
        float scale = Math.max(region.getTexture().getWidth(), region.getTexture().getHeight()) / Layout.width;
        // Example: a 3072-wide texture with Layout.width 1024 gives scale 3, so level 1 and a
        // 150-pixel crop. A 1024-wide texture gives scale 1, so level 3, a 50-pixel crop and about
        // 3x magnification.
        if (scale >= 3) {
                Layout.zoomLevel = 1;
            } else if (scale >= 2) {
                Layout.zoomLevel = 2;
            } else if (scale >= 1) {
                Layout.zoomLevel = 3;
            } else if (scale >= .8) {
                Layout.zoomLevel = 4;
            } else if (scale >= .5) {
                Layout.zoomLevel = 5;
            } else if (scale >= .2) {
                Layout.zoomLevel = 6;
            } else {
                Layout.zoomLevel = 7;
            }
    }

    /**
     * The horizontal bounds are centered on eyes.getX() and reach half the frame width on each
     * side. The vertical bounds run from eyes y plus frame y up by the frame height. Example: eyes
     * x 400 and frame width 600 give a right bound of 700; a touch at x 800 puts the marker's
     * center at 700. touchPoint itself is left unchanged.
     */
    private void clampHandles() {
        if (touchPoint.x > eyes.getX() + eyes.getFrame().getWidth() / 2) {
                dragHandle.setX(-dragHandle.getWidth() / 2 + eyes.getX()
                                + eyes.getFrame().getWidth() / 2);
            }
        if (touchPoint.x < eyes.getX() - eyes.getFrame().getWidth() / 2) {
                dragHandle.setX(-dragHandle.getWidth() / 2 + eyes.getX()
                                - eyes.getFrame().getWidth() / 2);
            }
        if (touchPoint.y > eyes.getY() + eyes.getFrame().getY() + eyes.getFrame().getHeight()) {
                dragHandle.setY(
                        -dragHandle.getHeight() / 2 + eyes.getY() + eyes.getFrame().getY()
                        + eyes.getFrame().getHeight());
            }
        if (touchPoint.y < eyes.getY() + eyes.getFrame().getY()) {
                dragHandle.setY(-dragHandle.getHeight() / 2 + eyes.getY() + eyes.getFrame().getY());
            }
        // The centers are refreshed after every clamp, so readers of the static vectors see the
        // marker's final position.
        mCenter.set(
                -eyes.getX() + rightHandle.getX() + rightHandle.getWidth() / 2,
                -eyes.getY() + rightHandle.getY() + rightHandle.getHeight() / 2);
        lCenter.set(
                -eyes.getX() + leftHandle.getX() + leftHandle.getWidth() / 2,
                -eyes.getY() + leftHandle.getY() + leftHandle.getHeight() / 2);
        nCenter.set(
                -eyes.getX() + hoverHandle.getX() + hoverHandle.getWidth() / 2,
                -eyes.getY() + hoverHandle.getY() + hoverHandle.getHeight() / 2);
    }


    /**
     * Places the left and right markers a quarter of the frame width on either side of x 0, and
     * the hover marker at x 0, all centered vertically on eyes.getY(). Example: with a frame width
     * 800, the left center is at -200 and the right at 200.
     */
    public void setSource(TextureRegion source) {
        eyes.setBackgroundTexture(source);
        leftHandle.setPosition(
                -eyes.getFrame().getWidth() / 4 - leftHandle.getWidth() / 2,
                eyes.getY() - leftHandle.getHeight() / 2);
        rightHandle.setPosition(
                eyes.getFrame().getWidth() / 4 - rightHandle.getWidth() / 2,
                eyes.getY() - rightHandle.getHeight() / 2);
        hoverHandle.setPosition(-hoverHandle.getWidth() / 2, eyes.getY() - hoverHandle.getHeight() / 2);
        mCenter.set(
                -eyes.getX() + rightHandle.getX() + rightHandle.getWidth() / 2,
                -eyes.getY() + rightHandle.getY() + rightHandle.getHeight() / 2);
        lCenter.set(
                -eyes.getX() + leftHandle.getX() + leftHandle.getWidth() / 2,
                -eyes.getY() + leftHandle.getY() + leftHandle.getHeight() / 2);
        nCenter.set(
                -eyes.getX() + hoverHandle.getX() + hoverHandle.getWidth() / 2,
                -eyes.getY() + hoverHandle.getY() + hoverHandle.getHeight() / 2);

        // Runs after the markers are placed; it resets the lens region and the zoom level that
        // render's loupe uses.
        applyRegion(source);
    }

    public void applyPoints(
            TextureRegionActor leftEye,
            Vector2 p1,
            Vector2 p2,
            Vector2 p3,
            Vector2 p4,
            Vector2 p5,
            Vector2 p6,
            TextureRegionActor rightEye,
            Vector2 p7,
            Vector2 p8,
            Vector2 p9,
            Vector2 p10,
            Vector2 p11,
            Vector2 p12) {
        eyes.setEyeLandmarks(leftEye, p1, p2, p3, p4, p5, p6, rightEye, p7, p8, p9, p10, p11, p12);
    }

    public ZoomableEyes getMagnifier() {
        return eyes;
    }

    /**
     * Turns effects on or off for the frame, overlay and both eyes together.
     */
    public void setEffectsEnabled(boolean enabled) {
        eyes.getFrame().setEffectEnabled(enabled);
        eyes.getOverlay().setEffectEnabled(enabled);
        eyes.getLeftEye().setEffectEnabled(enabled);
        eyes.getRightEye().setEffectEnabled(enabled);
    }

    /**
     * Removing eyes and adding it again moves it to the end of the stage's actor list, so it draws
     * after the actors already present. The light theme and layout(true, false) are applied first.
     */
    public void detach(boolean keepOutlines) {
        eyes.remove();
        applyTheme(true);
        eyes.applyLayout(true, false);
        addActor(eyes);
    }

    /**
     * Frame and overlay always receive the same adjustments. The eyes get them only through
     * setEyeAdjustments.
     */
    public void setAdjustments(
            float contrast,
            float brightness,
            float color,
            boolean applyToFrame,
            boolean applyToEyes) {
        // The same three values go to both the frame and the overlay.
        if (applyToFrame) {
                eyes.getFrame().setValueB(contrast);
                eyes.getFrame().setValueC(brightness);
                eyes.getFrame().setValueD(color);
                eyes.getOverlay().setValueB(contrast);
                eyes.getOverlay().setValueC(brightness);
                eyes.getOverlay().setValueD(color);
            }
        if (applyToEyes) {
                eyes.setEyeAdjustments(contrast, brightness, color);
            }
    }

    /**
     * Frame and overlay take the same filter and intensity, so the photo and its overlay match.
     */
    public void setPhotoFilter(int filterIndex, float intensity) {
        eyes.getFrame().setEffectIndex(filterIndex);
        eyes.getFrame().setValueA(intensity);
        eyes.getOverlay().setEffectIndex(filterIndex);
        eyes.getOverlay().setValueA(intensity);
    }

    public void setEyeFilter(int filterIndex, float intensity, boolean left, boolean right) {
        eyes.setEyeFilter(filterIndex, intensity, left, right);
    }

    /**
     * A capture call builds a new CaptureBuffer, sized to the frame with the float sizes truncated
     * to int. render disposes it after the capture; a call before that pass disposes it here.
     */
    public void start(boolean capture, boolean transparent, boolean fullScreen, boolean showStroke) {
        // The fullScreen value is kept as the last argument that render passes to drawDesign.
        keepBorderFlag = fullScreen;
        // Releases the target from an earlier capture that render has not yet consumed.
        if (capturing) frameBuffer.release();
        frameBuffer = capture ? new RenderTarget(
                (int) eyes.getFrame().getWidth(),
                (int) eyes.getFrame().getHeight(),
                false) : null;
        // Capture setup: remember whether eyes was attached, switch its background to the filter
        // screen's region, enable the theme and effects, apply layout(false, true), and add eyes
        // back so it draws last.
        if (capture) {
                wasAttached = eyes.hasParent();
                eyes.remove();
                eyes.setBackgroundTexture(FilterScreen.getInstance().region);
                applyTheme(true);
                setEffectsEnabled(true);
                eyes.applyLayout(false, true);
                addActor(eyes);
            } else if (showStroke) {
                eyes.applyLayout(false, false);
            } else {
                eyes.resetLayout();
            }
        // The world is sized to the frame, truncated to integers, so the stage matches the capture
        // target. render puts back Layout.width by 800 afterwards.
        viewport.setWorldSize(
                (int) eyes.getFrame().getWidth(),
                (int) eyes.getFrame().getHeight());
        viewport.apply();
        borderMode = showStroke;
        keepAlphaFlag = transparent;
        capturing = capture;
        // Arms the one-time pass in the next render call made while not dragging.
        idle = false;
    }

    /**
     * showHandles(true) hides the hover marker through showHover(false), and showHover(true) hides
     * the side markers through showHandles(false). The false branches make no further calls, so
     * the mutual calls stop after one step.
     */
    public void showHandles(boolean visible) {
        if (visible) {
                addActor(leftHandle);
                addActor(rightHandle);
                showHover(false);
            } else {
                leftHandle.remove();
                rightHandle.remove();
            }
    }

    public void showHover(boolean visible) {
        if (visible) {
                addActor(hoverHandle);
                showHandles(false);
            } else {
                hoverHandle.remove();
            }
    }

    /**
     * In light mode, Layout.useEyes decides whether the eyes or the overlay is shown; otherwise
     * both are hidden.
     */
    public void applyTheme(boolean lightMode) {
        if (lightMode) {
                if (Layout.useEyes) {
                        eyes.showEyes(true);
                        eyes.showOverlay(false);
                    } else {
                        eyes.showEyes(false);
                        eyes.showOverlay(true);
                    }
            } else {
                eyes.showEyes(false);
                eyes.showOverlay(false);
            }
    }


    @Override
    public void dispose() {
        super.dispose();
        // Textures held by eyes are released after the Stage's own resources.
        eyes.disposeTextures();
    }

    public void resizeView(int width, int height) {
        viewport.update(width, height);
    }

    /**
     * Called once per frame. While dragging it draws the stage and updates the loupe. Otherwise it
     * runs any pending pass from start, then draws and removes the loupe actors.
     */
    public void render(float delta) {
        if (dragging) {
                act(delta);
                draw();
                addActor(previewImage);
                addActor(hintButton);
                // The source square has side 150 / zoomLevel and is centered on stagePoint scaled
                // by eyes.scaleFactor; y is flipped against the frame height. Example: zoomLevel
                // 3, scaleFactor 2, stagePoint (100, 300) and frame height 500 give x 175, y 375
                // and side 50.
                lensImage.setRegion(
                        (int) (stagePoint.x * eyes.scaleFactor
                               - 150 / Layout.zoomLevel / 2),
                        (int) (-(stagePoint.y
                                 - eyes.getFrame().getHeight()) * eyes.scaleFactor
                               - 150 / Layout.zoomLevel / 2),
                        150 / Layout.zoomLevel,
                        150 / Layout.zoomLevel);
                // Either way there is a 75-unit gap between the finger and the 150-tall loupe.
                // Above y 175 the loupe's top sits 75 below the finger; otherwise its bottom sits
                // 75 above.
                if (touchPoint.y > 175) {
                        previewImage.setPosition(touchPoint.x - previewImage.getWidth() / 2, touchPoint.y - 225);
                    } else previewImage.setPosition(
                        touchPoint.x - previewImage.getWidth() / 2,
                        touchPoint.y + 75);
                hintButton.setPosition(previewImage.getX(), previewImage.getY());
            } else {
                // Runs once for each start call.
                if (!idle) {
                        idle = true;
                        hoverHandle.remove();
                        rightHandle.remove();
                        leftHandle.remove();
                        if (!capturing) {
                                viewport.setWorldSize(Layout.width, 800);
                                viewport.apply();
                                showHandles(true);
                            } else {
                                // Capture pass: clear the offscreen buffer to opaque black, draw
                                // the stage, then let the owner draw the design from the frame's
                                // center, its integer size and the two flags. end restores the GL
                                // viewport to the viewport's screen rectangle.
                                capturing = false;
                                frameBuffer.getFrameBuffer().begin();
                                Gdx.gl.glClearColor(0, 0, 0, 1);
                                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                                act(delta);
                                draw();
                                owner.drawDesign(
                                        (int) (eyes.getFrame().getX() + eyes.getFrame().getWidth()
                                               / 2),
                                        (int) (eyes.getFrame().getY() + eyes.getFrame().getHeight()
                                               / 2),
                                        (int) eyes.getFrame().getWidth(),
                                        (int) eyes.getFrame().getHeight(),
                                        keepAlphaFlag,
                                        keepBorderFlag);
                                frameBuffer.getFrameBuffer().end(
                                        viewport.getScreenX(),
                                        viewport.getScreenY(),
                                        viewport.getScreenWidth(),
                                        viewport.getScreenHeight());
                                // After capturing, restore the default world size, re-add eyes
                                // through detach, and release the target.
                                viewport.setWorldSize(Layout.width, 800);
                                viewport.apply();
                                detach(true);
                                frameBuffer.release();
                                if (!wasAttached) eyes.remove();
                            }
                    }
                // The loupe actors are removed after this frame's draw, so they stay visible for
                // one frame after a drag ends.
                act(delta);
                draw();
                previewImage.remove();
                hintButton.remove();
            }
    }
}
