package editor.crop;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Marks the last tapped point of the photo with a ring. It lies over the photo's scaled rectangle;
 * the offset is the point within it.
 */
public class PreviewActor extends Actor {
	private final CanvasView view;
	private final ShapeRenderer shapes = new ShapeRenderer();
	private float offsetX = -1, offsetY = -1;
	private boolean dragEnabled = true;
	public boolean dragging; // a drag of the marker is under way

	public PreviewActor(CanvasView view, CropScreen screen) {
		this.view = view;
		setTouchable(Touchable.disabled);
	}

	/**
	 * The photo's zoom relative to its fitted size.
	 */
	public float getZoom() {
		return view.getScaleX() * view.getScaleFactor();
	}

	public void setOffset(float x, float y) {
		offsetX = x;
		offsetY = y;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (!dragEnabled || offsetX < 0) {
			return;
		}
		batch.end();
		shapes.setProjectionMatrix(batch.getProjectionMatrix());
		shapes.begin(ShapeRenderer.ShapeType.Line);
		shapes.setColor(1, 1, 1, parentAlpha);
		shapes.circle(getX() + offsetX, getY() + offsetY, 12);
		shapes.end();
		batch.begin();
	}
}
