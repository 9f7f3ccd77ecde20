/*
 * Drives the eye editor's effects step (state B) end to end and judges each step by sampling the
 * rendered photo. inEffectsStep starts the game on a generated ramp-and-checker photo. It walks
 * the photo through detect and fit with EyeEditorTest's helpers, taps imageFxButton to reach B and
 * hands a filled Editor to the test body. Editor's press, pickSlot and slide each pair a UI action
 * with waits, so the next read sees a settled frame. photoGrid renders the stage off screen into a
 * 16 x 16 grid of samples, and the reducer methods turn two grids into the numbers the assertions
 * compare.
 */
package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static photo.smile.hair.eyes.EyeOutlineEditorTest.allIdle;
import static photo.smile.hair.eyes.EyeOutlineEditorTest.state;
import static photo.smile.hair.eyes.HaireyesMenuTest.uncheckedField;
import static photo.smile.hair.eyes.HaireyesMenuTest.tap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.BufferUtils;

import app.ui.screen.MagnifierPanel;
import app.ui.screen.MenuGroup;

/**
 * The effects step (B) of the eye editor: the bottom bar's fx opens the 22-slot filter picker, adjust
 * opens the contrast/brightness/colour panel with its photo and eyes boxes, back returns to AB. What
 * the photo shows is read back by drawing the editor's stage into a frame buffer.
 */
public class EffectsPanelTest {

    /**
     * Timeout handed to every harness run, call and wait in this class.
     */
    static final long T = 15_000;
    /**
     * Side of the sample grid: 16 x 16 gives 256 samples, each at the centre of one cell of the
     * frame.
     */
    static final int N = 16;

