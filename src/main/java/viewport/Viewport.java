/*
 * Holds a camera, a world size in world units and a screen rectangle in pixels, and ties them
 * together: subclasses compute the screen rectangle in resize, apply pushes it to OpenGL and sizes
 * the camera to the world, and the conversion methods project points through the camera within
 * that rectangle. A camera must be set before apply, calculateScissor or either conversion runs,
 * since each dereferences it.
 */
package viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

import com.badlogic.gdx.graphics.glutils.HdpiUtils;

public abstract class Viewport {
    private Camera camera;
    private float worldWidth;
    private float worldHeight;
    private int screenX;
    private int screenY;
    private int screenWidth;
    private int screenHeight;
    /**
     * Scratch vector reused by both coordinate conversions, so no vector is allocated per call.
     */
    private final Vector3 temp = new Vector3();

    /* Re-apply the current viewport parameters (screen size & bounds) */
    public void refresh() {
        apply(false);
    }

    /* abstract method: subclasses must implement resize logic */
    public abstract void resize(int width, int height, boolean centerCamera);

    /**
     * Recomputes bounds for a new window size without recentering the camera; refresh instead
     * reapplies the bounds already stored.
     */
    public final void update(int width, int height) {
        resize(width, height, false);
    }

    /* apply the current settings to GL and optionally center camera */
    public void apply(boolean centerCamera) {
        // set GL viewport
        HdpiUtils.glViewport(screenX, screenY, screenWidth, screenHeight);

        // set camera viewport size to the world size
        camera.viewportWidth = (worldWidth);
        camera.viewportHeight = (worldHeight);
        if (centerCamera) {
            // Centering puts the world's lower-left corner at the lower-left of the screen
            // rectangle.
            camera.position.set(worldWidth / 2f, worldHeight / 2f, 0f);
        }
        // Rebuilds the camera's matrices, which project and unproject rely on.
        camera.update();
    }

    /**
     * Turns area, given in the coordinates of batchTransform, into a scissor rectangle in window
     * pixels using this viewport's camera and screen rectangle.
     */
    public void calculateScissor(Matrix4 batchTransform, Rectangle area, Rectangle scissor) {
        ScissorStack.calculateScissors(camera, screenX, screenY, screenWidth, screenHeight, batchTransform, area, scissor);
    }

    public Camera getCamera() {
        return camera;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenX() {
        return screenX;
    }

    public int getScreenY() {
        return screenY;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    /**
     * Writes the result back into the argument and returns it; project yields pixel coordinates
     * with the origin at the bottom left.
     */
    public Vector2 toScreenCoordinates(Vector2 worldCoords) {
        temp.set(worldCoords.x, worldCoords.y, 1);
        camera.project(temp, screenX, screenY, screenWidth, screenHeight);
        worldCoords.set(temp.x, temp.y);
        return worldCoords;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public void setWorldSize(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    /**
     * Also overwrites its argument; unproject reads screen y downward from the top, so a touch
     * point can be passed as reported.
     */
    public Vector2 toWorldCoordinates(Vector2 screenCoords) {
        temp.set(screenCoords.x, screenCoords.y, 1);
        camera.unproject(temp, screenX, screenY, screenWidth, screenHeight);
        screenCoords.set(temp.x, temp.y);
        return screenCoords;
    }
}
