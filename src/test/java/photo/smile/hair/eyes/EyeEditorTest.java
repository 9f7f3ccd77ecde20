/*
 * Runs the eye editor end to end on a uniform grey photo, checking state changes, HUD geometry and
 * the exported image. Its static helpers are also used by the other editor tests. open walks the
 * menu screen to the detect choice, detect taps the detect button, fit steps from A through C1 and
 * C2 to AB, and press, tap, click and drag feed input to a stage. Each input goes through the
 * harness and is followed by a wait on a state, an idle actor or a frame count before anything is
 * read. Because the photo is plain grey, the export check can count drawn eye pixels by their
 * distance from GREY.
 */
package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Array;

import app.shaders.Layout;
import app.ui.menu.ZoomableEyes;
import app.ui.screen.HairEyesScreen;
import app.ui.screen.MagnifierPanel;
import app.ui.screen.MenuGroup;
import ending.FinalDialog;
import screens.MenuScreen;

/**
 * The eye editor as a user runs it: detect, place both eyes, fit both outlines, main edit, final
 * panel and export; then the back key and the exit confirm in each state.
 */
public class EyeEditorTest {

    static final long T = 15_000;
    /**
     * The value of every channel in the test photo; export pixels whose green is more than 12 away
     * from it count as eye.
     */
    static final int GREY = 128;

