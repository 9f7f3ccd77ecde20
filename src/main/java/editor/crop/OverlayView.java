package editor.crop;

import app.filter.FilterScreen;
import app.paint.PaintCanvas;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import photo.smile.hair.eyes.Haireyes;
import viewport.DefaultViewport;

/**
 * The hair mask over the photo. With editing on, one finger paints (TOC_DRAW) or picks the photo's colour
 * (TOC_LAYMAUVE); coordinates are mask pixels.
 */
public class OverlayView extends PaintCanvas {
	private final CanvasView view;
	private boolean editable = true;
	public boolean exportMode; // set by the screen for an export pass; the next draw is that pass and ends it

	public OverlayView(CanvasView view, DefaultViewport viewport) {
		super(new TextureRegion(), viewport);
		this.view = view;
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (!editable || exportMode || pointer != 0) {
					return false;
				}
				Haireyes.Ty type = FilterScreen.getInstance().hairEyes.getType();
				if (type == Haireyes.Ty.TOC_DRAW) {
					startStroke(x, y);
					continueStroke(x, y);
				} else if (type == Haireyes.Ty.TOC_LAYMAUVE) {
					if (x >= 0 && y >= 0 && x < getWidth() && y < getHeight()) {
						FilterScreen.getInstance().hairScene.setPickedColor(OverlayView.this.view.pickColor(x, y));
					}
				} else {
					return false;
				}
				event.stop();
				return true;
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				if (pointer == 0 && FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_DRAW) {
					continueStroke(x, y);
				}
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				if (pointer == 0 && FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_DRAW) {
					endStroke(x, y);
				}
			}
		});
	}

	/**
	 * The tint shader's colour is weighted by the mask's alpha only for the blends whose source factor
	 * is the destination colour; the others weight it themselves. The export keeps the photo's alpha.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		ShaderProgram tint = FilterScreen.getInstance().tintShader;
		batch.setShader(tint);
		tint.setUniformf("premultiplied", getBlendMode() == 2 || getBlendMode() == 3 || getBlendMode() == 5 ? 1f : 0f);
		batch.setShader(null);
		if (exportMode) {
			Gdx.gl.glColorMask(true, true, true, false);
		}
		super.draw(batch, parentAlpha);
		if (exportMode) {
			Gdx.gl.glColorMask(true, true, true, true);
			exportMode = false;
		}
	}

	/**
	 * The mask's pixels and texture.
	 */
	public PixmapLayer getMask() {
		return getLayer();
	}

	/**
	 * true draws the blurred mask, false the mask as painted.
	 */
	public void setBufferActive(boolean active) {
		setDirect(active);
	}

	/**
	 * Saves the mask.
	 */
	public void commit() {
		getLayer().save();
	}

	public void setEditable(boolean allow) {
		editable = allow;
	}

	/**
	 * A new empty mask the size of the photo, over it.
	 */
	public void resetResolution() {
		CanvasView.CanvasImage image = view.getCanvasImage();
		if (getLayer() != null) {
			getLayer().dispose();
		}
		resize((int) image.getWidth(), (int) image.getHeight());
		setPosition(image.getX(), image.getY());
	}
}
