/*
 * Holds a painted mask in a CPU-side Pixmap, uploads it to a texture, and draws it as a scene2d
 * Image over the scene. Stroke calls turn pointer positions into closely spaced filled circles on
 * the pixmap, and a capped list of those positions is drawn as a faint brush preview. Each draw
 * either shows the mask with one of several blend modes, through the tint shader once a result
 * exists, or, when useMask has been cleared, runs a one-time horizontal then vertical blur through
 * a pair of frame buffers. resize must run first, since it creates the layer, its texture and the
 * buffers that the other paths use. A pending finish is applied at the end of the next draw.
 */
package app.paint;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import java.util.ArrayList;

import photo.smile.hair.eyes.Haireyes;
import render.RenderTargetPair;

public class PaintCanvas extends Image {
    /**
     * During a stroke this holds the newest pointer position and endPoint the previous one; both
     * are reset to the origin when a stroke ends.
     */
    public Vector2 startPoint;

    /**
     * Non-static so that painting can append to the outer canvas's preview points and read its
     * initialized flag. Painting calls write only to the pixmap; the texture catches up when
     * uploadIfDirty runs.
     */
    public class PixmapLayer implements Disposable {
        private Texture texture;
        private Pixmap pixmap;
        private boolean dirty;
        /**
         * Serves as both the circle radius and the numerator of the line step, so larger brushes
         * also space their stamps farther apart.
         */
        private int spacing;
        private int width;
        private int height;
        private Color brushColor;
        private Color clearColor;
        public PixmapLayer(Pixmap pixmap, int textureUnit) {
            this.spacing = 50;
            this.clearColor = new Color(0f, 0f, 0f, 0f);
            this.brushColor = new Color(1f, 0f, 0f, 0.8f);
            this.width = pixmap.getWidth();
            this.height = pixmap.getHeight();
            this.pixmap = pixmap;
            this.texture = new Texture(pixmap, Pixmap.Format.RGBA8888, false);
            this.dirty = false;
            pixmap.setColor(this.brushColor);
            // The texture is bound to the given unit (resize passes 1, the unit the blur shader
            // reads as u_mask), and unit 0 is made active again so later binds by the batches land
            // on unit 0.
            this.texture.bind(textureUnit);
            Gdx.gl.glActiveTexture(GL20.GL_TEXTURE0);
        }
        /**
         * In the colour-picking mode nothing is painted; the pixel under the point is read back as
         * an RGBA8888 value and handed to the hair scene. Otherwise the circle is stamped, and in
         * the draw mode the point is also recorded for the preview, skipping exact duplicates and
         * stopping once 1600 are held.
         */
        private void paintPixel(Vector2 p, int radius) {
            if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_LAYMAUVE) {
                Color picked = new Color(pixmap.getPixel((int) p.x, (int) p.y));
                FilterScreen.getInstance().hairScene.setPickedColor(picked);
            } else {
                // Coordinates are truncated first so that contains matches repeats of the same
                // pixel, e.g. 10.7 and 10.2 both become 10.
                Vector2 point = new Vector2((int) p.x, (int) p.y);

                if (!points.contains(point) && points.size() < 1600) {
                    if (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_DRAW) {
                        points.add(point);
                    }
                }
                pixmap.fillCircle((int) p.x, (int) p.y, radius);
                Gdx.app.log("mau me ve ", brushColor.r + "=" + brushColor.g + "=" + brushColor.b + "=" + brushColor.a + "");
            }
        }
        /**
         * Values of 0.55 or more are kept and anything lower, negatives included, becomes fully
         * transparent: 0.6 stays 0.6 while 0.5 becomes 0. Because resize turns pixmap blending
         * off, an alpha of 0 makes the brush write transparent pixels and so erase.
         */
        public void setAlpha(float a, boolean opaque) {
            if (a >= 0.55) {
                brushColor.a = a;
            } else {
                if (a >= 0 && a < 0.55f) {
                    brushColor.a = 0;
                } else {
                    brushColor.a = 0;
                }

            }
            // Passes the colour to the pixmap so the next stamped circle uses the new alpha.
            this.pixmap.setColor(brushColor);
        }
        /**
         * Scaling applies only with nomask and after finishMask has set initialized; r = 1 then
         * gives 0.9294.
         */
        public void setColor(float r, float g, float b, boolean nomask) {
            if (initialized && nomask) {
                brushColor.r = r * 0.92941177f;
                brushColor.g = g * 0.92941177f;
                brushColor.b = b * 0.92941177f;
            } else {
                brushColor.r = r;
                brushColor.g = g;
                brushColor.b = b;
            }
            // Alpha is left as setAlpha or fade last set it.
            pixmap.setColor(brushColor);
        }
        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }
        /**
         * Only paintLine, paintPoint and clearPixels set dirty.
         */
        public void uploadIfDirty() {
            if (dirty) {
                // Copies the whole pixmap into the texture; both share one size because the
                // texture was built from this pixmap.
                texture.draw(pixmap, 0, 0);
                // mainBuffer shows this same texture after resize, so the filter set here applies
                // there too until another call changes it.
                texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
                dirty = false;
            }
        }

        /**
         * Paints evenly spaced points along the segment between the two positions.
         */
        public void paintLine(Vector2 from, Vector2 to) {
            // tinh khoang cach
            float distance = to.dst(from);
            // Consecutive samples lie spacing / 8 pixels apart whatever the distance: with the
            // default 50 over 25 pixels the step is 50 / 200 = 0.25, giving stamps at t = 0, 0.25,
            // 0.5 and 0.75, each 6.25 pixels apart. A zero distance gives an infinite or NaN step,
            // so only the stamp at t = 0 runs.
            float step = spacing / (distance * 8);
            for (float t = 0; t < 1.0f; t += step) {
                // lerp changes the vector it is called on, so a fresh copy keeps from unchanged
                // across iterations.
                Vector2 point = new Vector2(from.x, from.y).lerp(to, t);
                paintPixel(point, spacing);

            }
            // The loop stops before t reaches 1, so the end position is stamped separately.
            paintPixel(to, spacing);
            dirty = true;
        }

        /**
         * cham nhe 1 diem
         */
        public void paintPoint(Vector2 point) {
            paintPixel(point, spacing);
            dirty = true;
        }

        @Override
        public void dispose() {
            disposePixmap();
            disposeTexture();
        }

        /**
         * Scales every channel by the same factor: an alpha of 0.8 becomes 0.7435, the value sent
         * to the hair scene just before.
         */
        public void fade() {
            FilterScreen.getInstance().hairScene.setAlpha(brushColor.a * 0.92941177f);
            brushColor.r *= 0.92941177f;
            brushColor.g *= 0.92941177f;
            brushColor.b *= 0.92941177f;
            brushColor.a *= 0.92941177f;
        }

        public void save() {
            saveToFile();
        }

        /**
         * clearColor is passed only around fill(). brushColor is passed back afterwards so later
         * painting keeps it.
         */
        public void clearPixels() {
            pixmap.setColor(clearColor);
            pixmap.fill();
            pixmap.setColor(brushColor);
            // Marks the texture stale so the next upload replaces it with the cleared pixels.
            dirty = true;
        }

        /**
         * Errors from disposal are printed rather than thrown, so dispose still goes on to release
         * the texture.
         */
        public void disposePixmap() {
            try {
                if (pixmap != null) {
                    pixmap.dispose();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        public void disposeTexture() {
            try {
                texture.dispose();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        public Pixmap getPixmap() {
            return pixmap;
        }
        public Texture getTexture() {
            return texture;
        }
        public void saveToFile() {
            // Writes to the same local path on every call.
            Layout.savePixmap(Gdx.files.local("pix.cim"), pixmap);
        }

    }

    /**
     * Created by resize and null until then, so strokes, draw and the layer setters need resize
     * first.
     */
    private PixmapLayer layer;
    private int width;
    private int height;
    /**
     * Pair of render targets the two blur passes draw into; the same pair is handed to
     * FilterScreen.
     */
    private RenderTargetPair frameBuffer;
    /**
     * While true, draw shows the mask; clearing it makes the next draw build blurBuffer once and
     * set it back to true. Stroke methods ignore input while it is false.
     */
    private boolean useMask;
    private boolean useBlur;
    private float brightness;
    private float contrast;
    private float colorStrength;
    /**
     * Picks the blend pair in draw: 2 to 5 have their own pairs, anything else gets ordinary alpha
     * blending.
     */
    private int mode;
    /**
     * Set by finishMask and cleared by resize; it decides whether draw shows mainBuffer through
     * the shader and whether setColor scales.
     */
    private boolean initialized;
    /**
     * 1 after setTint with a colour, else 0; sent to the mask shader as wh.
     */
    private float useChosenColor;
    private TextureRegion mainBuffer;
    /**
     * Holds the blurred result, or a flipped view of the layer texture when the blur path is off.
     */
    private TextureRegion blurBuffer;
    private ShaderProgram blurShader;
    private ShaderProgram maskShader;
    private OrthographicCamera blurCamera;
    private SpriteBatch batch;
    private float blurAmount;
    private int blurSize;
    private viewport.DefaultViewport viewport;
    /**
     * Set once a blur result exists; from then draw shows blurBuffer through the mask shader until
     * resize or setDirect clears it.
     */
    private boolean showResult;
    private boolean tinted;
    /**
     * Assigned only in the constructor, so the blur shader's chch receives 1.
     */
    private int start;
    /**
     * Radius of the preview circles drawn by drawBrush; setBrushSize also copies it into the layer
     * spacing.
     */
    private int drawSize;
    public Vector2 endPoint;
    private ShapeRenderer shapes;
    /**
     * Positions in layer pixels recorded while drawing, at most 1600 distinct ones; cleared when a
     * stroke ends.
     */
    private ArrayList<Vector2> points;
    /**
     * Makes the next draw call finishMask once.
     */
    private boolean finishPending;
    /**
     * Set by finishMask after saving the layer; nothing here clears it.
     */
    public boolean isSaved;

    public PaintCanvas(TextureRegion mainBuffer, viewport.DefaultViewport viewport) {
        super(mainBuffer);
        this.endPoint = new Vector2(0, 0);
        this.startPoint = new Vector2(0, 0);
        this.useChosenColor = 0f;
        this.useMask = true;
        this.useBlur = false;
        this.brightness = 0f;
        this.contrast = 1f;
        this.colorStrength = 0;
        this.mode = 2;
        this.start = 1;
        this.initialized = false;
        this.blurAmount = 2;
        this.blurSize = 8;
        this.finishPending = false;
        this.showResult = false;
        this.tinted = true;
        this.isSaved = false;
        this.drawSize = 20;
        this.shapes = new ShapeRenderer();
        this.points = new ArrayList<>();
        // White tint, so the shader leaves colours unchanged until setTint supplies another.
        this.tint = new Vector3(1f, 1f, 1f);
        this.mainBuffer = mainBuffer;
        this.viewport = viewport;

        blurBuffer = new TextureRegion();

        // FilterScreen's singleton must already exist and hold both shaders, which this canvas
        // uses directly rather than building its own.
        blurShader = FilterScreen.getInstance().blurShader;
        maskShader = FilterScreen.getInstance().tintShader;

        // A false isCompiled() ends the whole process with status 0 after printing getLog() to standard error.
        if (!blurShader.isCompiled()) {
            System.err.println(blurShader.getLog());
            System.exit(0);
        }
        // A compiled shader may still report warnings; these go to standard output.
        if (blurShader.getLog().length() != 0) {
            System.out.println(blurShader.getLog());
        }
        // Sets default uniforms once; u_texture reads unit 0 and u_mask unit 1, matching the unit
        // resize binds the layer texture to.
        blurShader.bind();
        blurShader.setUniformf("texelWidthOffset", 0f);
        blurShader.setUniformf("texelHeightOffset", 0f);
        blurShader.setUniformf("ak", blurAmount);
        blurShader.setUniformi("blurSize", blurSize);
        blurShader.setUniformi("u_texture", 0);
        blurShader.setUniformi("u_mask", 1);
        blurShader.end();
        // width and height are still 0 here; prepareBlur resizes this camera before each blur
        // pass.
        blurCamera = new OrthographicCamera(width, height);
        blurCamera.setToOrtho(false);
        batch = new SpriteBatch();
        // the blur passes copy into cleared buffers; blending there would square the mask's alpha each pass
        batch.disableBlending();
    }

    /**
     * Each IllegalStateException leads to one more identical attempt, up to three. isAE ends true
     * if the first or second attempt succeeds and false if only the third does, which makes draw
     * copy the layer instead of blurring; a failing third attempt is thrown to the caller.
     */
    private void createBuffer(int width, int height) {
        try {
            frameBuffer = new RenderTargetPair(width, height, true);
            app.shaders.Layout.isAE = true;
        } catch (IllegalStateException e) {
            try {
                frameBuffer = new RenderTargetPair(width, height, true);
                app.shaders.Layout.isAE = true;
            } catch (IllegalStateException e2) {
                frameBuffer = new RenderTargetPair(width, height, true);
                app.shaders.Layout.isAE = false;
            }
        }
        FilterScreen.getInstance().setBlurBuffers(frameBuffer);
    }

    /**
     * This has effect only before finishMask; clearing useMask makes the next draw take the blur
     * branch.
     */
    private void resetDrawState() {
        if (!this.initialized) {
            this.useMask = false;
            // Also sets isAE back to true, so the blur path runs even after createBuffer had
            // turned it off.
            app.shaders.Layout.isAE = true;
        }
    }

    /**
     * Stored only; the values take effect at the next draw that runs the mask shader with tinting
     * on.
     */
    private void setColorAdjustments(float brightness, float contrast, float colorStrength) {
        this.colorStrength = colorStrength;
        this.brightness = brightness;
        this.contrast = contrast;
    }

    /**
     * Draws a faint white disc of radius drawSize at each recorded point, using the batch's
     * matrices so the discs follow the actor's transform.
     */
    private void drawBrush(Batch renderer) {
        // ShapeRenderer does not turn on GL blending itself, so without this the 0.09 alpha discs
        // would cover the canvas opaquely.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        this.shapes.setProjectionMatrix(renderer.getProjectionMatrix());
        this.shapes.setTransformMatrix(renderer.getTransformMatrix());
        this.shapes.begin(ShapeRenderer.ShapeType.Filled);
        this.shapes.setColor(1f, 1f, 1f, 0.09f);
        for (int i = 0; i < points.size(); i++) {
            // Points are in layer pixels, so the actor's position is added to place them on
            // screen.
            this.shapes.circle(getX() + points.get(i).x, getY() + points.get(i).y, drawSize);
        }
        this.shapes.end();
    }
    public void clearPoints() {
        this.points.clear();
    }

    /**
     * Marks the mask as finished, so the next draw runs finishMask.
     */
    public void setFinishPending(boolean pending) {
        this.finishPending = pending;
    }
    /**
     * After this runs, initialized stays true until resize. Meanwhile resetDrawState and stopDrawing no
     * longer touch useMask, setColor may scale, and draw renders mainBuffer while showResult is
     * false. Mode 10 falls to the final else branch in draw.
     */
    private void finishMask() {
        // The layer is written to file before the hair scene is hidden and updated.
        layer.save();
        FilterScreen.getInstance().hairScene.setVisible(false);
        isSaved = true;
        mode = 10;
        FilterScreen.getInstance().hairScene.update(0, 0, 0, 0, false, false, false, true);
        initialized = true;
    }

    public void setBlendMode(int mode) {
        this.mode = mode;
    }

    public int getBlendMode() {
        return mode;
    }

    /**
     * Does nothing unless force is true; draw passes useMask, so only the mask branch refreshes
     * mainBuffer.
     */
    public void prepareMask(boolean force) {
        if (force) {
            layer.uploadIfDirty();
            // setRegion resets the coordinates to the full texture, so the flip below does not
            // alternate between calls.
            mainBuffer.setRegion(layer.getTexture());
            mainBuffer.getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
            // Flipped vertically because pixmap rows run top-down while the batch draws textures
            // bottom-up.
            mainBuffer.flip(false, true);
        }
    }

    public void drawLine(Vector2 from, Vector2 to) {
        layer.paintLine(from, to);
    }

    public void drawPoint(Vector2 at) {
        layer.paintPoint(at);
    }

    /**
     * Same effect as resetDrawState: before finishMask it schedules a blur on the next draw.
     */
    public void stopDrawing() {
        if (!this.initialized) {
            this.useMask = false;
            app.shaders.Layout.isAE = true;
        }
    }

    @Override
    public void draw(Batch renderer, float parentAlpha) {
        // The stage hands over a begun batch; it is ended here because the blur passes render
        // through another batch into frame buffers, and it is begun again near the end, as the
        // stage expects on return.
        renderer.end();
        if (this.useMask) {
            prepareMask(this.useMask);
            renderer.begin();

            renderer.setShader(null);

            // Any mode other than 2 to 5, including the 10 set by finishMask, takes the last
            // pair.
            if (this.mode == 2) {
                // Multiplies the mask into the scene: a source channel of 0.5 at alpha 1 over a
                // destination of 0.8 gives 0.5 × 0.8 + 0.8 × 0 = 0.4.
                renderer.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
            } else if (this.mode == 3) {
                // Adds source times destination to what is there, so it only brightens.
                renderer.setBlendFunction(GL20.GL_DST_COLOR, GL20.GL_ONE);
            } else if (this.mode == 4) {
                // Additive: the source weighted by its own alpha is added to the destination.
                renderer.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            } else if (this.mode == 5) {
                // The source is weighted by the inverted destination: 0.5 at alpha 1 over 0.8
                // gives 0.5 × 0.2 + 0.8 × 0 = 0.1.
                renderer.setBlendFunction(GL20.GL_ONE_MINUS_DST_COLOR, GL20.GL_ONE_MINUS_SRC_ALPHA);
            } else {
                renderer.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            }
            // Kiem tra xem da co ve hay chua
            if (!this.showResult) {
                // Without a blur result, the unfinished mask draws blurBuffer with the default
                // shader; once finishMask has run, the unblurred mainBuffer goes through the mask
                // shader instead.
                if (this.initialized) {
                    // Untinted drawing passes the fixed values -1, 0, 1 and 0 in place of useChosenColor,
                    // brightness, contrast and colorStrength.
                    if (this.tinted) {
                        renderer.setShader(maskShader);
                        maskShader.setUniformf("mmm", tint.x, tint.y, tint.z);
                        maskShader.setUniformf("wh", this.useChosenColor);
                        maskShader.setUniformf("bbb", this.brightness);
                        maskShader.setUniformf("ccc", this.contrast);
                        maskShader.setUniformf("ddd", this.colorStrength);
                    } else {
                        renderer.setShader(maskShader);
                        maskShader.setUniformf("mmm", tint.x, tint.y, tint.z);
                        maskShader.setUniformf("wh", -1f);
                        maskShader.setUniformf("bbb", 0f);
                        maskShader.setUniformf("ccc", 1f);
                        maskShader.setUniformf("ddd", 0f);
                    }
                    // The actor's colour is used as given; parentAlpha is not applied.
                    renderer.setColor(getColor());
                    renderer.draw(mainBuffer, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
                } else {
                    renderer.setColor(getColor());
                    renderer.draw(blurBuffer, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
                }
            } else {
                // Once a blur result exists it is shown through the mask shader whether or not
                // finishMask has run.
                if (this.tinted) {
                    renderer.setShader(maskShader);
                    maskShader.setUniformf("mmm", tint.x, tint.y, tint.z);
                    maskShader.setUniformf("wh", this.useChosenColor);
                    maskShader.setUniformf("bbb", this.brightness);
                    maskShader.setUniformf("ccc", this.contrast);
                    maskShader.setUniformf("ddd", this.colorStrength);
                } else {
                    renderer.setShader(maskShader);
                    maskShader.setUniformf("mmm", tint.x, tint.y, tint.z);
                    maskShader.setUniformf("wh", -1f);
                    maskShader.setUniformf("bbb", 0f);
                    maskShader.setUniformf("ccc", 1f);
                    maskShader.setUniformf("ddd", 0f);
                }
                renderer.setColor(getColor());
                renderer.draw(blurBuffer, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            }

            // Ordinary alpha blending is restored before ending so later users of the batch are
            // not left with the mode's pair.
            renderer.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            renderer.end();
        } else {
            // With frame buffers available the layer is blurred in two passes; otherwise it is
            // only copied.
            if (app.shaders.Layout.isAE) {
                // useMask is false on this branch, so this call returns without changing
                // mainBuffer.
                prepareMask(this.useMask);
                // Horizontal blur pass
                prepareBlur(this.width, this.height);
                batch.begin();

                this.batch.setShader(blurShader);
                // An offset of one texel across and none down makes this the horizontal pass; for
                // a width of 800 that is 0.00125 in texture units.
                blurShader.setUniformf("texelWidthOffset", 1f / this.width);
                blurShader.setUniformf("texelHeightOffset", 0f / this.height);
                blurShader.setUniformi("chch", this.start);
                blurShader.setUniformi("tyle", 0);
                blurShader.setUniformf("ak", this.blurAmount);
                blurShader.setUniformi("blurSize", this.blurSize);
                frameBuffer.next().getFrameBuffer().begin();
                // Clean frame buffer
                Gdx.gl.glClearColor(0, 0, 0, 0);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

                // The negative height flips the image vertically while drawing, doing the job the
                // region flip does for mainBuffer.
                this.batch.draw(layer.texture, 0, this.height, this.width, -this.height);

                // Flushed while the frame buffer is still bound so the pass lands in it rather
                // than on screen.
                this.batch.flush();
                frameBuffer.current().getFrameBuffer().end();
                batch.end();
                // The vertical pass below reads this horizontal result.
                blurBuffer.setRegion(frameBuffer.current().getColorBuffer(), 0, 0, width, height);
                blurBuffer.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                // Vertical blur pass
                prepareBlur(this.width, this.height);
                batch.begin();
                this.batch.setShader(blurShader);

                blurShader.setUniformf("texelWidthOffset", 0f / this.width);
                // One texel down and none across makes this the vertical pass.
                blurShader.setUniformf("texelHeightOffset", 1f / this.height);
                blurShader.setUniformi("chch", this.start);
                blurShader.setUniformi("tyle", 0);
                blurShader.setUniformf("ak", this.blurAmount);
                blurShader.setUniformi("blurSize", this.blurSize);
                frameBuffer.next().getFrameBuffer().begin();
                // Clean frame buffer
                Gdx.gl.glClearColor(0, 0, 0, 0);
                Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
                this.batch.draw(blurBuffer, 0, 0, width, height);
                batch.flush();
                frameBuffer.current().getFrameBuffer().end();
                batch.end();
                // The region now covers the whole colour texture of the buffer that took the
                // vertical pass.
                blurBuffer.setRegion(frameBuffer.current().getFrameBuffer().getColorBufferTexture());
                blurBuffer.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                this.batch.setShader(null);
                // The frame-buffer passes changed the GL viewport, so the screen viewport is sized
                // and applied again before the stage draws on.
                this.viewport.setWorldSize(Layout.scale, 800f);
                this.viewport.apply();
            } else {
                // Without frame buffers the unblurred layer texture stands in, flipped like
                // mainBuffer.
                blurBuffer.setRegion(layer.getTexture());
                blurBuffer.flip(false, true);
                blurBuffer.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            // The blur runs once per reset: from the next draw on, the mask branch shows
            // blurBuffer through the shader, while this frame shows only the brush preview.
            this.showResult = true;
            this.useMask = true;
        }
        renderer.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        renderer.begin();

        renderer.setShader(null);
        // The preview discs are drawn on every call, on top of the mask.
        drawBrush(renderer);
        if (this.finishPending) {
            // Cleared before finishMask so each request finishes only once.
            this.finishPending = false;
            finishMask();
        }

    }

    /**
     * Replaces the layer and buffers at the new size and returns the canvas to its unfinished
     * state, so a finished mask needs finishing again after a resize.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        // Bound to texture unit 1, where the blur shader's u_mask sampler reads.
        this.layer = new PixmapLayer(new Pixmap(width, height, Pixmap.Format.RGBA8888), 1);
        // With blending off, each stamped circle replaces pixels with the brush colour, alpha
        // included, rather than mixing with what is there.
        this.layer.getPixmap().setBlending(Pixmap.Blending.None);
        createBuffer(this.layer.getTexture().getWidth(), this.layer.getTexture().getHeight());
        this.blurBuffer.setTexture(layer.getTexture());
        blurBuffer.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mainBuffer.setTexture(layer.getTexture());
        mainBuffer.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The actor takes the layer's pixel size.
        setSize(this.layer.getTexture().getWidth(), this.layer.getTexture().getHeight());
        this.showResult = false;
        this.useMask = true;
        this.initialized = false;
    }

    /**
     * Sent to the mask shader as mmm; white until setTint.
     */
    Vector3 tint;
    public void setUseTint(boolean use) {
        this.tinted = use;
    }

    public void fadeLayer() {
        layer.fade();
    }

    /**
     * Empties the layer to transparent and, before finishMask, schedules a blur of the now empty
     * layer on the next draw.
     */
    public void commitLayer(boolean dispose) {
        layer.clearPixels();
        resetDrawState();
    }

    /**
     * Takes the actor off its stage before freeing the layer, preview renderer and batch; the
     * shaders came from FilterScreen and are not disposed here.
     */
    public void disposeCanvas() {
        remove();
        if (layer != null) {
            try {
                layer.dispose();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        shapes.dispose();
        batch.dispose();
    }

    public PixmapLayer getLayer() {
        return layer;
    }

    /**
     * True shows blurBuffer through the mask shader on the next draws; false falls back to the
     * initialized test.
     */
    public void setDirect(boolean use) {
        this.showResult = use;
    }

    /**
     * Both points start at the touch position, so the first continueStroke paints a segment from
     * here.
     */
    public void startStroke(float x, float y) {
        // Touches are ignored while a blur is waiting to run.
        if (!this.useMask) return;
        this.startPoint.set(x, y);
        this.endPoint.set(this.startPoint.x, this.startPoint.y);
    }

    public void continueStroke(float x, float y) {
        if (!this.useMask) return;
        this.startPoint.set(x, y);
        // Paints from the previous position to the new one, then makes the new one the previous.
        drawLine(this.endPoint, this.startPoint);
        this.endPoint.set(this.startPoint.x, this.startPoint.y);
    }

    public void endStroke(float x, float y) {
        if (!this.useMask) return;
        this.startPoint.set(x, y);
        // Stamps the final position, then clears the stroke points and preview and passes blurSize
        // to FilterScreen's settings.
        drawPoint(this.startPoint);
        this.endPoint.set(0, 0);
        this.startPoint.set(0, 0);
        // Xoa cac them vao
        clearPoints();
        FilterScreen.getInstance().settings.runWithOption(blurSize);
    }

    void prepareBlur(int width, int height) {
        // Matches the camera to the buffer size in pixels before each pass.
        blurCamera.setToOrtho(false, width, height);
        this.batch.setProjectionMatrix(this.blurCamera.combined);
    }

    public void setBrightnessContrastColor(float brightness, float contrast, float colorStrength) {
        setColorAdjustments(brightness, contrast, colorStrength);
    }

    public void setBrushAlpha(float alpha, boolean instant) {
        // The second argument is passed through as setAlpha's opaque flag.
        layer.setAlpha(alpha, instant);
    }

    /**
     * Before the first finishMask, this forces a blur pass on the next draw so the new size is
     * used.
     */
    public void setBlurSize(int size) {
        this.blurSize = size;
        resetDrawState();
    }

    public void setBrushColor(float r, float g, float b, boolean nomask) {
       layer.setColor(r, g, b, nomask);
    }

    /**
     * useChosenColor reaches the shader only when tinted is true.
     */
    public void setTint(boolean hasColor, Vector3 color) {
        // Components are copied, so later changes to the caller's vector have no effect.
        this.tint.set(color.x, color.y, color.z);
        if (hasColor) {
            this.useChosenColor = 1f;
        } else {
            this.useChosenColor = 0f;
        }
    }

    /**
     * The same value sets the spacing, which drives the line step and the radius passed per point.
     * Size 20 over a distance of 100 gives 20 / 800 = 0.025, or forty samples.
     */
    public void setBrushSize(int size) {
        this.drawSize = size;
        layer.setSpacing(size);
    }
}