    static File photo() throws Exception {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                image.setRGB(x, y, GREY << 16 | GREY << 8 | GREY);
            }
        }
        File file = new File("target/eye-photo.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    static Actor actor(Object o, String name) {
        return HaireyesMenuTest.actor(o, name);
    }

    /**
     * Turns a point in the actor's local coordinates into screen coordinates, with y pointing
     * down.
     */
    static Vector2 screen(Stage stage, Actor actor, float x, float y) {
        return stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
    }

    static void tap(Stage stage, Actor actor) {
        HaireyesMenuTest.tap(stage, actor);
    }

    /** A click at the actor's centre through the screen's input, where a stage above may take it. */
    static void click(Stage stage, Actor actor) {
        Vector2 p = screen(stage, actor, actor.getWidth() / 2, actor.getHeight() / 2);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** The frame buffers alive in the game's GL context. */
    static int frameBuffers() {
        int n = 0;
        for (int i = 1; i < 1000; i++) {
            if (Gdx.gl.glIsFramebuffer(i)) n++;
        }
        return n;
    }

    /** Opens the eye editor on the photo; returns when the detect choice is up. */
    static MenuGroup open(GdxHarness h, HaireyesMenuTest.RecordingHost host, Haireyes game) throws Exception {
        // RecordingHost records the calls it receives as strings in said.
        h.waitUntil("menu shown", () -> host.said.contains("menu shown"), T);
        MenuScreen menu = game.getMenuScreen();
        Stage menuStage = (Stage) HaireyesMenuTest.field(menu, "stage");
        Actor sidebar = actor(menu, "sidebar");
        h.run(() -> tap(menuStage, actor(menu, "matButton")), T);
        // The slide has ended when the sidebar's top edge sits exactly at 400.
        h.waitUntil("sidebar in", () -> sidebar.getY() == 400 - sidebar.getHeight(), T);
        h.run(() -> tap(menuStage, actor(menu, "galleryButton")), T);
        h.waitUntil("detect choice", () -> game.getState() == Haireyes.Ty.THOAICHON3, T);
        // Two more frames pass after the state switch before the menu group is returned.
        h.waitFrames(2, T);
        return game.getHome().getMenuScreen().getMenu();
    }

    static void waitStill(GdxHarness h, Actor actor) throws Exception {
        // One frame first, so actions queued by the last input are attached before hasActions is
        // read.
        h.waitFrames(1, T);
        h.waitUntil("actor still", () -> !actor.hasActions(), T);
    }

    static void press(GdxHarness h, Stage stage, Actor panel, String button) throws Exception {
        waitStill(h, panel);
        h.run(() -> tap(stage, actor(panel, button)), T);
    }

    static void detect(GdxHarness h, MenuGroup group) throws Exception {
        Actor dialog = actor(group, "detectDialog");
        waitStill(h, dialog);
        h.run(() -> tap(group, actor(dialog, "detectButton")), T);
    }

    /**
     * Presses at the start point, then sends ten evenly spaced drags ending at the end point.
     * There is no touchUp, so callers can read state mid-drag or add a second finger. For example,
     * from (0, 0) to (100, 50) the drags go through (10, 5), (20, 10) and so on up to (100, 50).
     */
    static void drag(Stage stage, float x1, float y1, float x2, float y2, int pointer) {
        stage.touchDown((int) x1, (int) y1, pointer, Input.Buttons.LEFT);
        for (int i = 1; i <= 10; i++) {
            stage.touchDragged((int) (x1 + (x2 - x1) * i / 10), (int) (y1 + (y2 - y1) * i / 10), pointer);
        }
    }

    /** From A (handles shown) through C1 and C2 to AB. */
    static void fit(GdxHarness h, Haireyes game, MenuGroup group) throws Exception {
        // titlePanel's goButton leaves A. After that, the active tool bar is fetched once in C1
        // and its goButton is pressed twice, going from C1 to C2 and from C2 to AB.
        press(h, group, actor(group, "titlePanel"), "goButton");
        h.waitUntil("C1", () -> game.getState() == Haireyes.Ty.C1, T);
        Actor bar = group.getGraphPanel().getActiveTool();
        press(h, group, bar, "goButton");
        h.waitUntil("C2", () -> game.getState() == Haireyes.Ty.C2, T);
        press(h, group, bar, "goButton");
        h.waitUntil("AB", () -> game.getState() == Haireyes.Ty.AB, T);
    }

    @Test
    public void detectPlaceFitEditFinalExport() throws Exception {
        HaireyesMenuTest.RecordingHost host = new HaireyesMenuTest.RecordingHost(photo().getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            MenuGroup group = open(h, host, game);
            MagnifierPanel hud = game.getHome().getMenuScreen().getHud();
            detect(h, group);
            h.waitUntil("A", () -> game.getState() == Haireyes.Ty.A, T);
            Actor left = actor(hud, "leftHandle");
            Actor right = actor(hud, "rightHandle");
            // The two handles appear in A once detection ends.
            h.waitUntil("handles", () -> left.hasParent() && right.hasParent(), T);

            // place both eyes; the lens follows the finger while it drags
            ZoomableEyes eyes = hud.getMagnifier();
            Vector2[] target = new Vector2[2];
            h.run(() -> {
                Vector2 from = screen(hud, left, left.getWidth() / 2, left.getHeight() / 2);
                // The eye targets sit at 30% and 70% across the frame and 60% up it.
                Vector2 to = screen(hud, eyes.getFrame(), eyes.getFrame().getWidth() * 0.3f, eyes.getFrame().getHeight() * 0.6f);
                drag(hud, from.x, from.y, to.x, to.y, 0);
            }, T);
            h.waitFrames(1, T);
            assertTrue("lens shown while dragging", actor(hud, "previewImage").hasParent());
            h.run(() -> {
                // The left drag ends before the right one starts, because both use pointer 0.
                hud.touchUp(0, 0, 0, Input.Buttons.LEFT);
                Vector2 from = screen(hud, right, right.getWidth() / 2, right.getHeight() / 2);
                Vector2 to = screen(hud, eyes.getFrame(), eyes.getFrame().getWidth() * 0.7f, eyes.getFrame().getHeight() * 0.6f);
                drag(hud, from.x, from.y, to.x, to.y, 0);
                hud.touchUp((int) to.x, (int) to.y, 0, Input.Buttons.LEFT);
                target[0] = new Vector2(eyes.getFrame().getWidth() * 0.3f, eyes.getFrame().getHeight() * 0.6f);
                target[1] = new Vector2(eyes.getFrame().getWidth() * 0.7f, eyes.getFrame().getHeight() * 0.6f);
                // localToStageCoordinates changes target in place, and the subtraction makes each
                // point relative to the magnifier's origin before it is compared with lCenter and
                // mCenter.
                eyes.getFrame().localToStageCoordinates(target[0]).sub(eyes.getX(), eyes.getY());
                eyes.getFrame().localToStageCoordinates(target[1]).sub(eyes.getX(), eyes.getY());
            }, T);
            h.waitFrames(1, T);
            assertFalse("lens gone after the drag", actor(hud, "previewImage").hasParent());
            // Each eye centre must land within 4 units of its target.
            assertTrue("left eye at " + target[0] + " got " + MagnifierPanel.lCenter, MagnifierPanel.lCenter.dst(target[0]) < 4);
            assertTrue("right eye at " + target[1] + " got " + MagnifierPanel.mCenter, MagnifierPanel.mCenter.dst(target[1]) < 4);

            // fit both outlines, then the main edit: pan and pinch, reset puts the photo back
            fit(h, game, group);
            h.waitFrames(2, T);
            // The fitted scale is the reciprocal of scaleFactor: a factor of 2 gives 0.5.
            float fitted = 1 / ZoomableEyes.scaleFactor;
            assertEquals(fitted, eyes.getScaleX(), 1e-4f);
            float x0 = eyes.getX();
            float[] panned = new float[1];
            h.run(() -> {
                Vector2 c = screen(hud, eyes.getFrame(), eyes.getFrame().getWidth() / 2, eyes.getFrame().getHeight() / 2);
                drag(hud, c.x, c.y, c.x + 60, c.y, 0);
                // Read before touchUp, while the drag is still in progress.
                panned[0] = eyes.getX();
                hud.touchUp((int) c.x + 60, (int) c.y, 0, Input.Buttons.LEFT);
            }, T);
            // A 60-unit drag must move the photo by more than 20.
            assertTrue("pan moves the photo", panned[0] > x0 + 20);
            h.run(() -> {
                Vector2 c = screen(hud, eyes.getFrame(), eyes.getFrame().getWidth() / 2, eyes.getFrame().getHeight() / 2);
                // Finger 0 rests 40 left of the centre while finger 1 drags from 40 right to 120
                // right. The spread grows from 80 to 160 units, and the scale must then exceed 1.5
                // times the fitted one.
                hud.touchDown((int) c.x - 40, (int) c.y, 0, Input.Buttons.LEFT);
                drag(hud, c.x + 40, c.y, c.x + 120, c.y, 1);
            }, T);
            assertTrue("pinch zooms in", eyes.getScaleX() > fitted * 1.5f);
            h.run(() -> {
                // Both fingers are lifted, pointer 1 first, before reset is pressed.
                hud.touchUp(0, 0, 1, Input.Buttons.LEFT);
                hud.touchUp(0, 0, 0, Input.Buttons.LEFT);
            }, T);
            press(h, group, actor(group, "mainButtons"), "resetButton");
            h.waitFrames(1, T);
            assertEquals(fitted, eyes.getScaleX(), 1e-4f);
            // Reset restores the fitted scale and x = 0.
            assertEquals(0, eyes.getX(), 1e-4f);

            // final panel, then export from the final dialog
            press(h, group, actor(group, "mainButtons"), "goButton");
            h.waitUntil("FINAL", () -> game.getState() == Haireyes.Ty.FINAL, T);
            h.waitUntil("end panel", () -> actor(group, "thoaiPanel").hasParent(), T);
            press(h, group, actor(group, "thoaiPanel"), "endButton");
            // endButton switches to THOAIS at once.
            assertEquals(Haireyes.Ty.THOAIS, game.getState());
            FinalDialog done = (FinalDialog) actor(group, "finalDialog");
            waitStill(h, done);
            // each choice reacts to a click at its centre, which the screen's input hands on
            // through the top bar first
            Array<CheckBox> sizes = done.getChoices().getButtons();
            h.run(() -> click(group, sizes.get(1)), T);
            assertEquals(1, done.getChoices().getCheckedIndex());
            h.run(() -> click(group, sizes.get(0)), T);
            assertEquals(0, done.getChoices().getCheckedIndex());
            h.run(() -> click(group, done.getButtonTable().getChildren().get(1)), T);
            // The host reports an export as a line ending in two flags; share is awaited as "
            // false true" and save as " true true".
            h.waitUntil("share", () -> host.said.stream().anyMatch(s -> s.endsWith(" false true")), T);
            // The next click waits until Layout.busy clears.
            h.waitUntil("wait dialog gone", () -> !Layout.busy, T);
            h.run(() -> click(group, done.getButtonTable().getChildren().get(0)), T);
            h.waitUntil("save", () -> host.said.stream().anyMatch(s -> s.endsWith(" true true")), T);
            h.waitUntil("wait dialog gone again", () -> !Layout.busy, T);
            // The third button brings the state back to FINAL.
            h.run(() -> click(group, done.getButtonTable().getChildren().get(2)), T);
            assertEquals(Haireyes.Ty.FINAL, game.getState());

            String line = host.said.stream().filter(s -> s.endsWith(" true true")).findFirst().get();
            // The second space-separated word of the save line is the written file's path.
            BufferedImage out = ImageIO.read(new File(line.split(" ")[1]));
            assertEquals(240, out.getWidth());
            assertEquals(160, out.getHeight());
            int eyePixels = 0, photoPixels = 0;
            for (int y = 0; y < 160; y++) {
                for (int x = 0; x < 240; x++) {
                    int c = out.getRGB(x, y) & 0xffffff;
                    // Only green is compared with GREY: a distance above 12 counts the pixel as
                    // eye.
                    if (Math.abs((c >> 8 & 0xff) - GREY) > 12) eyePixels++;
                    else photoPixels++;
                }
            }
            assertTrue("eye images drawn: " + eyePixels, eyePixels > 20);
            // More than half of the 38,400 pixels, that is above 19,200, must stay grey.
            assertTrue("photo kept around them: " + photoPixels, photoPixels > 240 * 160 / 2);
        }
    }

    @Test
    public void backKeyAndExitConfirmFollowTheState() throws Exception {
        HaireyesMenuTest.RecordingHost host = new HaireyesMenuTest.RecordingHost(photo().getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            MenuGroup group = open(h, host, game);
            Stage view = (Stage) HaireyesMenuTest.field(game.getHome(), "view");
            // The back key is sent straight to the menu group.
            Runnable back = () -> group.keyUp(Input.Keys.BACK);
            // Help is the title bar's first child.
            Runnable help = () -> tap(view, ((com.badlogic.gdx.scenes.scene2d.Group) actor(view, "titleBar")).getChildren().get(0));

            // a second tap while the title or the start button flashes asks for no second help
            h.run(() -> { help.run(); help.run(); }, T);
            h.waitUntil("help 1", () -> host.said.contains("dialog 1"), T);
            // Exactly one dialog 1 despite the two taps.
            assertEquals(1, host.said.stream().filter("dialog 1"::equals).count());
            h.run(() -> ((HairEyesScreen) view).showStartButton(true), T);
            h.run(() -> { tap(view, actor(view, "startButton")); tap(view, actor(view, "startButton")); }, T);
            h.waitUntil("help 1 again", () -> host.said.stream().filter("dialog 1"::equals).count() > 1, T);
            // Two extra frames let any late second help from the double tap show up before
            // counting.
            h.waitFrames(2, T);
            assertEquals(2, host.said.stream().filter("dialog 1"::equals).count());
            detect(h, group);
            h.waitUntil("A", () -> game.getState() == Haireyes.Ty.A, T);
            // Back in A keeps the state at A.
            h.run(back, T);
            assertEquals(Haireyes.Ty.A, game.getState());

            // C1: back reopens the detect choice, which leads to A again
            press(h, group, actor(group, "titlePanel"), "goButton");
            h.waitUntil("C1", () -> game.getState() == Haireyes.Ty.C1, T);
            h.waitFrames(3, T);
            h.run(help, T);
            h.waitUntil("help 2", () -> host.said.contains("dialog 2"), T);
            h.run(back, T);
            assertEquals(Haireyes.Ty.THOAICHON3, game.getState());
            // the handles come back without a frame buffer left behind
            int buffers = h.call(EyeEditorTest::frameBuffers, T);
            detect(h, group);
            assertEquals(Haireyes.Ty.A, game.getState());
            h.waitFrames(2, T);
            assertEquals(buffers, (int) h.call(EyeEditorTest::frameBuffers, T));

            // C2: back returns to C1
            press(h, group, actor(group, "titlePanel"), "goButton");
            Actor bar = group.getGraphPanel().getActiveTool();
            press(h, group, bar, "goButton");
            h.waitUntil("C2", () -> game.getState() == Haireyes.Ty.C2, T);
            h.run(help, T);
            h.waitUntil("help 3", () -> host.said.contains("dialog 3"), T);
            h.run(back, T);
            assertEquals(Haireyes.Ty.C1, game.getState());
            press(h, group, bar, "goButton");
            press(h, group, bar, "goButton");
            h.waitUntil("AB", () -> game.getState() == Haireyes.Ty.AB, T);

            // AB has no back action; E and B go back to AB
            h.run(back, T);
            // AB stays AB when back is pressed.
            assertEquals(Haireyes.Ty.AB, game.getState());
            Actor main = actor(group, "mainButtons");
            press(h, group, main, "exchangeButton");
            assertEquals(Haireyes.Ty.E, game.getState());
            h.run(back, T);
            assertEquals(Haireyes.Ty.AB, game.getState());
            press(h, group, main, "imageFxButton");
            assertEquals(Haireyes.Ty.B, game.getState());
            h.run(back, T);
            assertEquals(Haireyes.Ty.AB, game.getState());
            // Three frames pass before the help tap in AB.
            h.waitFrames(3, T);
            h.run(help, T);
            h.waitUntil("help 5", () -> host.said.contains("dialog 5"), T);

            // FINAL keeps its state on back; the exit confirm's No returns to it, Yes leaves
            press(h, group, main, "goButton");
            h.waitUntil("end panel", () -> actor(group, "thoaiPanel").hasParent(), T);
            h.run(back, T);
            // Back in FINAL keeps the state at FINAL.
            assertEquals(Haireyes.Ty.FINAL, game.getState());
            Dialog exit = (Dialog) actor(group, "exitDialog");
            // nutButton opens the exit confirm and switches to THOAI2.
            press(h, group, actor(group, "thoaiPanel"), "nutButton");
            assertEquals(Haireyes.Ty.THOAI2, game.getState());
            waitStill(h, exit);
            // The confirm's first button returns to FINAL.
            h.run(() -> tap(group, exit.getButtonTable().getChildren().get(0)), T);
            assertEquals(Haireyes.Ty.FINAL, game.getState());
            // the top bar came back with the panels, and its help tap still works
            waitStill(h, actor(view, "topPanel"));
            h.run(help, T);
            // The help tap after the return gives a second dialog 5.
            h.waitUntil("help 5 again", () -> host.said.stream().filter("dialog 5"::equals).count() == 2, T);
            press(h, group, actor(group, "thoaiPanel"), "nutButton");
            waitStill(h, exit);
            // exitApp is not recorded until Yes, the confirm's second button, is tapped.
            assertFalse(host.said.contains("exitApp"));
            h.run(() -> tap(group, exit.getButtonTable().getChildren().get(1)), T);
            assertTrue(host.said.contains("exitApp"));
        }
    }
}
