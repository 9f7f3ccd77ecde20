package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static photo.smile.hair.eyes.HaireyesMenuTest.field;
import static photo.smile.hair.eyes.HaireyesMenuTest.tap;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;

import app.effects.CurvedPathActor;
import app.filter.FilterScreen;
import app.ui.screen.MenuGroup;
import app.ui.screen.MenuScreen;
import ui.HandleEditor;
import ui.ZoomControl;

/**
 * The eye-outline editor in the real game: a photo in eyes mode, the detect choice, the title bar's
 * go opens the box step (C1), the tool bar's go the outline step (C2). Box handles and corners are
 * dragged with stage touches, go hands the outlines to the eyes, and the eye actor draws its effect
 * only while it is enabled.
 */
public class EyeOutlineEditorTest {

    static final long T = 15_000;

    interface Body {
        void run(GdxHarness h, MenuGroup menu, MenuScreen eyes) throws Exception;
    }

    /** Starts the game, loads a photo in eyes mode and waits for the detect choice (THOAICHON3). */
    static void withEditor(Body body) throws Exception {
        HaireyesMenuTest.RecordingHost host =
                new HaireyesMenuTest.RecordingHost(new File("src/main/assets/toc.jpg").getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            MenuGroup menu = EyeEditorTest.open(h, host, game);
            h.waitUntil("detect choice at rest", () -> allIdle(menu), T);
            body.run(h, menu, game.getHome().getMenuScreen());
        }
    }

    static Haireyes.Ty state() {
        return FilterScreen.getInstance().hairEyes.getType();
    }

    static boolean allIdle(Stage stage) {
        for (Actor a : stage.getActors()) {
            if (a.getActions().size > 0) return false;
        }
        return true;
    }

    /**
     * Detect choice "a" (place the eyes, state A), then the title bar's go opens the box step C1;
     * waits for the editor to rest on screen.
     */
    static ZoomControl openBoxStep(GdxHarness h, MenuGroup menu) throws Exception {
        Actor detect = (Actor) field(field(menu, "detectDialog"), "detectButton");
        h.run(() -> tap(menu, detect), T);
        assertEquals(Haireyes.Ty.A, state());
        Actor go = (Actor) field(field(menu, "titlePanel"), "goButton");
        h.waitUntil("title bar in", () -> allIdle(menu), T);
        h.run(() -> tap(menu, go), T);
        ZoomControl editor = menu.getGraphPanel().getEditor();
        h.waitUntil("box step", () -> state() == Haireyes.Ty.C1 && editor.getStage() == menu
                && editor.getY() == 0 && allIdle(menu), T);
        return editor;
    }

    /** The tool bar's go: C1 -> C2 (outline step), C2 -> E and the outlines go to the eyes. */
    static void tapToolGo(GdxHarness h, MenuGroup menu) throws Exception {
        Actor go = (Actor) field(menu.getGraphPanel().getActiveTool(), "goButton");
        h.run(() -> tap(menu, go), T);
    }

    static Vector2 screenOf(HandleEditor editor, Vector2 local) {
        Vector2 p = editor.localToStageCoordinates(new Vector2(local));
        return editor.getStage().stageToScreenCoordinates(p);
    }

