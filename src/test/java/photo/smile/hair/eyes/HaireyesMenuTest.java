/*
 * Drives the game through GdxHarness and checks what it tells its host. RecordingHost keeps every
 * string passed to say, so tests can wait on and assert those messages. field and its wrappers
 * reach private members by reflection, and tap presses and releases at an actor's centre. Each
 * test builds a host, hands it a new Haireyes and starts the harness. It then waits for the menu,
 * taps buttons, and checks the recorded messages, Layout.mode and the sidebar's height.
 * HairEditorTest reuses RecordingHost and the static helpers.
 */
package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import app.shaders.Layout;
import screens.LoadingScreen;
import screens.MainScreen;
import screens.MenuScreen;

/**
 * The game as the desktop example starts it: splash, loading, then the start menu, whose buttons set
 * the mode, slide the sidebar and ask the host for a photo.
 */
public class HaireyesMenuTest {

    /**
     * Timeout in milliseconds for each harness start, run and wait below.
     */
    static final long T = 10_000;

    static class RecordingHost extends DesktopLauncher {
        /**
         * Copy-on-write, so the list can be read and iterated with contains or stream while say
         * appends, without a ConcurrentModificationException.
         */
        final List<String> said = new CopyOnWriteArrayList<>();

        RecordingHost(String photo) {
            super(photo);
        }

        @Override
        void say(String what) {
            // The launcher's own handling runs first, and the message is recorded only after it
            // returns, so a say that throws records nothing.
            super.say(what);
            said.add(what);
        }
    }

    /** A private field of o's class or of one of its superclasses. */
    static Object field(Object o, String name) throws Exception {
        // Walks from the runtime class up to Object. The nearest class that declares the name
        // wins, so a subclass field hides a same-named one higher up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new NoSuchFieldException(name);
    }

    static void tap(Stage stage, Actor actor) {
        // The actor's centre, in its own coordinates, goes to stage and then to screen
        // coordinates. stageToScreenCoordinates updates p in place, so its return value is not
        // needed.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        stage.stageToScreenCoordinates(p);
        // Pointer 0 with the left button, pressed and released at one point, counts as one click.
        stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    @Test
    public void splashLoadingMenuThenTapsReachTheHost() throws Exception {
        // Starts from the bundled toc.jpg asset as the host's photo.
        RecordingHost host = new RecordingHost(new File("src/main/assets/toc.jpg").getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            h.waitUntil("loading screen", () -> game.getScreen() instanceof LoadingScreen, T);
            h.waitUntil("menu screen", () -> game.getScreen() instanceof MenuScreen, T);
            // By the time the menu screen is current, the host has already been told to preload.
            assertTrue(host.said.contains("preload"));
            h.waitUntil("menu shown", () -> host.said.contains("menu shown"), T);
            MenuScreen menu = game.getMenuScreen();
            Stage stage = (Stage) field(menu, "stage");
            Actor sidebar = (Actor) field(menu, "sidebar");

            // The toc button sets mode 2 and slides the sidebar in until its top meets y 400. The
            // host has been told to show the banner by the time it is in.
            h.run(() -> tap(stage, actor(menu, "tocButton")), T);
            assertEquals(2, Layout.mode);
            h.waitUntil("sidebar in", () -> sidebar.getY() == 400 - sidebar.getHeight(), T);
            assertTrue(host.said.contains("banner true"));

            h.run(() -> tap(stage, actor(menu, "luiButton")), T);
            // luiButton slides it back out, to y 405.
            h.waitUntil("sidebar out", () -> sidebar.getY() == 405, T);

            // Back on the menu stage asks the host for dialog 4.
            h.run(() -> stage.keyUp(Input.Keys.BACK), T);
            assertTrue(host.said.contains("dialog 4"));

            h.run(() -> tap(stage, actor(menu, "matButton")), T);
            assertEquals(1, Layout.mode);
            h.waitUntil("sidebar in again", () -> sidebar.getY() == 400 - sidebar.getHeight(), T);
            h.run(() -> tap(stage, actor(menu, "cameraButton")), T);
            // In mode 1, the camera button asks the host for a source 2 pick, and the editor
            // screen follows.
            assertTrue(host.said.contains("pickImage source=2 mode=1"));
            h.waitUntil("editor", () -> game.getScreen() instanceof MainScreen, T);
            h.waitFrames(5, T);

            // Back to the menu: its images, unloaded when the photo came, are loaded again.
            h.run(game::showMenu, T);
            // The menu's taps come back later. clickable is polled until it is true, and
            // Boolean.TRUE.equals also copes with a null.
            h.waitUntil("menu clickable", () -> Boolean.TRUE.equals(uncheckedField(menu, "clickable")), T);
            TextureRegion toc = (TextureRegion) field(menu, "tocRegion");
            // A non-zero GL handle means the texture exists again.
            assertTrue(toc.getTexture().getTextureObjectHandle() != 0);
        }
    }

    @Test
    public void cameraWithoutCameraAndGalleryWithoutPermissionPickNothing() throws Exception {
        // A host with no photo path and no camera, whose permission holds only until the no-camera
        // toast has been said.
        RecordingHost host = new RecordingHost(null) {
            @Override
            public boolean isCameraAvailable() {
                return false;
            }

            @Override
            public boolean checkPermission(int cameraNum) {
                // True before the toast and false after it, so the gallery tap that follows is
                // refused.
                return !said.contains("toast: " + app.shaders.ButtonIds.noCameraText);
            }
        };
        Haireyes game = host.game = new Haireyes(host);
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            h.waitUntil("menu shown", () -> host.said.contains("menu shown"), T);
            MenuScreen menu = game.getMenuScreen();
            Stage stage = (Stage) field(menu, "stage");
            Actor sidebar = (Actor) field(menu, "sidebar");
            h.run(() -> tap(stage, actor(menu, "tocButton")), T);
            h.waitUntil("sidebar in", () -> sidebar.getY() == 400 - sidebar.getHeight(), T);

            h.run(() -> tap(stage, actor(menu, "cameraButton")), T);
            assertTrue(host.said.contains("toast: " + app.shaders.ButtonIds.noCameraText));
            // Buttons come back 0.4 s after a tap; now permission is refused.
            h.waitUntil("clickable", () -> Boolean.TRUE.equals(uncheckedField(menu, "clickable")), T);
            h.run(() -> tap(stage, actor(menu, "galleryButton")), T);
            h.waitFrames(3, T);
            // No pick request of any kind reached the host, and the menu stays current.
            assertTrue(host.said.stream().noneMatch(w -> w.startsWith("pickImage")));
            assertTrue(game.getScreen() instanceof MenuScreen);
        }
    }

    /**
     * Wraps any reflection failure in an IllegalStateException, so lambdas given to run and
     * waitUntil need not handle checked exceptions.
     */
    static Object uncheckedField(Object o, String name) {
        try {
            return field(o, name);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Actor actor(Object o, String name) {
        // A field that is not an Actor fails here with a ClassCastException.
        return (Actor) uncheckedField(o, name);
    }
}
