/*
 * Shows a zoomable, pannable image with two eye overlays: a scene2d Group holds a frame actor
 * drawing FilterScreen's region, an overlay from the atlas region "xn", and two CurvedPathActor
 * eyes loaded from one image file. A gesture listener pans and pinch-zooms the whole group only
 * while the hairEyes type is AB, B, E or FINAL, and on release springs an under-zoomed group back
 * to 1/scaleFactor. The static scaleFactor ties the steps together: resetLayout sets it from the
 * texture and fitted frame widths, and computeScale, touchUp and applyLayout read it. If
 * resetLayout has not run for the current texture, the value left by an earlier call, or 1.0, is
 * used.
 */
package app.ui.menu;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.effects.CurvedPathActor;
import app.effects.ShaderTextureActor;
import app.effects.ShaderTextureActorAlt;
import app.effects.TextureRegionActor;
import app.filter.FilterScreen;
import com.badlogic.gdx.Gdx;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.g2d.Batch;
import photo.smile.hair.eyes.Haireyes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class ZoomableEyes extends Group
{
  private TextureRegion backgroundTexture;
  private ShaderTextureActor frame;

  /**
   * Static, so every instance shares it; only resetLayout writes it, and 1/scaleFactor is the
   * group scale at which a native-size frame appears at the fitted size.
   */
  public static float scaleFactor = 1.0F;
  /**
   * Group scale captured in touchDown; computeScale multiplies it by the pinch's distance ratio.
   */
  private float scaleAtTouchDown;
  /**
   * Always equals the value computeScale last returned.
   */
  private float clampedScale;
  private Stage host;
  private ShapeRenderer shapeRenderer = new ShapeRenderer();
  private boolean moved = false;
  private ShaderTextureActorAlt overlay;
  /**
   * Reused across pinch events and converted in place from local to stage coordinates.
   */
  private Vector2 pinchCenter = new Vector2(0.0F, 0.0F);
  private Vector2 tempVector = new Vector2(0.0F, 0.0F);

  private CurvedPathActor leftEye;
  private CurvedPathActor rightEye;
  /**
   * Kept so disposeTextures can reach the Texture objects that loadEyes creates.
   */
  private TextureRegion leftTexture;
  private TextureRegion rightTexture;

  /**
   * Builds the actors and the listener and adds the group to the stage; the frame is not added
   * until resetLayout or fitToScreen runs.
   */
  public ZoomableEyes(final Stage stage)
  {
    this.host = stage;
    // A global libGDX switch: with pedantic off, setting a uniform a shader lacks does not throw,
    // for every ShaderProgram in the process.
    ShaderProgram.pedantic = false;
    // A separate TextureRegion object, so setRegion in setBackgroundTexture updates this one and
    // not FilterScreen's region object.
    this.backgroundTexture = new TextureRegion(FilterScreen.getInstance().region);
    this.frame = new ShaderTextureActor(this.backgroundTexture);

    TextureRegion overlayRegion = new TextureRegion(
        FilterScreen.getInstance().loader.uiLoader.get(
            FilterScreen.getInstance().loader.atlasPath,TextureAtlas.class).findRegion("xn")
    );
    this.overlay = new ShaderTextureActorAlt(overlayRegion);

    // Added to the group itself, so touches on any of its children reach these handlers.
    addListener(new ActorGestureListener()
    {
      @Override
      public void pan(InputEvent event, float x, float y, float deltaX, float deltaY)
      {
        // Panning happens only in these four hairEyes types, but every type still reaches
        // super.pan.
        if ((FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.AB) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.B) || 
          (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.E) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.FINAL))
        {
          // Deltas are multiplied by the scale before being added to the position; at scale 2 a
          // delta of 10 moves the group 20, and the Y step also uses the X scale.
          ZoomableEyes.this.setPosition(ZoomableEyes.this.getX() + ZoomableEyes.this.getScaleX() * deltaX,ZoomableEyes.this.getY() + ZoomableEyes.this.getScaleX() * deltaY);

          // Run after each move so panning can't carry the image past the band clampPosition
          // allows.
          ZoomableEyes.this.clampPosition();
        }
        super.pan(event, x, y, deltaX, deltaY);
      }
 
      @Override
      public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2)
      {
        // Uses the starting touch points, not the current ones, so the anchor does not drift while
        // the fingers move.
        float midX = (initialPointer1.x + initialPointer2.x) / 2.0F;
        float midY = (initialPointer1.y + initialPointer2.y) / 2.0F;

        ZoomableEyes.this.pinchCenter.set(midX, midY);

        // Converted before setScale below changes the group's transform, so the anchor is the
        // stage point under the local midpoint at this moment.
        ZoomableEyes.this.localToStageCoordinates(ZoomableEyes.this.pinchCenter);

        if ((FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.AB) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.B) || 
          (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.E) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.FINAL))
        {
          // Current finger spacing over the starting spacing gives the zoom ratio.
          ZoomableEyes.this.setScale(ZoomableEyes.this.computeScale(pointer1.dst(pointer2), initialPointer1.dst(initialPointer2)));

          // Keeps local point (midX, midY) under the stage anchor, assuming a zero origin. With midX =
          // 100, scale 2 and anchor x 300, x becomes 100, and 100 + 100 * 2 = 300.
          ZoomableEyes.this.setPosition(-midX * ZoomableEyes.this.getScaleX() + ZoomableEyes.this.pinchCenter.x, -midY * ZoomableEyes.this.getScaleX() + ZoomableEyes.this.pinchCenter.y);
          ZoomableEyes.this.clampPosition();
        }
        super.pinch(event, initialPointer1, initialPointer2, pointer1, pointer2);
      }
 
      @Override
      public void touchDown(InputEvent event, float x, float y, int pointer, int button)
      {
        // Stops a snap-back animation still running from touchUp so it does not fight the new
        // gesture.
        ZoomableEyes.this.clearActions();

        // Captured once per touch-down, so every pinch event scales from this value instead of
        // compounding.
        ZoomableEyes.this.scaleAtTouchDown = ZoomableEyes.this.getScaleX();

        super.touchDown(event, x, y, pointer, button);
      }
 
      @Override
      public void touchUp(InputEvent event, float x, float y, int pointer, int button)
      {
        if ((FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.AB) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.B) || 
          (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.E) || (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.FINAL))
        {
          // A zoom at or below 1/scaleFactor springs back: with scaleFactor 4, a release at scale
          // 0.2 animates to 0.25.
          if (ZoomableEyes.this.getScaleX() <= 1.0F / ZoomableEyes.scaleFactor)
          {
            // addAction resolves to the group because the listener has no such method; the scale
            // and the move each take half of animDuration and run one after the other, ending at x
            // 0, y (barHeight + 25) / 2.
            addAction(Actions.sequence(Actions.scaleTo(1.0F / ZoomableEyes.scaleFactor, 1.0F / ZoomableEyes.scaleFactor, Layout.animDuration / 2.0F),Actions.moveTo(0.0F, (Layout.barHeight + 70.0F - 45.0F) / 2.0F, Layout.animDuration / 2.0F)));
          }
        }

        super.touchUp(event, x, y, pointer, button);
      }
    });
    loadEyes();
    stage.addActor(this);
  }

  /**
   * Keeps X within plus or minus half the frame width times the group scale, and Y within the same
   * band in height around the rest Y; with frame width 500 and scale 2, X stays in [-500, 500]. It
   * uses the frame's unscaled size.
   */
  private void clampPosition() {
    if (ZoomableEyes.this.getX() < -ZoomableEyes.this.frame.getWidth() * ZoomableEyes.this.getScaleX() / 2.0F)
    {
      ZoomableEyes.this.setX(-ZoomableEyes.this.frame.getWidth() * ZoomableEyes.this.getScaleX() / 2.0F);
    }if (ZoomableEyes.this.getX() > ZoomableEyes.this.frame.getWidth() * ZoomableEyes.this.getScaleX() / 2.0F)
    {
      ZoomableEyes.this.setX(ZoomableEyes.this.frame.getWidth() * ZoomableEyes.this.getScaleX() / 2.0F);
    }if (ZoomableEyes.this.getY() < -ZoomableEyes.this.frame.getHeight() * ZoomableEyes.this.getScaleY() / 2.0F + (Layout.barHeight + 70.0F - 45.0F) / 2.0F)
    {
      ZoomableEyes.this.setY(-ZoomableEyes.this.frame.getHeight() * ZoomableEyes.this.getScaleY() / 2.0F + (Layout.barHeight + 70.0F - 45.0F) / 2.0F);
    }
    if (ZoomableEyes.this.getY() > ZoomableEyes.this.frame.getHeight() * ZoomableEyes.this.getScaleY() / 2.0F + (Layout.barHeight + 70.0F - 45.0F) / 2.0F)
    {
      ZoomableEyes.this.setY(ZoomableEyes.this.frame.getHeight() * ZoomableEyes.this.getScaleY() / 2.0F + (Layout.barHeight + 70.0F - 45.0F) / 2.0F);
    }
  }
  /**
   * Creates two separate Texture objects from the same file, one per eye, so each can be filtered
   * and disposed on its own; showEyes, not this method, adds them to the group.
   */
  private void loadEyes() {
    Texture texture = new Texture("a/eye_a(37).png");
    this.leftEye = new CurvedPathActor(this.leftTexture = new TextureRegion(texture));
    // Linear filtering keeps the eye texture smooth when the group is zoomed.
    this.leftTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    // The eyes start 100 units either side of the group origin, which resetLayout makes the
    // frame's center.
    this.leftEye.setPosition(-100.0F, 0.0F);
    texture = new Texture("a/eye_a(37).png");
    this.rightEye = new CurvedPathActor(this.rightTexture = new TextureRegion(texture));
    this.rightTexture.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    this.rightEye.setPosition(100.0F, 0.0F);
  }

  // Scales the touch-down scale by the pinch ratio and clamps it to the allowed zoom range
  private float computeScale(float distance, float initialDistance)
  {
    // For example, touch-down scale 1 with fingers moving from 100 to 150 apart gives 1.5. A zero
    // starting distance gives Infinity, caught by the upper clamp, or NaN when both are zero,
    // which fails every comparison and falls to the lower bound.
    float rawScale = (this.scaleAtTouchDown * distance / initialDistance);this.clampedScale = rawScale;
    // The lower bound is always half of 1/scaleFactor; the upper bound is 15 unless 1/scaleFactor
    // is at least 15, in which case it is 1/scaleFactor. With scaleFactor 4 the range is [0.125,
    // 15]; with 0.05 it is [10, 20].
    if (1.0F / scaleFactor < 15.0F)
    {
      if ((rawScale <= 15.0F) && (rawScale >= 1.0F / (scaleFactor * 2.0F)))
        return rawScale;
      if (rawScale > 15.0F)
      {
        this.clampedScale = 15.0F;
        return 15.0F;
      }

      this.clampedScale = (1.0F / (scaleFactor * 2.0F));
      return this.clampedScale;
    }

    if ((rawScale <= 1.0F / scaleFactor) && (rawScale >= 1.0F / (scaleFactor * 2.0F)))
      return rawScale;
    if (rawScale > 1.0F / scaleFactor)
    {
      this.clampedScale = (1.0F / scaleFactor);
      return this.clampedScale;
    }

    this.clampedScale = (1.0F / (scaleFactor * 2.0F));
    return this.clampedScale;
  }

  public void setBackgroundTexture(TextureRegion region)
  {
    // resetLayout reads the width and height of the whole underlying texture, not the region's
    // bounds.
    this.backgroundTexture.setRegion(region);
    resetLayout();
  }

  public void setEyeAppearance(float size, float alpha, float brightness, boolean left, boolean right)
  {
    if (left)
    {
      // Inputs are percentages: size 150 scales by 1.5, and brightness 80 with alpha 50 gives
      // color (0.8, 0.8, 0.8, 0.5).
      this.leftEye.scaleAboutCenter(size / 100.0F);

      float l = brightness / 100.0F;
      this.leftEye.setColor(l, l, l, alpha / 100.0F);
    }
    if (right)
    {
      this.rightEye.scaleAboutCenter(size / 100.0F);

      float r = brightness / 100.0F;
      this.rightEye.setColor(r, r, r, alpha / 100.0F);
    }
  }
  public void playEyeAnimation(String animName, boolean left, boolean right, boolean animLoop) {
    if (left) {
      this.leftEye.setTexture(animName, animLoop);
    }
    if (right)
      this.rightEye.setTexture(animName, animLoop);
  }

  public void setEyesVisible(boolean left, boolean right)
  {
    // Only toggles visibility; unlike showEyes, both eyes stay children of the group.
    this.leftEye.setVisible(left);
    this.rightEye.setVisible(right);
  }

  @Override
  public void draw(Batch batch, float parentAlpha)
  {
    super.draw(batch, parentAlpha);
  }

  public void resetLayout()
  {
    // Origin 0 makes later group scaling pivot on local (0, 0), where the frame's center is placed
    // below.
    setPosition(0.0F, (Layout.barHeight + 70.0F - 45.0F) / 2.0F);
    setOrigin(0.0F, 0.0F);
    setScale(1.0F);

    this.frame.setScale(1.0F);
    // 730 - barHeight - 45 is the available height. If the area's width-to-height ratio exceeds
    // the texture's width/height, the frame fills the height; otherwise it fills screenWidth.
    if (Layout.width / (730.0F - Layout.barHeight - 45.0F) > (float) this.backgroundTexture.getTexture().getWidth() / this.backgroundTexture.getTexture().getHeight())
    {
      this.frame.setSize((730.0F - Layout.barHeight - 45.0F) * this.backgroundTexture.getTexture().getWidth() / this.backgroundTexture.getTexture().getHeight(), 730.0F - Layout.barHeight - 45.0F);
    }
    else {
      // This height is computed in int arithmetic, so each division truncates before setSize
      // receives it as a float.
      this.frame.setSize(Layout.width, Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight() * this.backgroundTexture.getTexture().getHeight() / this.backgroundTexture.getTexture().getWidth());
    }

    // Centers the frame on the group origin and sets the frame's own origin to its middle, so any
    // frame scaling pivots on its center.
    this.frame.setPosition(-this.frame.getWidth() / 2.0F, -this.frame.getHeight() / 2.0F);
    this.frame.setOrigin(this.frame.getWidth() / 2.0F, this.frame.getHeight() / 2.0F);

    // For example, a texture width of 2000 over a frame width of 500 gives 4, so applyLayout(true) scales by 0.25
    // and the native-size frame appears at the fitted width.
    scaleFactor = this.backgroundTexture.getTexture().getWidth() / this.frame.getWidth();
    // The eyes come off and the frame goes into the group; setEyeLandmarks adds the eyes back
    // after it.
    showEyes(false);
    addActor(this.frame);
  }
  public CurvedPathActor getLeftEye() { return this.leftEye; }

  public CurvedPathActor getRightEye()
  {
    return this.rightEye; }

  public ShaderTextureActor getFrame() {
    return this.frame; }

  public ShaderTextureActorAlt getOverlay() {
    return this.overlay; } 
  /**
   * Shows the frame at the texture's full pixel size with the group unscaled at the rest position;
   * applyLayout(true, ...) then shrinks it by 1/scaleFactor.
   */
  public void fitToScreen()
  {
    ZoomableEyes.this.frame.setSize(ZoomableEyes.this.backgroundTexture.getTexture().getWidth(), ZoomableEyes.this.backgroundTexture.getTexture().getHeight());
    ZoomableEyes.this.frame.setPosition(-ZoomableEyes.this.frame.getWidth() / 2.0F, -ZoomableEyes.this.frame.getHeight() / 2.0F);
    ZoomableEyes.this.frame.setScale(1.0F);
    setScale(1.0F);
    setPosition(0.0F, (Layout.barHeight + 70.0F - 45.0F) / 2.0F);
    addActor(ZoomableEyes.this.frame);
  }

  public void applyLayout(boolean matchAspect, boolean flipVertical)
  {
    ZoomableEyes.this.frame.setSize(ZoomableEyes.this.backgroundTexture.getTexture().getWidth(), ZoomableEyes.this.backgroundTexture.getTexture().getHeight());
    ZoomableEyes.this.frame.setPosition(-ZoomableEyes.this.frame.getWidth() / 2.0F, -ZoomableEyes.this.frame.getHeight() / 2.0F);
    ZoomableEyes.this.frame.setScale(1.0F);
    // matchAspect takes precedence over flipVertical; the flipped case uses scale (1, -1) with
    // origin 0, mirroring the content across the group's x-axis at (0, 0).
    if (matchAspect)
    {
      setPosition(0.0F, (Layout.barHeight + 70.0F - 45.0F) / 2.0F);
      setScale(1.0F / scaleFactor);
    }
    else if (flipVertical)
    {
      setPosition(0.0F, 0.0F);
      setOrigin(0.0F, 0.0F);
      setScale(1.0F, -1.0F);
    }
    else
    {
      setPosition(0.0F, 0.0F);
      setScale(1.0F);
    }
  }
  public void setEyeFilter(int filterIndex, float intensity, boolean left, boolean right)
  {
    // Each chosen eye gets the effect index, and the intensity as value A.
    if (left)
    {
      this.leftEye.setEffectIndex(filterIndex);
      this.leftEye.setValueA(intensity);
    }
    if (right)
    {
      this.rightEye.setEffectIndex(filterIndex);
      this.rightEye.setValueA(intensity);
    }
  }

  public void setEyeAdjustments(float contrast, float brightness, float color)
  {
    // Applies to both eyes at once; there are no side flags here.
    this.leftEye.setValueB(contrast);
    this.leftEye.setValueC(brightness);
    this.leftEye.setValueD(color);
    this.rightEye.setValueB(contrast);
    this.rightEye.setValueC(brightness);
    this.rightEye.setValueD(color);
  }

  public void disposeTextures()
  {
    // Null checks guard against a call before loadEyes. The eye textures and the shape renderer
    // are released here.
    if (this.leftTexture != null) this.leftTexture.getTexture().dispose();
    // The two eyes were loaded as separate Texture objects, so this frees a different one from the
    // line above.
    if (this.rightTexture != null) this.rightTexture.getTexture().dispose();
    this.shapeRenderer.dispose();
  }

  public void setEyeLandmarks(TextureRegionActor leftSource, Vector2 p1, Vector2 p2, Vector2 p3, Vector2 p4, 
                              Vector2 p5, Vector2 p6, TextureRegionActor rightSource, Vector2 p7, Vector2 p8, 
                              Vector2 p9, Vector2 p10, Vector2 p11, Vector2 p12)
  {
    // Each eye is fitted from its own source actor and six points, p1 to p6 for the left and p7 to
    // p12 for the right.
    this.leftEye.fitToActor(leftSource, p1, p2, p3, p4, p5, p6);
    this.rightEye.fitToActor(rightSource, p7, p8, p9, p10, p11, p12);

    // Order matters: fitToScreen sets the frame to native size, then applyLayout(true, false)
    // scales the group by 1/scaleFactor from the last resetLayout; the eyes are added after the
    // frame, and the overlay is removed.
    fitToScreen();
    applyLayout(true, false);

    showEyes(true);
    showOverlay(false);
  }

  public void showEyes(boolean show)
  {
    // Both eyes are added or removed together; removal only detaches them, and their textures stay
    // loaded.
    if (show)
    {
      addActor(this.leftEye);
      addActor(this.rightEye);
    }
    else
    {
      this.leftEye.remove();
      this.rightEye.remove();
    }
  }

  public void showOverlay(boolean show)
  {
    if (show)
      addActor(this.overlay);
    else
      this.overlay.remove();
  }
}
