package editor.crop;

import app.filter.FilterScreen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.Gdx;
import app.shaders.GameListener;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import photo.smile.hair.eyes.Haireyes;
import screens.MainScreen;
import viewport.DefaultViewport;
import com.badlogic.gdx.graphics.Texture;
import render.RenderTarget;

// This is the crop menu user interface.

public class CropScreen extends Stage {
	public static Vector2 tmpVector = new Vector2();

	
	private CanvasView cropSprite; // the sprite that can be cropped and scaled
	private Image cropBox; // the transparent rectangle the cropped area is inside of
	private Image cropHandle; // the draggable handle used to transform the crop box
	private float pinchStartScale; // the starting pinch scale amount
	private float zoom; // the image zoom amount

	private PreviewActor previewActor; // the preview actor positioned over the image
	private boolean cropping; // whether the current render is drawing the cropped image
	
	private RenderTarget exportTarget; // RenderTarget used to render the image for export or for reading back into the overlay
	private RenderTarget cropTarget; // frame buffer used to load the cropped region into a new texture

	public boolean cropChanged; // whether the crop box was changed or not
	private Vector2 touchPoint = new Vector2(); // the last known point of the crop handle
	private boolean rendered = true;
	
	private boolean savingCrop = false; // true if rendering an image to save to disk
	private boolean clipToBounds = false;
	private boolean antiAlias = true;
	private boolean useAltExport = false;

	private boolean busy = false;

	private Vector2 pinchCenter = new Vector2(0, 0); // the center of a two finger pinch gesture
	Vector2 dragPoint = new Vector2(0, 0); // the current position the user is dragging
	private boolean wasVisible = false;
	
	private float exportWidth = 0;
	private float exportHeight = 0;

	// game interface that provides us with access to drawDesign().
	private GameListener game;
	private DefaultViewport viewport;

	
	/**
	 * Setup the cropping UI.
	 */
	public CropScreen(GameListener game, MainScreen screen, RenderTarget buffer) {
		super(new com.badlogic.gdx.utils.viewport.ScreenViewport(), new SpriteBatch());
		// initImageListeners must run before initPreview and initCropBox, because both read
		// cropSprite.
		this.game = game;

		viewport = new DefaultViewport(Layout.width, 800f);
		setViewport(viewport);
	    viewport.apply();

		// initialize the image and its listeners
		initImageListeners();

		// initialize the on screen preview
		initPreview();

		// initialize the crop widgets
		initCropBox();
	}

	/**
	 * Clamp the image position within the bounds of the crop window.
	 */
	private void clampCropPosition() {
		if (cropSprite.getX() < -cropSprite.getOverlayView().getWidth() * cropSprite.getScaleX() / 2)
			cropSprite.setX(-cropSprite.getOverlayView().getWidth() * cropSprite.getScaleX() / 2);
		if (cropSprite.getX() > cropSprite.getOverlayView().getWidth() * cropSprite.getScaleX() / 2)
			cropSprite.setX(cropSprite.getOverlayView().getWidth() * cropSprite.getScaleX() / 2);
		if (cropSprite.getY() < -cropSprite.getOverlayView().getHeight() * cropSprite.getScaleY() / 2 + (Layout.topBarHeight + 70f - 45f) / 2f)
			cropSprite.setY(-cropSprite.getOverlayView().getHeight() * cropSprite.getScaleY() / 2 + (Layout.topBarHeight + 70f - 45f) / 2f);
		if (cropSprite.getY() > cropSprite.getOverlayView().getHeight() * cropSprite.getScaleY() / 2 + (Layout.topBarHeight + 70f - 45f) / 2f)
			cropSprite.setY(cropSprite.getOverlayView().getHeight() * cropSprite.getScaleY() / 2 + (Layout.topBarHeight + 70f - 45f) / 2f);
	}

