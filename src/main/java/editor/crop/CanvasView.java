package editor.crop;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import viewport.DefaultViewport;

/**
 * The photo on the crop screen with the hair mask over it. Both are centred on the group's origin, so
 * the group's position is the photo's centre and its scale the zoom.
 */
public class CanvasView extends Group {

	/**
	 * The photo itself.
	 */
	public static class CanvasImage extends Image {
		public void setInteractive(boolean allow) {
			setTouchable(allow ? Touchable.enabled : Touchable.disabled);
		}
	}

	private CanvasImage canvasImage;
	private OverlayView overlayView;
	private Pixmap photoPixels; // a copy of the photo, rows top first, for picking colours

	public float scaleFactor = 1; // photo pixels per world unit when the photo fits the screen
	public boolean touched; // a finger is on the photo

	private float zoom = 1; // scale relative to the fitted scale
	private boolean viewMode = true; // true: on screen; false: one photo pixel per world unit
	private float viewX, viewY; // on-screen position kept while exporting
	private boolean exporting; // set by prepareExport until the view mode is set again

	public CanvasView(CropScreen screen) {
		canvasImage = new CanvasImage();
		overlayView = new OverlayView(this, (DefaultViewport) screen.getViewport());
		addActor(canvasImage);
		addActor(overlayView);
		viewY = centreY();
		// under the preview and the crop box, which the screen adds after this
		screen.addActor(this);
	}

	// the middle of the free space between the top and the bottom bars
	static float centreY() {
		return (Layout.topBarHeight + 70f - 45f) / 2f;
	}

	public OverlayView getOverlayView() {
		return overlayView;
	}

	public OverlayView getOverlay() {
		return overlayView;
	}

	public CanvasImage getCanvasImage() {
		return canvasImage;
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	public void setZoom(float zoom) {
		this.zoom = zoom;
	}

	/**
	 * Shows a new photo with an empty mask of its size, fitted to the screen.
	 */
	public void setTexture(TextureRegion region) {
		showPhoto(region);
		overlayView.resetResolution();
	}

	private void showPhoto(TextureRegion region) {
		canvasImage.setDrawable(new TextureRegionDrawable(region));
		canvasImage.setSize(region.getRegionWidth(), region.getRegionHeight());
		canvasImage.setPosition(-canvasImage.getWidth() / 2, -canvasImage.getHeight() / 2);
		scaleFactor = Math.max(canvasImage.getWidth() / Layout.width,
				canvasImage.getHeight() / (800f - 45f - 70f - Layout.topBarHeight));
		if (photoPixels != null) {
			photoPixels.dispose();
		}
		photoPixels = readPixels(region);
		resetView();
	}

	private static Pixmap readPixels(TextureRegion region) {
		TextureData data = region.getTexture().getTextureData();
		if (!data.isPrepared()) {
			data.prepare();
		}
		Pixmap source = data.consumePixmap();
		Pixmap copy = new Pixmap(region.getRegionWidth(), region.getRegionHeight(), Pixmap.Format.RGBA8888);
		copy.setBlending(Pixmap.Blending.None);
		copy.drawPixmap(source, 0, 0, region.getRegionX(), region.getRegionY(), region.getRegionWidth(),
				region.getRegionHeight());
		if (data.disposePixmap()) {
			source.dispose();
		}
		return copy;
	}

	/**
	 * The photo's colour under a point of the mask (mask y runs up, the photo's rows run down).
	 */
	public Color pickColor(float x, float y) {
		return new Color(photoPixels.getPixel((int) x, photoPixels.getHeight() - 1 - (int) y));
	}

	/**
	 * The mask was read back from the screen; nothing of the photo changes.
	 */
	public void reloadTexture() {
		overlayView.getMask().uploadIfDirty();
	}

	public void setViewMode(boolean onScreen) {
		viewMode = onScreen;
		exporting = false;
	}

	/**
	 * Applies the scale and position of the current view mode.
	 */
	public void updateTransform() {
		if (viewMode) {
			setScale(zoom / scaleFactor);
			setPosition(viewX, viewY);
		} else {
			setScale(1);
			setPosition(0, 0);
		}
	}

	public void updateView(boolean showImage, boolean showOverlay) {
		canvasImage.setVisible(showImage);
		overlayView.setVisible(showOverlay);
	}

	/**
	 * Keeps the on-screen position and puts the photo's centre on the buffer's centre.
	 */
	public void prepareExport() {
		exporting = true;
		setPosition(0, 0);
	}

	/**
	 * Back to the fitted, centred view.
	 */
	public void resetView() {
		zoom = 1;
		viewX = 0;
		viewY = centreY();
		setViewMode(true);
		updateTransform();
	}

	public void setMaskEnabled(boolean enabled) {
		overlayView.setVisible(enabled);
	}

	/**
	 * After a crop: shows the new photo, mask on.
	 */
	public void restoreView() {
		showPhoto(FilterScreen.getInstance().region);
		updateView(true, true);
	}

	// the on-screen position follows every pan, pinch and clamp
	@Override
	protected void positionChanged() {
		if (viewMode && !exporting && getScaleY() > 0) {
			viewX = getX();
			viewY = getY();
		}
	}
}