    /** One finger: down on from, dragged in steps to to, then up. */
    static void drag(Stage stage, Vector2 from, Vector2 to) {
        stage.touchDown((int) from.x, (int) from.y, 0, 0);
        for (int i = 1; i <= 4; i++) {
            stage.touchDragged((int) (from.x + (to.x - from.x) * i / 4), (int) (from.y + (to.y - from.y) * i / 4), 0);
        }
        stage.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    @Test
    public void cornerDragThenGoFitsTheEyeToTheNewOutline() throws Exception {
        withEditor((h, menu, eyes) -> {
            ZoomControl editor = openBoxStep(h, menu);
            tapToolGo(h, menu);
            assertEquals(Haireyes.Ty.C2, state());
            HandleEditor left = editor.getLeftPage().getEditor();
            Vector2 before = new Vector2(left.getCorner2());
            h.run(() -> {
                Vector2 from = screenOf(left, left.getCorner2());
                drag(menu, from, new Vector2(from.x + 12, from.y - 8));
            }, T);
            // 12 screen px right and 8 up: the grabbed corner follows the finger in photo pixels.
            Vector2 after = new Vector2(left.getCorner2());
            assertTrue("corner moved right: " + before + " -> " + after, after.x > before.x + 0.5f);
            assertTrue("corner moved up: " + before + " -> " + after, after.y > before.y + 0.3f);

            tapToolGo(h, menu);
            assertEquals(Haireyes.Ty.AB, state());
            h.waitUntil("editor hidden", () -> editor.getStage() == null, T);

            // The eye actor's outline ends at corner2, mapped into the box's 0..130 units.
            CurvedPathActor eye = eyes.hud.getMagnifier().getLeftEye();
            float[] v = (float[]) field(eye, "_vertices");
            Actor box = left.getSprite();
            assertEquals((after.x - box.getX()) * 130f / box.getWidth(), v[100], 0.01f);
            assertEquals((after.y - box.getY()) * 130f / box.getHeight(), v[101], 0.01f);
            assertEquals(box.getWidth(), eye.getWidth(), 0.001f);
        });
    }

    @Test
    public void boxStepTakesTheNearestHandleAndKeepsTheCentreOnThePhoto() throws Exception {
        withEditor((h, menu, eyes) -> {
            ZoomControl editor = openBoxStep(h, menu);
            HandleEditor left = editor.getLeftPage().getEditor();
            Actor box = left.getSprite();
            float cx = box.getX() + box.getWidth() / 2f, cy = box.getY() + box.getHeight() / 2f;

            // A touch a little off the bottom-right handle B takes B, keeps that offset, and the box
            // grows about its centre so that its bottom-right corner lands under the finger.
            Vector2 expected = h.call(() -> {
                Vector2 b = new Vector2(box.getX() + box.getWidth(), box.getY());
                Vector2 touch = new Vector2(b.x - 1f, b.y + 1f);
                Vector2 from = screenOf(left, touch);
                Vector2 to = new Vector2(from.x + 16, from.y + 8);
                drag(menu, from, to);
                Vector2 end = left.stageToLocalCoordinates(menu.screenToStageCoordinates(new Vector2(to)));
                return end.add(b.x - touch.x, b.y - touch.y);
            }, T);
            assertEquals(expected.x, box.getX() + box.getWidth(), 0.05f);
            assertEquals(expected.y, box.getY(), 0.05f);
            assertEquals(cx, box.getX() + box.getWidth() / 2f, 0.01f);
            assertEquals(cy, box.getY() + box.getHeight() / 2f, 0.01f);

            // Zoomed out so the photo's right edge is on screen, the centre follows the finger but
            // stops at that edge.
            float photoRight = left.getWidth() / 2f;
            h.run(() -> {
                editor.getLeftPage().setEditorZoom(0.25f);
                Vector2 c = screenOf(left, new Vector2(box.getX() + box.getWidth() / 2f, box.getY() + box.getHeight() / 2f));
                Vector2 edge = screenOf(left, new Vector2(photoRight, box.getY() + box.getHeight() / 2f));
                drag(menu, c, new Vector2(Math.min(edge.x + 40, Gdx.graphics.getWidth() - 30), c.y));
            }, T);
            float centre = box.getX() + box.getWidth() / 2f;
            assertTrue("centre moved: " + centre, centre > cx + 1f);
            assertTrue("centre left the photo: " + centre, centre <= photoRight);

            // Toolbar reset in C1 puts the box back on the magnifier target at the default zoom.
            Actor reset = (Actor) field(menu.getGraphPanel().getActiveTool(), "resetButton");
            h.run(() -> tap(menu, reset), T);
            assertEquals(4f, left.getScaleX(), 0f);
            assertEquals(left.getSprite().getRegion().getRegionWidth() / 4f, box.getWidth(), 0f);

            // The mode button cycles the pages: right eye only, left eye only, both.
            Actor mode = (Actor) field(menu.getGraphPanel().getActiveTool(), "modeButton");
            Set<String> seen = new HashSet<>();
            for (int i = 0; i < 3; i++) {
                seen.add(h.call(() -> {
                    tap(menu, mode);
                    return (editor.getLeftPage().getParent() == editor) + "/" + (editor.getRightPage().getParent() == editor);
                }, T));
            }
            assertEquals(new HashSet<>(Arrays.asList("false/true", "true/false", "true/true")), seen);
        });
    }

    @Test
    public void pinchZoomsBothEditorsWithinItsLimitsAndLocksHandleDrags() throws Exception {
        withEditor((h, menu, eyes) -> {
            ZoomControl editor = openBoxStep(h, menu);
            tapToolGo(h, menu);
            HandleEditor left = editor.getLeftPage().getEditor();
            HandleEditor right = editor.getRightPage().getEditor();
            Vector2 corner = new Vector2(left.getCorner1());
            h.run(() -> {
                // the first finger on a corner, the second one beside it, then both spread apart
                Vector2 a = screenOf(left, left.getCorner1());
                int x = (int) a.x, y = (int) a.y;
                menu.touchDown(x, y, 0, 0);
                menu.touchDown(x + 20, y, 1, 0);
                for (int i = 1; i <= 10; i++) {
                    menu.touchDragged(x - 2 * i, y, 0);
                    menu.touchDragged(x + 20 + 30 * i, y, 1);
                }
                menu.touchUp(x + 320, y, 1, 0);
                menu.touchUp(x - 20, y, 0, 0);
            }, T);
            assertEquals(15f, left.getScaleX(), 0f);
            assertEquals(15f, right.getScaleX(), 0f);
            assertEquals("a corner moved during the pinch", corner, new Vector2(left.getCorner1()));
            float cx = Gdx.graphics.getWidth() / 2f, cy = Gdx.graphics.getHeight() / 2f;
            h.run(() -> {
                menu.touchDown((int) cx - 200, (int) cy, 0, 0);
                menu.touchDown((int) cx + 200, (int) cy, 1, 0);
                for (int i = 1; i <= 10; i++) menu.touchDragged((int) cx + 200 - 39 * i, (int) cy, 1);
                menu.touchUp((int) cx - 190, (int) cy, 1, 0);
                menu.touchUp((int) cx - 200, (int) cy, 0, 0);
            }, T);
            assertEquals(0.7f, left.getScaleX(), 0.0001f);
            assertEquals(0.7f, right.getScaleX(), 0.0001f);
        });
    }

    @Test
    public void eyeEffectShowsOnlyWhileEnabled() throws Exception {
        withEditor((h, menu, eyes) -> {
            openBoxStep(h, menu);
            tapToolGo(h, menu);
            tapToolGo(h, menu);
            assertEquals(Haireyes.Ty.AB, state());
            CurvedPathActor eye = eyes.hud.getMagnifier().getLeftEye();
            // An eye image as the galleries hand one on: a path, a 130 x 130 picture (plain red).
            h.run(() -> {
                Pixmap red = new Pixmap(130, 130, Pixmap.Format.RGBA8888);
                red.setColor(Color.RED);
                red.fill();
                PixmapIO.writePNG(Gdx.files.local("target/eye-test.png"), red);
                red.dispose();
                eye.setTexture("target/eye-test.png", false);
            }, T);
            int[] plain = h.call(() -> pixelAt(eyes.hud, eye), T);
            // Threshold effect at 0: every eye pixel turns white.
            int[] on = h.call(() -> {
                eye.setEffectIndex(4);
                eye.setValueA(0f);
                eye.setEffectEnabled(true);
                return pixelAt(eyes.hud, eye);
            }, T);
            int[] off = h.call(() -> {
                eye.setEffectEnabled(false);
                return pixelAt(eyes.hud, eye);
            }, T);
            assertTrue("the red eye is not drawn: " + rgb(plain), plain[0] > plain[1] + 40);
            assertTrue("the effect does not show: " + rgb(on), on[1] > plain[1] + 40);
            assertEquals("the eye keeps its effect after it is turned off", rgb(plain), rgb(off));
        });
    }

    static String rgb(int[] p) {
        return p[0] + "," + p[1] + "," + p[2];
    }

    /** Draws stage alone and reads the pixel under the centre of the actor's eye box. */
    static int[] pixelAt(Stage stage, CurvedPathActor actor) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.getViewport().apply();
        stage.draw();
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        stage.stageToScreenCoordinates(p);
        byte[] px = ScreenUtils.getFrameBufferPixels((int) p.x, Gdx.graphics.getHeight() - 1 - (int) p.y, 1, 1, false);
        return new int[] {px[0] & 255, px[1] & 255, px[2] & 255};
    }
}