	/**
	 * Clamp the image size within the bounds of the crop window.
	 */
	private void clampCropSize() {
		clearPending();
	
		cropBox.setSize((cropHandle.getX() + (cropHandle.getWidth() / 2)) - (cropBox.getX()),
				(cropHandle.getY() + (cropHandle.getHeight() / 2)) - (cropBox.getY()));
	
		// restrict the crop size locally
		if (cropBox.getWidth()  < 100) {
			cropBox.setWidth(100);
			cropHandle.setPosition(-cropHandle.getWidth() / 2 + (cropBox.getX() + cropBox.getWidth()), -cropHandle.getHeight() / 2 + (cropBox.getY() + cropBox.getHeight()));
		}
		else if (cropBox.getWidth()  > Math.max(cropSprite.getCanvasImage().getHeight(), cropSprite.getCanvasImage().getWidth()) * cropSprite.getScaleX() - 50) {
			cropBox.setWidth(Math.max(cropSprite.getCanvasImage().getHeight(), cropSprite.getCanvasImage().getWidth()) * cropSprite.getScaleX() - 50);
			cropHandle.setPosition(-cropHandle.getWidth() / 2 + (cropBox.getX() + cropBox.getWidth()), -cropHandle.getHeight() / 2 + (cropBox.getY() + cropBox.getHeight()));
		}
		if ((cropBox.getHeight())  < 100) {
			cropBox.setHeight(100);
			cropHandle.setPosition(-cropHandle.getWidth() / 2 + (cropBox.getX() + cropBox.getWidth()), -cropHandle.getHeight() / 2 + (cropBox.getY() + cropBox.getHeight()));
		}
		else if (cropBox.getHeight() > Math.max(cropSprite.getCanvasImage().getHeight(), cropSprite.getCanvasImage().getWidth()) * cropSprite.getScaleX() - 50) {
			cropBox.setHeight(Math.max(cropSprite.getCanvasImage().getHeight(), cropSprite.getCanvasImage().getWidth()) * cropSprite.getScaleX() - 50);
			cropHandle.setPosition(-cropHandle.getWidth() / 2 + (cropBox.getX() + cropBox.getWidth()), -cropHandle.getHeight() / 2 + (cropBox.getY() + cropBox.getHeight()));
		}
	}

	/**
	 * Update the on-screen preview box, to display where the crop will be applied.
	 */
	private void updatePreview() {
		previewActor.setOrigin(cropSprite.getOverlayView().getOriginX(), cropSprite.getOverlayView().getOriginY());
		cropSprite.setZoom(previewActor.getZoom());
	}

	private void clearPending() {
	}

	// clamp the pinch zoom between half the inverse scale factor and its upper limit
	private float computeZoom(float distance, float initialDistance) {
		// If the initial distance is zero, the ratio is Infinity, which clamps to the upper bound,
		// or NaN when both distances are zero, which fails every test and falls to the lower
		// bound.
		zoom = (pinchStartScale * distance) / initialDistance;
		
		if ((1f / cropSprite.getScaleFactor()) < 15) {
			if ((zoom <= 15) && (zoom >= (1f / (cropSprite.getScaleFactor() * 2)))) {
				return zoom;
			}
			if (zoom > 15) {
				zoom = 15;
				return 15;
			}
			return zoom = (1f / (cropSprite.getScaleFactor() * 2));
		}

		if ((zoom <= (1f / cropSprite.getScaleFactor())) && (zoom >= (1f / (cropSprite.getScaleFactor() * 2)))) {
			return zoom;
		}
		if (zoom > (1f / cropSprite.getScaleFactor())) {
			return zoom = (1f / cropSprite.getScaleFactor());
		}
		return zoom = (1f / (cropSprite.getScaleFactor() * 2));
	}

	/**
	 * Initialize the crop preview.
	 */
	private void initPreview() {
		previewActor = new PreviewActor(cropSprite, this);
		previewActor.setPosition(cropSprite.getOverlayView().getX(),
				cropSprite.getOverlayView().getY());
		previewActor.setOrigin(cropSprite.getOverlayView().getOriginX(),
				cropSprite.getOverlayView().getOriginY());
		positionPreview(cropSprite.getScaleX(), cropSprite.getX(), cropSprite.getY(), cropSprite.getOverlay().getWidth(), cropSprite.getOverlay().getHeight());

		addActor(previewActor);
	}

	/**
	 * Initalize the crop box.
	 */
	private void initCropBox() {
		cropBox = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
		cropBox.setDebug(true);

		 cropHandle = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("wait"));
		 cropHandle.setColor(0, 0, 0, 0);
		 cropHandle.setDebug(true);
		
		cropBox.setColor(0, 0, 0, 0.5f);
		addActor(cropBox);
		addActor(cropHandle);

