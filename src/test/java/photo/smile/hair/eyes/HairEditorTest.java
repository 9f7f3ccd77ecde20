package photo.smile.hair.eyes;

import static photo.smile.hair.eyes.HaireyesMenuTest.actor;
import static photo.smile.hair.eyes.HaireyesMenuTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.color.ColorPanelHost;
import app.filter.FilterScreen;
import app.shaders.Layout;
import editor.crop.CropScreen;
import editor.crop.HairScene;
import editor.crop.OverlayView;
import menu.LevelSelectPanel;
import menu.MenuHub;
import screens.MenuScreen;

/**
 * The hair editor as a user runs it: a photo in hair mode is cropped, the hair mask painted and partly
 * erased, a colour picked from the photo, blend mode and brightness changed, and the result exported.
 */
public class HairEditorTest {

    static final long T = 15_000;

    static final int GREY = 128;
    static final int[] RED = {200, 40, 40};

    static final int[] BLUE = {40, 40, 200};

    // 300 x 300: grey on the left half, red on the right half with a blue block at the top of the part
    // the default crop box keeps (image rows 95 to 220)
    static File photo() throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                int[] c = x < 150 ? new int[] {GREY, GREY, GREY} : y >= 90 && y < 130 ? BLUE : RED;
                image.setRGB(x, y, c[0] << 16 | c[1] << 8 | c[2]);
            }
        }
        File file = new File("target/hair-photo.png");
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    static Vector2 screenPoint(Stage stage, Actor actor, float x, float y) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(x, y));
        return stage.stageToScreenCoordinates(p);
    }

    // one finger from (x1, y) to (x2, y) in the mask's pixels
    static void stroke(Stage stage, OverlayView overlay, float x1, float x2, float y) {
        Vector2 p = screenPoint(stage, overlay, x1, y);
        stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        for (float x = x1 + 5; x <= x2; x += 5) {
            p = screenPoint(stage, overlay, x, y);
            stage.touchDragged((int) p.x, (int) p.y, 0);
        }
        stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    static void tap(Stage stage, Actor actor, float x, float y) {
        Vector2 p = screenPoint(stage, actor, x, y);
        stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    static int[] rgb(BufferedImage image, int x, int y) {
        int c = image.getRGB(x, y);
        return new int[] {c >> 16 & 0xff, c >> 8 & 0xff, c & 0xff};
    }

    static void assertNear(String what, int[] expected, int[] actual) {
        for (int i = 0; i < 3; i++) {
            assertTrue(what + ": expected about " + expected[i] + " got " + actual[i] + " in channel " + i,
                    Math.abs(expected[i] - actual[i]) <= 10);
        }
    }

    // a tap on the top bar's title asks the host for the help of the current step
    void askHelp(int id) throws Exception {
        Stage view = (Stage) field(game.getHome(), "view");
        Group title = (Group) field(view, "titleBar");
        h.run(() -> HaireyesMenuTest.tap(view, title.getChildren().first()), T);
        h.waitUntil("help " + id, () -> host.said.contains("dialog " + id), T);
    }

    HaireyesMenuTest.RecordingHost host;
    Haireyes game;
    GdxHarness h;
    HairScene scene;
    Stage ui;
    CropScreen crop;
    MenuHub hub;

    // the game with the test photo in the hair editor's crop step
    @Before
    public void openHairEditor() throws Exception {
        // static: an export's fade clears it, but an earlier test may close its game before that
        Layout.busy = false;
        host = new HaireyesMenuTest.RecordingHost(photo().getAbsolutePath());
        game = host.game = new Haireyes(host);
        h = GdxHarness.start(game, DesktopLauncher.config(), T);
        h.waitUntil("menu shown", () -> host.said.contains("menu shown"), T);
        pickPhoto();
        scene = game.getHome().getHairScene();
        ui = scene.getStage();
        crop = scene.getEditor();
        hub = (MenuHub) field(scene, "hub");
    }

    // hair, then gallery on the start menu: the host hands over the test photo and the crop step starts
    void pickPhoto() throws Exception {
        MenuScreen menu = game.getMenuScreen();
        Stage menuStage = (Stage) field(menu, "stage");
        Actor sidebar = actor(menu, "sidebar");
        h.run(() -> HaireyesMenuTest.tap(menuStage, actor(menu, "tocButton")), T);
        h.waitUntil("sidebar in", () -> sidebar.getY() == 400 - sidebar.getHeight(), T);
        h.run(() -> HaireyesMenuTest.tap(menuStage, actor(menu, "galleryButton")), T);
        h.waitUntil("crop step", () -> game.getType() == Haireyes.Ty.TOC_A, T);
        h.waitFrames(2, T);
    }

    @After
    public void close() throws Exception {
        if (h != null) h.close();
    }

    @Test
    public void cropPaintPickBlendAndExportColoursOnlyThePaintedHair() throws Exception {
        askHelp(11);
        float scaleFactor = crop.getImage().getScaleFactor();
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        int side = (int) (200 * scaleFactor);
        h.waitUntil("cropped photo", () -> FilterScreen.getInstance().region.getRegionWidth() == side, T);
        assertEquals(Haireyes.Ty.TOC_DRAW, game.getType());
        OverlayView overlay = crop.getImage().getOverlayView();
        h.waitUntil("mask of the cropped size", () -> overlay.getWidth() == side, T);
        askHelp(12);

        // brush radius 18 (the detect slider of the settings panel), two bands, then erase the second one again
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().elistButton), T);
        h.run(() -> hub.getSettings().detectSlider.setValue(18), T);
        h.run(() -> stroke(crop, overlay, 20, 40, 30), T);
        h.run(() -> stroke(crop, overlay, 20, 40, 95), T);
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().nextButton), T);
        h.run(() -> HaireyesMenuTest.tap(ui, actor(hub.levels, "eraserLabel")), T);
        h.run(() -> stroke(crop, overlay, 20, 40, 95), T);
        Thread.sleep(1500);
        h.waitFrames(3, T);

        // done painting: the colour step
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        h.waitUntil("colour step", () -> game.getType() == Haireyes.Ty.TOC_LAYMAUVE, T);
        ColorPanelHost colors = (ColorPanelHost) field(scene, "colors");
        Group bar = (Group) field(colors, "menu");
        Thread.sleep(600);
        h.waitFrames(2, T);

        // pick the red from the photo, multiply blend, brightness +0.2
        h.run(() -> tap(crop, overlay, 100, 62), T);
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(2)), T);
        h.run(() -> HaireyesMenuTest.tap(ui, actor(colors.getDialog().getLevelPanel(), "overlay1Label")), T);
        h.run(() -> ((Slider) actor(colors.getDialog(), "brightnessSlider")).setValue(20), T);

        // final step, then export
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(3)), T);
        h.waitUntil("final step", () -> game.getType() == Haireyes.Ty.TOC_SHADERFINAL, T);
        askHelp(13);
        h.waitFrames(2, T);
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        BufferedImage out = exported();
        assertEquals(side, out.getWidth());
        // the file is upright: its row r is the mask's row side - 1 - r (the mask's y runs up)
        // multiply: photo * (colour * alpha + 1 - alpha), the picked red brightened by 0.2, mask alpha 0.8
        int[] painted = new int[3];
        for (int i = 0; i < 3; i++) {
            float colour = Math.min(1f, RED[i] / 255f + 0.2f);
            painted[i] = Math.round(GREY * (colour * 0.8f + 0.2f));
        }
        assertNear("painted hair", painted, rgb(out, 30, side - 1 - 30));
        assertNear("erased hair", new int[] {GREY, GREY, GREY}, rgb(out, 30, side - 1 - 95));
        assertNear("unpainted photo", RED, rgb(out, 100, side - 1 - 62));
        assertNear("top of the crop", BLUE, rgb(out, 100, 10));
    }

    BufferedImage exported() throws Exception {
        h.waitUntil("export", () -> host.said.stream().anyMatch(s -> s.startsWith("exported")), T);
        String line = host.said.stream().filter(s -> s.startsWith("exported")).findFirst().get();
        return ImageIO.read(new File(line.split(" ")[1]));
    }

    // crop, then a band of the default brush at mask row 30 over the grey half, left to blur
    OverlayView cropAndPaint() throws Exception {
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        h.waitUntil("paint step", () -> game.getType() == Haireyes.Ty.TOC_DRAW, T);
        OverlayView overlay = crop.getImage().getOverlayView();
        h.waitUntil("mask of the cropped size", () -> overlay.getWidth() == FilterScreen.getInstance().region.getRegionWidth(), T);
        h.run(() -> stroke(crop, overlay, 20, 40, 30), T);
        Thread.sleep(1500);
        h.waitFrames(3, T);
        return overlay;
    }

    // crop with the default box: the paint step
    void toPaint() throws Exception {
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        h.waitUntil("paint step", () -> game.getType() == Haireyes.Ty.TOC_DRAW, T);
        h.waitFrames(2, T);
    }

    // done painting: the colour step's bar
    Group toColours() throws Exception {
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().goButton), T);
        h.waitUntil("colour step", () -> game.getType() == Haireyes.Ty.TOC_LAYMAUVE, T);
        Thread.sleep(600);
        h.waitFrames(2, T);
        return (Group) field(field(scene, "colors"), "menu");
    }

    // the crop screen drawn alone; the colours under the band's middle and its lower edge
    int[][] shown(OverlayView overlay) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        crop.getViewport().apply();
        crop.draw();
        int[][] out = new int[2][];
        for (int i = 0; i < 2; i++) {
            Vector2 p = screenPoint(crop, overlay, 30, i == 0 ? 30 : 50);
            byte[] px = ScreenUtils.getFrameBufferPixels((int) p.x, Gdx.graphics.getHeight() - 1 - (int) p.y, 1, 1, false);
            out[i] = new int[] {px[0] & 255, px[1] & 255, px[2] & 255};
        }
        return out;
    }

    @Test
    public void theExportIsOpaqueAndColoursTheHairAtTheBrushStrength() throws Exception {
        OverlayView overlay = cropAndPaint();
        Group bar = toColours();
        // pick the red from the photo; the colour step blends normally; the bar's go exports
        h.run(() -> tap(crop, overlay, 100, 62), T);
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(4)), T);
        BufferedImage out = exported();
        int row = out.getHeight() - 1 - 30;
        int[] painted = new int[3];
        for (int i = 0; i < 3; i++) {
            painted[i] = Math.round(RED[i] * 0.8f + GREY * 0.2f);
        }
        assertNear("painted hair", painted, rgb(out, 30, row));
        assertEquals("alpha of the painted hair", 255, out.getRGB(30, row) >>> 24);
    }

    @Test
    public void theBrushPaintsAfterAnExport() throws Exception {
        OverlayView overlay = cropAndPaint();
        Group bar = toColours();
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(4)), T);
        exported();
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(0)), T);
        assertEquals(Haireyes.Ty.TOC_DRAW, game.getType());
        h.run(() -> stroke(crop, overlay, 20, 40, 95), T);
        assertTrue(h.call(() -> (overlay.getLayer().getPixmap().getPixel(30, 95) & 0xff) > 0, T));
    }

    @Test
    public void aSecondPhotoStartsWithTheDefaultColourAndASoftBrush() throws Exception {
        OverlayView overlay = cropAndPaint();
        int[][] first = h.call(() -> shown(overlay), T);
        // the first photo gets a colour of its own, then back to the start menu for a second photo
        Group bar = toColours();
        h.run(() -> tap(crop, overlay, 100, 62), T);
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(0)), T);
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().backButton), T);
        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().backButton), T);
        // the menu fades in for a second before it takes taps
        h.waitUntil("start menu", () -> game.getType() == Haireyes.Ty.A, T);
        Thread.sleep(1200);
        pickPhoto();
        cropAndPaint();
        int[][] second = h.call(() -> shown(overlay), T);
        assertNear("middle of the band", first[0], second[0]);
        assertNear("edge of the band", first[1], second[1]);
    }

    // the back key, through the game's input, in each step: final, colour, paint, crop, then the start menu
    @Test
    public void backKeyGoesOneStepBackInEachStep() throws Exception {
        toPaint();
        Group bar = toColours();
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(3)), T);
        assertEquals(Haireyes.Ty.TOC_SHADERFINAL, game.getType());

        Haireyes.Ty[] steps = {Haireyes.Ty.TOC_LAYMAUVE, Haireyes.Ty.TOC_DRAW, Haireyes.Ty.TOC_A, Haireyes.Ty.A};
        for (Haireyes.Ty step : steps) {
            h.run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK), T);
            assertEquals(step, game.getType());
        }
        assertEquals(game.getMenuScreen(), game.getScreen());
    }

    // the window turned in the hair editor: the eye editor opened next fits it too
    @Test
    public void theEyeEditorOpenedAfterATurnFitsTheWindow() throws Exception {
        h.run(() -> Gdx.graphics.setWindowedMode(800, 480), T);
        h.waitUntil("turned", () -> Gdx.graphics.getHeight() == 480, T);
        h.run(() -> Gdx.input.getInputProcessor().keyUp(Input.Keys.BACK), T);
        h.waitUntil("menu clickable", () -> Boolean.TRUE.equals(HaireyesMenuTest.uncheckedField(game.getMenuScreen(), "clickable")), T);
        EyeEditorTest.open(h, host, game);
        Viewport eyes = game.getHome().getMenuScreen().getHud().getViewport();
        assertTrue("fits 480: " + eyes.getScreenHeight(), eyes.getScreenY() + eyes.getScreenHeight() <= 480);
    }

    @Test
    public void clearEmptiesTheMaskAndBackCropsAgain() throws Exception {
        toPaint();
        OverlayView overlay = crop.getImage().getOverlayView();
        // the wait dialog after a stroke holds the top bar's taps back
        Stage view = (Stage) field(game.getHome(), "view");
        Actor title = ((Group) field(view, "titleBar")).getChildren().first();
        h.run(() -> { stroke(crop, overlay, 20, 60, 40); HaireyesMenuTest.tap(view, title); }, T);
        Thread.sleep(400);
        h.waitFrames(2, T);
        assertFalse(host.said.contains("dialog 12"));
        assertTrue(h.call(() -> (overlay.getLayer().getPixmap().getPixel(40, 40) & 0xff) > 0, T));

        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().nextButton), T);
        h.run(() -> HaireyesMenuTest.tap(ui, hub.levels.getChildren().get(2)), T);
        assertEquals(0, (int) h.call(() -> overlay.getLayer().getPixmap().getPixel(40, 40) & 0xff, T));

        h.run(() -> HaireyesMenuTest.tap(ui, hub.getNav().backButton), T);
        assertEquals(Haireyes.Ty.TOC_A, game.getType());
        assertTrue(h.call(() -> actor(crop, "cropBox").getStage() == crop, T));
    }

    // the colour step's blend strip: five modes overflow it; Go scrolls to its end, Back to its start
    @Test
    public void theBlendStripScrollsByItsArrowsAndOffersOverlay4() throws Exception {
        toPaint();
        Group bar = toColours();
        h.run(() -> HaireyesMenuTest.tap(ui, bar.getChildren().get(2)), T);
        LevelSelectPanel strip = ((ColorPanelHost) field(scene, "colors")).getDialog().getLevelPanel();
        ScrollPane pane = (ScrollPane) actor(strip, "scrollPane");
        h.run(() -> HaireyesMenuTest.tap(ui, actor(strip, "nextButton")), T);
        assertTrue(pane.getScrollX() > 0);
        h.run(() -> HaireyesMenuTest.tap(ui, actor(strip, "overlay4Label")), T);
        assertEquals(5, crop.getImage().getOverlayView().getBlendMode());
        h.run(() -> HaireyesMenuTest.tap(ui, actor(strip, "prevButton")), T);
        assertEquals(0, pane.getScrollX(), 0);
    }

    // a plain reset of the view, neither a save nor the alternate pass, keeps the frames and the mask
    @Test
    public void aPlainViewResetKeepsTheMask() throws Exception {
        toPaint();
        OverlayView overlay = crop.getImage().getOverlayView();
        h.run(() -> stroke(crop, overlay, 20, 60, 40), T);
        h.run(() -> crop.beginRender(false, false, true, false), T);
        h.waitFrames(2, T);
        assertTrue(h.call(() -> (overlay.getLayer().getPixmap().getPixel(40, 40) & 0xff) > 0, T));
    }
}
