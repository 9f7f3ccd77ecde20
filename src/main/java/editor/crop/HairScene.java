package editor.crop;

import app.color.ColorPanelHost;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import menu.MenuHub;
import photo.smile.hair.eyes.Haireyes;
import render.RenderTarget;
import screens.MainScreen;
import screens.ResizableScreen;
import viewport.DefaultViewport;

/**
 * The hair editor: the crop screen with the photo and its hair mask, and a stage with the menus. Its steps
 * are TOC_A (crop), TOC_DRAW (paint the mask), TOC_LAYMAUVE (pick and adjust the colour) and
 * TOC_SHADERFINAL (the result, exported from there). It is FilterScreen.assets, which the menus drive.
 */
public class HairScene extends ResizableScreen {
	private Haireyes hairEyes;
	private CropScreen editor;
	private Stage stage;
	private DefaultViewport viewport;
	private MenuHub hub;
	private ColorPanelHost colors;

	private boolean imageLoaded;
	private boolean edited;
	private boolean processing;

	public HairScene(MainScreen main, RenderTarget buffer, Haireyes hairEyes) {
		this.hairEyes = hairEyes;
		FilterScreen.getInstance().hairScene = this;
		editor = new CropScreen(FilterScreen.getInstance().gameListener, main, buffer);
		viewport = new DefaultViewport(Layout.width, 800f);
		// set after construction, which would centre the camera: the menus are laid out around 0, 0
		stage = new Stage() {
			@Override
			public boolean keyUp(int keycode) {
				// One step back, as the step's on-screen back does
				if (keycode == Input.Keys.BACK) {
					back();
				}
				return super.keyUp(keycode);
			}
		};
		stage.setViewport(viewport);
		hub = new MenuHub(stage) {
			@Override
			public void onGo() {
				next();
			}

			@Override
			public void onBack() {
				back();
			}
		};
		colors = new ColorPanelHost(stage) {
			@Override
			public void onCloseAll() {
				showFinal();
			}

			@Override
			public void onReturnToGame() {
				showDraw();
			}

			@Override
			public void onOpenOptions() {
				export();
			}
		};
		colors.setHidden(true);
		hub.setHidden(0, true);
	}

	public Stage getStage() {
		return stage;
	}

	public CropScreen getEditor() {
		return editor;
	}

	private OverlayView overlay() {
		return editor.getImage().getOverlayView();
	}

	/**
	 * A new photo: it becomes the photo being edited and the crop step starts.
	 */
	public void onTextureLoaded(Texture texture) {
		// only the shown sub-screen hears of resizes, so this one takes the window's size now
		onResize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		FilterScreen.getInstance().setTexture(texture);
		// the colour, its alpha, brightness, contrast and blend start as for the first photo
		colors.getDialog().resetValues();
		editor.setImageRegion(FilterScreen.getInstance().region);
		showCrop();
	}

	private void showCrop() {
		hairEyes.setType(Haireyes.Ty.TOC_A);
		editor.setCropEnabled(false);
		editor.resetImage();
		editor.layoutCropBox();
		editor.setCropHandlesVisible(true);
		colors.setHidden(true);
		hub.setHidden(0, false);
	}

	private void showDraw() {
		hairEyes.setType(Haireyes.Ty.TOC_DRAW);
		editor.setCropEnabled(true);
		overlay().setDirect(false);
		colors.setHidden(true);
		hub.setHidden(0, false);
	}

	private void showColors() {
		hairEyes.setType(Haireyes.Ty.TOC_LAYMAUVE);
		hub.setHidden(0, true);
		colors.setHidden(false);
	}

	private void showFinal() {
		hairEyes.setType(Haireyes.Ty.TOC_SHADERFINAL);
		editor.setCropEnabled(false);
		colors.setHidden(true);
		hub.setHidden(0, false);
	}

	// the nav bar's go
	private void next() {
		if (hairEyes.getType() == Haireyes.Ty.TOC_A) {
			editor.enterCropMode();
			showDraw();
		} else if (hairEyes.getType() == Haireyes.Ty.TOC_DRAW) {
			// the next frame's draw finishes the mask and calls setVisible and update, which open the colours
			hairEyes.setType(Haireyes.Ty.TOC_LAYMAUVE);
			overlay().setFinishPending(true);
		} else if (hairEyes.getType() == Haireyes.Ty.TOC_SHADERFINAL) {
			export();
		}
	}

	// the nav bar's back, and the back key in every step
	private void back() {
		if (hairEyes.getType() == Haireyes.Ty.TOC_A) {
			hairEyes.showMenu();
		} else if (hairEyes.getType() == Haireyes.Ty.TOC_DRAW) {
			showCrop();
		} else if (hairEyes.getType() == Haireyes.Ty.TOC_LAYMAUVE) {
			// the colour step's own back, which its menu's return button reaches
			colors.onReturnToGame();
		} else if (hairEyes.getType() == Haireyes.Ty.TOC_SHADERFINAL) {
			showColors();
		}
	}

	private void export() {
		FilterScreen.getInstance().settings.export(false, false);
	}

	/**
	 * Renders the photo with its coloured hair at full size and hands it to the host.
	 */
	public void process(boolean clip, boolean antiAlias) {
		processing = true;
		editor.getPreview().setOffset(-1, -1);
		editor.beginRender(true, clip, antiAlias, false);
	}

	/**
	 * The blur size of the mask.
	 */
	public void setBlurSize(int size) {
		overlay().setBlurSize(size);
	}

	public void setOverlayMode(int mode) {
		overlay().setBlendMode(mode);
	}

	public void setAlpha(float alpha) {
		overlay().getColor().a = alpha;
	}

	public void setBrightnessContrastColor(float brightness, float contrast, float color) {
		overlay().setBrightnessContrastColor(brightness, contrast, color);
	}

	public void applyColor(boolean hasColor, Vector3 rgb) {
		overlay().setTint(hasColor, rgb);
	}

	public void setPickedColor(Color color) {
		applyColor(true, new Vector3(color.r, color.g, color.b));
	}

	/**
	 * The brush size.
	 */
	public void setBrushSize(int size) {
		overlay().setBrushSize(size);
	}

	public void setEraser(boolean erase) {
		overlay().setBrushAlpha(erase ? 0f : 0.8f, true);
	}

	/**
	 * Clears the mask.
	 */
	public void reset() {
		if (imageLoaded) {
			overlay().clearPoints();
			overlay().commitLayer(true);
		}
	}

	public void setVisible(boolean visible) {
		hub.setHidden(0, !visible);
	}

	/**
	 * Called when the mask is finished; the last flag opens the colour step.
	 */
	public void update(float x, float y, float width, float height, boolean clip, boolean antiAlias, boolean altExport,
			boolean showColors) {
		if (showColors) {
			showColors();
		}
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}

	public void setImageLoaded(boolean loaded) {
		this.imageLoaded = loaded;
	}

	@Override
	public void onResize(int width, int height) {
		viewport.update(width, height);
		editor.resizeViewport(width, height);
	}

	@Override
	public void render(float delta) {
		editor.render(delta);
		stage.act(delta);
		stage.draw();
	}
}