		// define the 'touch-down' behavior of the crop drag widget
		cropHandle.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The handle is positioned in stage coordinates, so the local touch point is
				// converted before use. touchPoint is reused to avoid allocating on every event.
				touchPoint.set(x, y);
				cropHandle.localToStageCoordinates(touchPoint);

				// mark that we have changed the crop
				cropChanged = true;

				cropHandle.setPosition(-cropHandle.getWidth() / 2 + touchPoint.x, -cropHandle.getHeight() / 2 + touchPoint.y);

				// handle any size clamping operations
				clampCropSize();

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);

				touchPoint.set(x, y);
				cropHandle.localToStageCoordinates(touchPoint);

				// mark that we have changed the crop
				cropChanged = true;

				cropHandle.setPosition(-cropHandle.getWidth() / 2 + touchPoint.x, -cropHandle.getHeight() / 2 + touchPoint.y);

				// handle any size clamping operations
				clampCropSize();

			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
			}
		});

		// define the drag behavior of the crop box
		cropBox.addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// The handle follows the box's top-right corner after every pan.
				cropBox.setPosition(cropBox.getX() + cropBox.getScaleX() * deltaX, cropBox.getY() + cropBox.getScaleX() * deltaY);
				clampCropPosition();

				cropHandle.setPosition(-(cropHandle.getWidth() / 2) + (cropBox.getX() + cropBox.getWidth()),
						-(cropHandle.getHeight() / 2) + (cropBox.getY() + cropBox.getHeight()));
				
				super.pan(event, x, y, deltaX, deltaY);
			}
		});
		
		// Set its default settings
		layoutCropBox();
	}

	/**
	 * Create the image and its gesture listeners.
	 */
	private void initImageListeners() {
		cropSprite = new CanvasView(this);
		
		// define the drag behavior for the image
		cropSprite.addListener(new ActorGestureListener() {
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
				// Pan and pinch move the image only for these two types; other types still reach
				// the base handler.
				if ((FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_LAYMAUVE) 
						|| (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_DRAW)) {
							
					// move the image as usual
					cropSprite.setPosition(cropSprite.getX() + (cropSprite.getScaleX() * deltaX),
							cropSprite.getY() + (cropSprite.getScaleX() * deltaY));
					
					clampCropPosition();
					positionPreview(cropSprite.getScaleX(), 
							cropSprite.getX(), 
							cropSprite.getY(), 
							cropSprite.getOverlay().getWidth(), 
							cropSprite.getOverlay().getHeight());
				}
				
				super.pan(event, x, y, deltaX, deltaY);
			}

			@Override
			public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
					Vector2 pointer2) {
				if ((FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_LAYMAUVE) 
						|| (FilterScreen.getInstance().hairEyes.getType() == Haireyes.Ty.TOC_DRAW)) {
					
					float x = (initialPointer1.x + initialPointer2.x) / 2;
					float y = (initialPointer1.y + initialPointer2.y) / 2;
					pinchCenter.set(x, y);
					cropSprite.localToStageCoordinates(pinchCenter);
					
					cropSprite.setScale(computeZoom(pointer1.dst(pointer2),
							initialPointer1.dst(initialPointer2)));
					// Places the sprite so the local pinch midpoint, scaled, lands on its stage
					// position, keeping the point between the fingers fixed while zooming.
					cropSprite.setPosition(-x * cropSprite.getScaleX() + pinchCenter.x,
							-y * cropSprite.getScaleX() + pinchCenter.y);
					
					clampCropPosition();
					positionPreview(cropSprite.getScaleX(), 
							cropSprite.getX(), 
							cropSprite.getY(), 
							cropSprite.getOverlay().getWidth(), 
							cropSprite.getOverlay().getHeight());
					updatePreview();
					
				}
				
				super.pinch(event, initialPointer1, initialPointer2, pointer1, pointer2);
			}

			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {	
				cropSprite.touched = true;
				previewActor.dragging = false;
				
				// Pinch zoom is relative to the scale at the start of the gesture, so it must be
				// captured here and not updated during the pinch.
				pinchStartScale = cropSprite.getScaleX();
				
				super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				cropSprite.touched = false;

				super.touchUp(event, x, y, pointer, button);
			}
		});

		cropSprite.getOverlayView().addListener(new ActorGestureListener() {
			@Override
			public void tap(InputEvent event, float x, float y, int count, int button) {
				super.tap(event, x, y, count, button);
				
				// The preview offset is the tap point scaled by the sprite's X scale.
				dragPoint.set(x, y);
				previewActor.setOffset(dragPoint.x * cropSprite.getScaleX(),
						dragPoint.y * cropSprite.getScaleX());
			}
		});
	}

	/**
	 * Read the rendered region back into the overlay texture and save it to disk.
	 */
	private void applyPixmap(int x, int y, int w, int h) {
		Pixmap pixels = Pixmap.createFromFrameBuffer(x, y, w, h);

		cropSprite.getOverlayView().getMask().clearPixels();
		
		cropSprite.getOverlayView().getMask().getPixmap().drawPixmap(pixels, 0, 0);

		cropSprite.getOverlayView().getMask().uploadIfDirty();

		cropSprite.reloadTexture();

		cropSprite.getOverlayView().setBufferActive(false);

		cropSprite.setViewMode(true);

		cropSprite.updateTransform();

		cropSprite.updateView(true, true);
		
		clampCropPosition();
		positionPreview(cropSprite.getScaleX(), 
				cropSprite.getX(), 
				cropSprite.getY(), 
				cropSprite.getOverlay().getWidth(), 
				cropSprite.getOverlay().getHeight());
		
		updatePreview();

		FilterScreen.getInstance().hairScene.setEdited(true);
		FilterScreen.getInstance().hairScene.setOverlayMode(2);
		FilterScreen.getInstance().hairScene.setProcessing(false);
		cropSprite.getOverlayView().commit();
		
		// The pixmap is written before it is disposed below; it must not be used after dispose.
		Layout.savePixmap(Gdx.files.local("pix2.cim"), pixels);

		pixels.dispose();
	}

	/**
	 * Places the preview's lower-left corner so a scaled width x height rectangle is centred on
	 * (x, y), e.g. x 0, width 400, scale 0.5 gives -100.
	 */
	private void positionPreview(float scale, float x, float y, float width, float height) {
		previewActor.setPosition(
				x - (width * scale) / 2,
				y - (height * scale) / 2); 
		
	}

	/**
	 * Set the new background texture.
	 * 
	 * @param region
	 */
	public void setImageRegion(TextureRegion region) {
		cropSprite.setTexture(region);
		FilterScreen.getInstance().hairScene.setImageLoaded(true);
	}

	/**
	 * @return the image being cropped.
	 */
	public CanvasView getImage() {
		return cropSprite;
	}

	/**
	 * Enable or disable interaction with the image and its overlay.
	 * 
	 * @param allow
	 */
	public void setCropEnabled(boolean allow) {
		cropSprite.getCanvasImage().setInteractive(allow);
		cropSprite.getOverlayView().setEditable(allow);
	}

	/**
	 * Export the crop.
	 */
	public void beginRender(boolean save, boolean clip, boolean antiAlias, boolean altExport) {
		// force a render operation

		float scale = FilterScreen.getInstance().region.getTexture().getWidth()
				/ cropSprite.getOverlayView().getWidth();
		
		this.antiAlias = antiAlias;
		
		if (save) {
			
			if (scale >= 1) {
				exportWidth = cropSprite.getOverlayView().getWidth() * scale;
				exportHeight = cropSprite.getOverlayView().getHeight() * scale;
				
			} else {
				exportWidth = cropSprite.getOverlayView().getWidth();
				exportHeight = cropSprite.getOverlayView().getHeight();
			}
			
			exportTarget = new RenderTarget((int) exportWidth,
					(int) exportHeight, false);
			
			FilterScreen.getInstance().setTarget(exportTarget);
			
			// Saved so render can hide the sprite again after the save pass.
			wasVisible = cropSprite.isVisible();
			
			// show the crop image first.
			cropSprite.setVisible(true);
	
			cropSprite.updateTransform();
			cropSprite.prepareExport();
		
			if (scale >= 1) {
				
				// Negative Y scale draws the sprite vertically flipped for the offscreen buffer.
				cropSprite.setScale(scale, -scale);
				
			} else {
				
				cropSprite.setScale(1, -1);
			}
	
			cropSprite.updateView(true, true);
			
			viewport.setWorldSize((int) exportWidth, (int) exportHeight);
			viewport.apply();
			cropSprite.getOverlayView().exportMode = true;
		} else {
			
			// The alternate path renders at the canvas image's own size.
			if (altExport) {
				exportTarget = new RenderTarget((int) (cropSprite.getCanvasImage().getWidth()),
						(int) (cropSprite.getCanvasImage().getHeight()), false);
				FilterScreen.getInstance().setTarget(exportTarget);

				cropSprite.setViewMode(false);
				cropSprite.updateTransform();
				cropSprite.updateView(false, true);
				
				viewport.setWorldSize((int) cropSprite.getCanvasImage().getWidth(), (int) cropSprite.getCanvasImage().getHeight());
				viewport.apply();
			} else {
				// a plain reset of the view: no offscreen pass follows
				cropSprite.resetView();
				return;
			}
		}
			
		// These flags pick the branch render takes on its next call; rendered must be cleared last
		// for that call to act on them.
		cropping = false;
		useAltExport = altExport;
		clipToBounds = clip;
		savingCrop = save;
		rendered = false;
	}
	
	/**
	 * Load the crop box into the viewport and clear the main rendertarget
	 */
	public void enterCropMode() {
		
		// construct the renderTarget
		cropTarget = new RenderTarget((int) (cropBox.getWidth() * cropSprite.scaleFactor),
				(int) (cropBox.getHeight() * cropSprite.scaleFactor), true);
		FilterScreen.getInstance().setTarget(cropTarget);

		// set the following cropping flag to be true so we render in the correct way
		cropping = true;

		cropSprite.updateTransform();

		// disable on-screen editing actions
		previewActor.setDragEnabled(false);

		// hide the crop box and its handle
		setCropHandlesVisible(false);

		// Disable the drawing of the mask.
		cropSprite.setMaskEnabled(false);

		// make sure we render the view orientated correctly
		cropSprite.setScale(1, -1);

		cropSprite.updateView(true, false);

		// Moves the sprite so the centre of the crop box lands at the middle of the buffer
		// viewport, using the same Y shift as clampCropPosition.
		cropSprite.setPosition((-(cropBox.getWidth() / 2 + cropBox.getX()) * cropSprite.scaleFactor),
				((cropBox.getHeight() / 2 + cropBox.getY()) - (Layout.topBarHeight + 70f - 45f) / 2f) * cropSprite.scaleFactor);
		
		viewport.setWorldSize((int) (cropBox.getWidth() * cropSprite.scaleFactor),
				      (int) (cropBox.getHeight() * cropSprite.scaleFactor));
		viewport.apply();

		clipToBounds = false;
		savingCrop = false;
		rendered = false;
	}

	/**
	 * A texture of its own from a render target's pixels: the target's colour texture goes when it is disposed.
	 */
	private Texture copyColorBuffer(RenderTarget target) {
		target.getFrameBuffer().begin();
		Pixmap pixels = Pixmap.createFromFrameBuffer(0, 0, target.getFrameBuffer().getWidth(), target.getFrameBuffer().getHeight());
		target.getFrameBuffer().end(viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
		return new Texture(pixels);
	}

	public PreviewActor getPreview() {
		return previewActor;
	}

	/**
	 * Load the main rendertarget to the main viewer
	 */
	public void finishCropMode() {
		cropSprite.restoreView();

		positionPreview(cropSprite.getScaleX(), 
				cropSprite.getX(), 
				cropSprite.getY(), 
				cropSprite.getOverlay().getWidth(), 
				cropSprite.getOverlay().getHeight());

		// reset the on-screen editing drawables
		updatePreview();
		
		// enable dragging
		previewActor.setDragEnabled(true);

		// Re-initialise overlay resolution
		cropSprite.getOverlayView().resetResolution();

		// Puts the preview offset at the centre of the scaled overlay.
		previewActor.setOffset(cropSprite.getOverlayView().getWidth() / 2 * cropSprite.getScaleX(),
				cropSprite.getOverlayView().getHeight() / 2 * cropSprite.getScaleX());
	}

	/**
	 * Set whether to show the crop handle
	 * 
	 * @param isVisible
	 */
	public void setCropHandlesVisible(boolean isVisible) {
		if (isVisible) {
			addActor(cropBox);
			addActor(cropHandle);
		} else {
			cropBox.remove();
			cropHandle.remove();
		}
	}

	public void layoutCropBox() {
		// arbitary crop box size
		cropBox.setSize(200, 200);

		// the crop box is initially centered
		cropBox.setPosition(-cropBox.getWidth() / 2, -cropBox.getHeight() / 2 + Layout.bottomOffset);

		cropHandle.setPosition(-cropHandle.getWidth() / 2 + (cropBox.getX() + cropBox.getWidth()), -cropHandle.getHeight() / 2 + (cropBox.getY() + cropBox.getHeight()));
	}

	/**
	 * Restores original image.
	 */
	public void resetImage() {
		cropSprite.setViewMode(true);
		cropSprite.updateTransform();
		cropSprite.updateView(true, true);
		
		clampCropPosition();
		positionPreview(cropSprite.getScaleX(), 
				cropSprite.getX(), 
				cropSprite.getY(), 
				cropSprite.getOverlay().getWidth(), 
				cropSprite.getOverlay().getHeight());
		
		updatePreview();
	}

	/**
	 * Updates screen size when the window is resized.
	 * 
	 * @param width
	 * @param height
	 */
	public void resizeViewport(int width, int height) {
		viewport.update(width, height);
	}

	/**
	 * Render the sprite to the appropriate view or view the crop 'results'
	 */
	public void render(float delta) {
		// The offscreen pass runs exactly once per request: a save or alternate beginRender and
		// enterCropMode set rendered to false, and it is set back to true before drawing. Every
		// frame, including that one, still ends with the normal on-screen draw below.
		if (!rendered) {
			rendered = true;

			if (!savingCrop) {
				if (!cropping) {
					exportTarget.getFrameBuffer().begin();

					// Cleared to fully transparent so the overlay read back keeps its alpha. The
					// other two branches clear to opaque black.
					Gdx.gl20.glClearColor(0, 0, 0, 0);
					Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
				
					act(delta);
					draw();

					// Reads the region just drawn, so it must come after the draw and before
					// exportTarget is finished and disposed.
					applyPixmap(0, 0, (int) cropSprite.getOverlay().getWidth(),
							  (int) cropSprite.getOverlay().getHeight());
					exportTarget.getFrameBuffer().end(viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());

					// Restores the on-screen viewport size the constructor set up, after the
					// offscreen size was used.
					viewport.setWorldSize(Layout.width, 800f);
					viewport.apply();
					
					exportTarget.getFrameBuffer().dispose();

					cropSprite.getOverlayView().exportMode = false;
					
				} else {
					cropTarget.getFrameBuffer().begin();

					Gdx.gl20.glClearColor(0, 0, 0, 1f);
					Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
					
					act(delta);
					draw();
					
					cropTarget.getFrameBuffer().end(viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());
					
					viewport.setWorldSize(Layout.width, 800f);
					viewport.apply();
					
					// replace the image with the cropped result and exit out
					FilterScreen.getInstance().disposeTexture();
					FilterScreen.getInstance().setTexture(copyColorBuffer(cropTarget));
					finishCropMode();
					cropTarget.getFrameBuffer().dispose();
				}
			} else {
				// Cleared first so the save pass cannot repeat even if a later step throws.
				savingCrop = false;
				exportTarget.getFrameBuffer().begin();

				Gdx.gl20.glClearColor(0, 0, 0, 1f);
				Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
				act(delta);
				draw();
				
				if (useAltExport) {
					game.drawDesignAlt(0, 0, (int) exportWidth, (int) exportHeight, clipToBounds, antiAlias);
				} else {		
					game.drawDesign(0, 0, (int) exportWidth, (int) exportHeight, clipToBounds, antiAlias);
				}
				
				exportTarget.getFrameBuffer().end(viewport.getScreenX(), viewport.getScreenY(), viewport.getScreenWidth(), viewport.getScreenHeight());

				viewport.setWorldSize(Layout.width, 800f);
				viewport.apply();
				
				cropSprite.setViewMode(true);
				cropSprite.updateTransform();
				cropSprite.updateView(true, true);
				// After a save, the view mode and transform are restored before the buffer is
				// released.
				exportTarget.release();
				
				// Hide the crop image again.
				if (!wasVisible) {
					cropSprite.setVisible(false);
				}
			}
		}

		act(delta);
		draw();
	}

}