    // 240 x 160, a colour ramp with a checker on it, so that every filter has something to change
    static File photo() throws Exception {
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 240; x++) {
                // x / 2 + y / 2 steps once every two pixels, so bump alternates 0 and 30 in 2 x 2
                // blocks: (0, 0) gives 0, (2, 0) gives 30 and (2, 2) gives 0 again.
                int bump = (x / 2 + y / 2) % 2 * 30;
                // Every channel stays inside 0..255, so no shift spills into the next channel: red
                // runs 20..229, green 30..219 and blue 61..210. For example, (2, 0) becomes red 20
                // + 1 + 30 = 51, green 60 and blue 180 - 1 + 30 = 209.
                image.setRGB(x, y, (20 + x * 3 / 4 + bump) << 16 | (30 + y + bump) << 8 | (180 - x / 2 + bump));
            }
        }
        // The same file is overwritten on each run, and mkdirs creates target when it is missing.
        File file = new File("target/effects-photo.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /**
     * inEffectsStep fills every field before the body runs. popup, bar, picker and adjust are the
     * editor's private panels, read by reflection and kept as Object.
     */
    static class Editor {
        GdxHarness h;
        MenuGroup menu;
        MagnifierPanel hud;
        Object popup, bar, picker, adjust;

        /** The photo (and the eyes on it) as an N x N grid of RGB samples over the frame. */
        int[][] photoGrid() throws Exception {
            // grid runs inside h.call, which returns the sampled array to the test; the HUD stage
            // is drawn, and the magnifier frame sets where the samples fall.
            return h.call(() -> grid(hud, hud.getMagnifier().getFrame()), T);
        }

        void press(String button) throws Exception {
            Actor b = (Actor) uncheckedField(bar, button);
            // The bar's open flag must be true before the tap; the button actor is fetched
            // beforehand, outside the harness.
            h.waitUntil("bar ready", () -> Boolean.TRUE.equals(uncheckedField(bar, "open")), T);
            h.run(() -> tap(menu, b), T);
            // allIdle must report the menu's panels still, so assertions right after press see the
            // end state of the tap.
            h.waitUntil("panels still", () -> allIdle(menu), T);
        }

        /** Scrolls the strip to the slot as a finger would, then taps it. */
        void pickSlot(int slot) throws Exception {
            // Slot actors are fields named slot0, slot1 and so on inside the picker's selector
            // table.
            Actor table = (Actor) uncheckedField(picker, "selector");
            ScrollPane pane = (ScrollPane) uncheckedField(table, "scrollPane");
            Actor a = (Actor) uncheckedField(table, "slot" + slot);
            h.run(() -> {
                // scrollTo sets the target scroll, and updateVisualScroll jumps the visual scroll
                // there at once instead of easing, so the slot is at its final on-screen place
                // before the tap.
                pane.scrollTo(a.getX(), a.getY(), a.getWidth(), a.getHeight());
                pane.updateVisualScroll();
            }, T);
            // One frame before the tap lets the scroll settle; the frame after it lets the picked
            // filter reach the render before a read.
            h.waitFrames(1, T);
            h.run(() -> tap(menu, a), T);
            h.waitFrames(1, T);
        }

        void slide(Object panel, String slider, float value) throws Exception {
            Slider s = (Slider) uncheckedField(panel, slider);
            // setValue fires the slider's change event as a drag would. The frame that follows
            // lets the change reach the drawn photo.
            h.run(() -> s.setValue(value), T);
            h.waitFrames(1, T);
        }
    }

    /**
     * A test body that receives the ready Editor; it may throw, so reflection and harness calls
     * need no wrapping.
     */
    interface Body {
        void run(Editor e) throws Exception;
    }

    /** Loads the photo in eyes mode, detects, fits the outlines (AB) and opens the effects step (B). */
    static void inEffectsStep(Body body) throws Exception {
        // The host is given the generated photo's path, and host and game are linked both ways
        // before the harness starts.
        HaireyesMenuTest.RecordingHost host = new HaireyesMenuTest.RecordingHost(photo().getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        // try-with-resources closes the harness even when the body or an assertion throws.
        try (GdxHarness h = GdxHarness.start(game, DesktopLauncher.config(), T)) {
            Editor e = new Editor();
            e.h = h;
            e.menu = EyeEditorTest.open(h, host, game);
            e.hud = game.getHome().getMenuScreen().hud;
            EyeEditorTest.detect(h, e.menu);
            // Detection must land in A with the panels idle before fit presses its first button.
            h.waitUntil("A", () -> state() == Haireyes.Ty.A && allIdle(e.menu), T);
            EyeEditorTest.fit(h, game, e.menu);
            h.waitUntil("main edit", () -> allIdle(e.menu), T);
            // All three panels hang off the volume panel: the bottom bar, the filter picker
            // (settingsDialog) and the adjust options.
            e.popup = uncheckedField(e.menu, "volumePanel");
            e.bar = uncheckedField(e.popup, "bottomMenu");
            e.picker = uncheckedField(e.popup, "settingsDialog");
            e.adjust = uncheckedField(e.popup, "options");
            Object main = uncheckedField(e.menu, "mainButtons");
            // The tap on imageFxButton waits until the main bar's inputEnabled flag is true.
            h.waitUntil("main bar ready", () -> Boolean.TRUE.equals(uncheckedField(main, "inputEnabled")), T);
            h.run(() -> tap(e.menu, (Actor) uncheckedField(main, "imageFxButton")), T);
            // The state is asserted right after the tap with no wait, so the switch to B happens
            // inside the tap.
            assertEquals(Haireyes.Ty.B, state());
            body.run(e);
        }
    }

    /**
     * Draws the whole stage into a back-buffer-sized frame buffer cleared to black, reads it back,
     * and samples the photo at the centre of each grid cell over frame. The viewport is saved
     * first and restored at the end, so the next on-screen frame draws as before.
     */
    static int[][] grid(Stage stage, Actor frame) {
        int w = Gdx.graphics.getBackBufferWidth(), hgt = Gdx.graphics.getBackBufferHeight();
        // Room for the viewport query; GL_VIEWPORT writes four ints (x, y, width, height).
        IntBuffer vp = BufferUtils.newIntBuffer(16);
        Gdx.gl.glGetIntegerv(GL20.GL_VIEWPORT, vp);
        FrameBuffer fb = new FrameBuffer(Pixmap.Format.RGBA8888, w, hgt, false);
        fb.begin();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Sets the GL viewport from the stage's viewport, so the off-screen draw uses the same
        // mapping as the screen.
        stage.getViewport().apply();
        stage.draw();
        // The read happens while the frame buffer is still bound, so the pixels come from the
        // off-screen draw.
        Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, w, hgt);
        fb.end();
        fb.dispose();
        // Puts back the viewport saved above, which apply had replaced.
        Gdx.gl.glViewport(vp.get(0), vp.get(1), vp.get(2), vp.get(3));
        int[][] out = new int[N * N][];
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                // Sample (i, j) sits at the centre of column i and row j; with a 320-wide frame, i
                // = 0 lands at x = 10 and i = 15 at x = 310.
                Vector2 p = frame.localToStageCoordinates(new Vector2(frame.getWidth() * (i + 0.5f) / N,
                        frame.getHeight() * (j + 0.5f) / N));
                stage.stageToScreenCoordinates(p);
                // Screen coordinates count from the top and the read rows from the bottom, so y is
                // flipped: with a height of 400, screen y 0 reads row 399.
                int c = pixmap.getPixel((int) p.x, hgt - 1 - (int) p.y);
                // getPixel returns RGBA8888, so red is the top byte, followed by green and blue;
                // alpha is dropped. The sample is stored at index i * N + j.
                out[i * N + j] = new int[] {c >>> 24, c >> 16 & 0xff, c >> 8 & 0xff};
            }
        }
        pixmap.dispose();
        return out;
    }

    /** Mean absolute difference per channel over the grid. */
    static float diff(int[][] a, int[][] b) {
        float sum = 0;
        for (int i = 0; i < a.length; i++) {
            for (int k = 0; k < 3; k++) sum += Math.abs(a[i][k] - b[i][k]);
        }
        return sum / (a.length * 3);
    }

    /** Share of grid samples that moved by more than 6 in some channel. */
    static float changed(int[][] a, int[][] b) {
        int n = 0;
        for (int i = 0; i < a.length; i++) {
            for (int k = 0; k < 3; k++) {
                if (Math.abs(a[i][k] - b[i][k]) > 6) {
                    n++;
                    break;
                }
            }
        }
        return n / (float) a.length;
    }

    /**
     * Average of one channel (0 red, 1 green, 2 blue) over all samples.
     */
    static float mean(int[][] a, int channel) {
        float sum = 0;
        for (int[] c : a) sum += c[channel];
        return sum / a.length;
    }

    /** Mean distance of a sample's channels from its own grey. */
    static float colourfulness(int[][] a) {
        float sum = 0;
        for (int[] c : a) {
            float grey = (c[0] + c[1] + c[2]) / 3f;
            sum += Math.abs(c[0] - grey) + Math.abs(c[1] - grey) + Math.abs(c[2] - grey);
        }
        return sum / a.length;
    }

    @Test
    public void filterSlotsAndAdjustSlidersChangeThePhotoAndBackKeepsTheResult() throws Exception {
        inEffectsStep(e -> {
            // The unfiltered reference that every slot and the return to slot 0 are measured
            // against.
            int[][] plain = e.photoGrid();
            e.press("fxButton");
            assertTrue("filter picker shown", (Boolean) uncheckedField(e.picker, "active"));

            // every slot in the strip gives the photo its own look; slot 0 is the plain photo
            int[] row = {1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21};
            for (int slot : row) {
                e.pickSlot(slot);
                if (slot == 5) e.slide(e.picker, "slider", 50); // the hue slot starts at no turn
                float d = diff(plain, e.photoGrid());
                // A mean channel gap above 4 counts as a visible change.
                assertTrue("slot " + slot + " changes the photo: " + d, d > 4);
            }
            e.pickSlot(0);
            // Coming back to slot 0 after the others must restore the plain photo within a mean
            // gap of 2.
            assertTrue("slot 0 shows the plain photo", diff(plain, e.photoGrid()) < 2);

            // the strength slider sets how much red tint (slot 16) the photo gets
            e.pickSlot(16);
            e.slide(e.picker, "slider", 20);
            int[][] weak = e.photoGrid();
            e.slide(e.picker, "slider", 90);
            int[][] strong = e.photoGrid();
            // Raising strength from 20 to 90 must drop mean green by more than 20, while mean red
            // moves by less than 8.
            assertTrue("more strength, less green", mean(strong, 1) < mean(weak, 1) - 20);
            assertTrue("red kept", Math.abs(mean(strong, 0) - mean(weak, 0)) < 8);

            // adjust: contrast, brightness and colour of the tinted photo
            e.press("adjustButton");
            // Opening adjust turns off the picker's active flag.
            assertFalse("picker hidden while adjusting", (Boolean) uncheckedField(e.picker, "active"));
            e.h.waitUntil("adjust open", () -> Boolean.TRUE.equals(uncheckedField(e.adjust, "open")), T);
            e.slide(e.adjust, "brightnessSlider", 40);
            int[][] bright = e.photoGrid();
            // Brightness 40 must lift the sum of the three channel means by more than 60 over the
            // strongly tinted grid.
            assertTrue("brightness raises the photo", mean(bright, 0) + mean(bright, 1) + mean(bright, 2)
                    > mean(strong, 0) + mean(strong, 1) + mean(strong, 2) + 60);
            // Brightness goes back to 0 first, so the contrast check against strong measures
            // contrast alone.
            e.slide(e.adjust, "brightnessSlider", 0);
            e.slide(e.adjust, "contrastSlider", 25);
            assertTrue("contrast changes the photo", diff(strong, e.photoGrid()) > 8);
            // Contrast goes back to 10, the value the second test finds after reset, so the grey
            // check sees the colour slider alone.
            e.slide(e.adjust, "contrastSlider", 10);
            e.slide(e.adjust, "colorSlider", -100);
            int[][] grey = e.photoGrid();
            assertTrue("colour -100 leaves a grey photo", colourfulness(grey) < 6);
            // This confirms the tinted photo had colour, so the grey check above is not passing on
            // an already grey image.
            assertTrue("it had colour before", colourfulness(strong) > 40);

            // back: AB again, the picked filter and the adjustments stay on the photo
            e.press("backButton");
            assertEquals(Haireyes.Ty.AB, state());
            // Both panels must leave the stage before the last read, so the sample shows the photo
            // alone.
            e.h.waitUntil("panels gone", () -> ((Actor) e.picker).getStage() == null
                    && ((Actor) e.adjust).getStage() == null, T);
            // A mean gap under 2 from the adjusted grid means the filter and the slider changes
            // stayed on the photo.
            assertTrue("result kept", diff(grey, e.photoGrid()) < 2);
        });
    }

    @Test
    public void boxesSayWhetherThePhotoOrTheEyesAreAdjusted() throws Exception {
        inEffectsStep(e -> {
            e.press("adjustButton");
            e.h.waitUntil("adjust open", () -> Boolean.TRUE.equals(uncheckedField(e.adjust, "open")), T);
            CheckBox photoBox = (CheckBox) uncheckedField(e.adjust, "photoBox");
            CheckBox eyesBox = (CheckBox) uncheckedField(e.adjust, "eyesBox");
            // Reference taken with both boxes on and no slider moved.
            int[][] before = e.photoGrid();

            // eyes only: the photo around the eyes keeps its look, the eyes change
            e.h.run(() -> tap(e.menu, photoBox), T);
            assertFalse(photoBox.isChecked());
            e.slide(e.adjust, "brightnessSlider", -50);
            int[][] eyesOnly = e.photoGrid();
            // The share of samples that moved must be above 0 (some eye area darkened) and below
            // 0.2 (most of the photo kept its look).
            float eyes = changed(before, eyesOnly);
            assertTrue("the eyes darken: " + eyes, eyes > 0);
            assertTrue("the photo stays: " + eyes, eyes < 0.2f);

            // unchecking the other box too checks the photo box again: one box always stays on
            e.h.run(() -> tap(e.menu, eyesBox), T);
            assertFalse(eyesBox.isChecked());
            assertTrue(photoBox.isChecked());
            // More than 80% of samples move right after the box flips, before any slider is
            // touched, so the photo takes the current brightness of -50 at once.
            assertTrue("a box checked again takes the sliders at once", changed(eyesOnly, e.photoGrid()) > 0.8f);
            e.slide(e.adjust, "brightnessSlider", -40);
            // Compared with eyesOnly again after brightness -40.
            assertTrue("photo only: the photo darkens", changed(eyesOnly, e.photoGrid()) > 0.8f);

            // reset puts all three sliders back, so the photo is plain again
            e.h.run(() -> tap(e.menu, photoBox.getParent().getChildren().get(2)), T);
            e.h.waitFrames(1, T);
            // Contrast's rest value is 10, not 0.
            assertEquals(10, ((Slider) uncheckedField(e.adjust, "contrastSlider")).getValue(), 0);
            assertTrue("photo plain after reset", diff(before, e.photoGrid()) < 2);
        });
    }

    @Test
    public void fxAndAdjustToggleTheirPanelsAndSlotZeroHasNoStrength() throws Exception {
        inEffectsStep(e -> {
            // The strength slider's row; its visibility follows the picked slot.
            Actor strength = (Actor) uncheckedField(e.picker, "sliderTable");
            e.press("fxButton");
            e.pickSlot(0);
            assertFalse("no strength slider for the plain slot", strength.isVisible());
            // Slot 7 shows the strength row again.
            e.pickSlot(7);
            assertTrue(strength.isVisible());
            e.press("fxButton");
            assertFalse("fx again hides the picker", (Boolean) uncheckedField(e.picker, "active"));
            // Hidden means taken off the stage, not only flagged inactive.
            assertEquals(null, ((Actor) e.picker).getStage());

            e.press("adjustButton");
            e.h.waitUntil("adjust open", () -> Boolean.TRUE.equals(uncheckedField(e.adjust, "open")), T);
            e.press("adjustButton");
            // Closing is judged by the panel leaving the stage, and only then is the open flag
            // checked.
            e.h.waitUntil("adjust closed", () -> ((Actor) e.adjust).getStage() == null, T);
            assertFalse((Boolean) uncheckedField(e.adjust, "open"));
            e.press("fxButton");
            // The second fx tap shows that the toggle state survives an adjust open and close.
            assertTrue("fx opens the picker again", (Boolean) uncheckedField(e.picker, "active"));
        });
    }
}
