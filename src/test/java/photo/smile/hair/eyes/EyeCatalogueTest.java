/*
 * Checks the eye-bar windows of the editor's main edit: the eye picker with its category tabs, the
 * eye adjust sliders, the show dialog and the colour filter window. Before each test, open brings
 * a fresh game on EyeEditorTest's grey photo through detect and fit, then taps exchangeButton to
 * reach state E. It keeps the harness, menu group, panel manager and magnifier in fields, and
 * close shuts the harness after every test. window opens a bar window and waits for its fade, and
 * tapCategory scrolls the category strip until a label can be hit. The path helpers turn textures
 * back into asset paths, so picks and thumbnails compare as strings.
 */
package photo.smile.hair.eyes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;

import app.effects.CurvedPathActor;
import app.filter.FilterScreen;
import app.menu.PanelManager;
import app.shaders.Layout;
import app.ui.menu.ZoomableEyes;
import app.ui.screen.MenuGroup;

/**
 * The eye editor's main edit as a user runs it: the bar's Eyes, Adjust, Show and Color windows.
 */
public class EyeCatalogueTest {

    /**
     * Timeout handed to every harness run, call and wait in this class.
     */
    static final long T = 15_000;

    /** Tab label, tab number, OptionsDialog field, first picked path's prefix, image count. */
    static final Object[][] TABS = {
            {"Realistic2", 2, "tab2Panel", "b/eye_b(", 39}, {"Realistic3", 8, "tab8Panel", "h/eye_h(", 30},
            {"Rainbow", 9, "tab9Panel", "j/eye_j", 40}, {"Animal", 3, "tab3Panel", "c/eye_c(", 40},
            {"Realistic1", 4, "tab4Panel", "d/eye_d(", 39}, {"Flags", 5, "tab5Panel", "e/eye_e", 27},
            {"Rainbow2", 10, "tab10Panel", "i/eye_i(", 33}, {"Anime", 11, "tab11Panel", "k/eye_k(", 25},
            {"Others", 6, "tab6Panel", "f/eye_f(", 30}, {"Ninja", 1, "tab1Panel", "a/eye_a(", 40}};

    /**
     * These fields are set by open before each test. If GdxHarness.start throws, h stays null,
     * which close checks.
     */
    GdxHarness h;
    MenuGroup group;
    PanelManager panels;
    ZoomableEyes eyes;

    static Object field(Object o, String name) throws Exception {
        return HaireyesMenuTest.field(o, name);
    }

    /**
     * Only works for textures loaded from a file; other texture data fails the cast with a
     * ClassCastException.
     */
    static String path(Texture texture) {
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    /**
     * The texture the eye actor currently draws, read from its private _region.
     */
    static String eyeTexture(CurvedPathActor eye) throws Exception {
        return path(((TextureRegion) field(eye, "_region")).getTexture());
    }

    /**
     * The index into regions is the cell number in the tab panel.
     */
    static String thumbnail(Actor panel, int cell) throws Exception {
        return path(((TextureRegion[]) field(panel, "regions"))[cell].getTexture());
    }

    /**
     * A depth-first search for a Label whose text matches exactly, returning the first match or
     * null.
     */
    static Label label(Group g, String text) {
        for (Actor a : g.getChildren()) {
            if (a instanceof Label && ((Label) a).getText().toString().equals(text)) return (Label) a;
            if (a instanceof Group && label((Group) a, text) != null) return label((Group) a, text);
        }
        return null;
    }

    void tap(Actor actor) throws Exception {
        // The tap runs inside the harness, so it reaches the UI the way the editor's own input
        // would.
        h.run(() -> HaireyesMenuTest.tap(group, actor), T);
    }

    /** Brings the editor to its main edit, then to the eye bar (E). */
    @Before
    public void open() throws Exception {
        HaireyesMenuTest.RecordingHost host = new HaireyesMenuTest.RecordingHost(EyeEditorTest.photo().getAbsolutePath());
        Haireyes game = host.game = new Haireyes(host);
        // The harness stays in a field rather than a try block, so close can shut it after every
        // test, even a failed one.
        h = GdxHarness.start(game, DesktopLauncher.config(), T);
        group = EyeEditorTest.open(h, host, game);
        EyeEditorTest.detect(h, group);
        h.waitUntil("A", () -> game.getState() == Haireyes.Ty.A, T);
        EyeEditorTest.fit(h, game, group);
        // exchangeButton on the main bar leads from the fitted edit to state E.
        EyeEditorTest.press(h, group, (Actor) field(group, "mainButtons"), "exchangeButton");
        h.waitUntil("E", () -> game.getState() == Haireyes.Ty.E, T);
        panels = (PanelManager) field(group, "sliderPanel");
        eyes = game.getHome().getMenuScreen().getHud().getMagnifier();
        // The tests tap the main panel's buttons, so they wait until it has no running actions.
        EyeEditorTest.waitStill(h, (Actor) field(panels, "mainPanel"));
    }

    @After
    public void close() throws Exception {
        if (h != null) h.close();
    }

    /** Taps a bar button and waits until its window has faded in. */
    Actor window(String button, String window) throws Exception {
        // A window counts as shown once it has a parent and no running actions, that is, when its
        // fade has ended.
        tap((Actor) field(field(panels, "mainPanel"), button));
        Actor w = (Actor) field(panels, window);
        h.waitUntil(window + " shown", () -> w.hasParent() && !w.hasActions(), T);
        return w;
    }

    /** Scrolls the category strip with its arrows until the label can be hit, then taps it. */
    void tapCategory(Actor options, String name) throws Exception {
        // Category labels carry a [+] line above the name, so the search text includes both lines.
        Label l = label((Group) options, "[+]\n" + name);
        Actor strip = (Actor) field(options, "tabSelector");
        Actor pane = (Actor) field(strip, "scrollPane");
        // At most 12 rounds, each checking whether the label is hittable and otherwise tapping an
        // arrow once; after that the test fails.
        for (int i = 0; i < 12; i++) {
            float[] at = h.call(() -> {
                // The label's centre in stage coordinates is hit-tested, and a tap is sent only
                // when the label itself is the topmost hit.
                Vector2 p = l.localToStageCoordinates(new Vector2(l.getWidth() / 2, l.getHeight() / 2));
                // The label's centre in the pane's coordinates; a negative x means it lies left of
                // the pane, which selects backArrow.
                float x = pane.stageToLocalCoordinates(l.localToStageCoordinates(new Vector2(l.getWidth() / 2, 0))).x;
                return new float[] {group.hit(p.x, p.y, true) == l ? 1 : 0, x};
            }, T);
            if (at[0] == 1) {
                tap(l);
                return;
            }
            // backArrow (left of the row) moves the row back, goArrow moves it on
            tap((Actor) field(strip, at[1] < 0 ? "backArrow" : "goArrow"));
            // Twenty frames let the row move before the next check.
            h.waitFrames(20, T);
        }
        throw new AssertionError(name + " never came into view");
    }

    @Test
    public void eachTabLoadsItsThumbnailsAndAPickReplacesTheChosenEye() throws Exception {
        CurvedPathActor left = eyes.getLeftEye(), right = eyes.getRightEye();
        Actor options = window("eListButton", "optionsPanel");
        // Ninja (tab 1) is already loaded when the window first opens.
        assertEquals("a/eye_a(7).png", thumbnail((Actor) field(options, "tab1Panel"), 7));
        for (Object[] tab : TABS) {
            tapCategory(options, (String) tab[0]);
            // Layout.loaded being true while Layout.busy is false marks a finished tab switch.
            h.waitUntil(tab[0] + " loaded", () -> Layout.loaded && !Layout.busy, T);
            Actor panel = (Actor) field(options, (String) tab[2]);
            h.waitUntil(tab[0] + " faded in", () -> panel.getColor().a == 1, T);
            // currentTab holds the tab number from the second column, not the row's position.
            assertEquals(tab[1], field(options, "currentTab"));
            // The shown panel must be the one placed inside tabContent.
            assertSame(field(options, "tabContent"), panel.getParent());
            String prefix = (String) tab[3];
            int n = (Integer) tab[4];
            String close = prefix.endsWith("(") ? ").png" : ".png";
            // The first and last cells are checked, so both ends of each group's range are loaded.
            assertEquals(prefix + "1" + close, thumbnail(panel, 1));
            assertEquals(prefix + n + close, thumbnail(panel, n));
        }

        // a pick goes to the eyes the two boxes name, then the window closes
        String rightBefore = eyeTexture(right);
        // Unchecking toRightBox leaves only the left eye as a pick target.
        tap((Actor) field(options, "toRightBox"));
        assertFalse(((com.badlogic.gdx.scenes.scene2d.ui.CheckBox) field(options, "toRightBox")).isChecked());
        Image[] ninja = (Image[]) field(field(options, "tab1Panel"), "buttons");
        // Cell 7 of the Ninja tab.
        tap(ninja[7]);
        assertEquals("a/eye_a(7).png", eyeTexture(left));
        assertEquals(rightBefore, eyeTexture(right));
        h.waitUntil("window closed", () -> !options.hasParent(), T);

        // both boxes on: both eyes; cell 0 only closes the window
        window("eListButton", "optionsPanel");
        // The right box was off after the previous pick, so this tap turns both boxes on.
        tap((Actor) field(options, "toRightBox"));
        tap(ninja[12]);
        assertEquals("a/eye_a(12).png", eyeTexture(left));
        assertEquals("a/eye_a(12).png", eyeTexture(right));
        h.waitUntil("window closed", () -> !options.hasParent(), T);
        window("eListButton", "optionsPanel");
        // Cell 0 changes no eye: the left eye keeps eye_a(12).
        tap(ninja[0]);
        h.waitUntil("window closed by cell 0", () -> !options.hasParent(), T);
        assertEquals("a/eye_a(12).png", eyeTexture(left));
    }

    @Test
    public void aTabSwitchUnloadsTheOldGroupAndDropsPicksUntilTheNewOneIsIn() throws Exception {
        Actor options = window("eListButton", "optionsPanel");
        String before = eyeTexture(eyes.getLeftEye());
        tapCategory(options, "Realistic2");
        h.waitUntil("Realistic2 loaded", () -> Layout.loaded && !Layout.busy, T);
        tapCategory(options, "Rainbow");
        // the switch runs on the next frames: group b is unloaded at once, group j loads after
        h.waitUntil("switch started", () -> Layout.busy, T);
        // Right after the switch begins, group b's first file is no longer loaded.
        assertFalse(FilterScreen.getInstance().loader.eyeBLoader.isLoaded("b/eye_b(1).png"));
        // The old tab's cells fall back to the noneimage.png texture once their group is unloaded.
        assertEquals("noneimage.png", thumbnail((Actor) field(options, "tab2Panel"), 1));
        // a pick on the new tab before it is in is dropped, the window stays
        Actor rainbow = (Actor) field(options, "tab9Panel");
        h.waitUntil("Rainbow placed", rainbow::hasParent, T);
        // The loading flag is read in the same harness call as the tap, so the tap is known to
        // land while loaded was still false.
        assertTrue("picked while loading", h.call(() -> {
            boolean loading = !Layout.loaded;
            HaireyesMenuTest.tap(group, ((Image[]) field(rainbow, "buttons"))[3]);
            return loading;
        }, T));
        // The dropped pick left the eye unchanged and kept the window open.
        assertEquals(before, eyeTexture(eyes.getLeftEye()));
        assertTrue(options.hasParent());
        h.waitUntil("Rainbow loaded", () -> Layout.loaded && !Layout.busy, T);
        assertTrue(FilterScreen.getInstance().loader.eyeJLoader.isLoaded("j/eye_j40.png"));
        tapCategory(options, "Realistic2");
        h.waitUntil("Realistic2 again", () -> Layout.loaded && !Layout.busy, T);
        // Coming back reloads group b, up to its 39th cell.
        assertEquals("b/eye_b(39).png", thumbnail((Actor) field(options, "tab2Panel"), 39));

        // tab 7's group is empty: its pane still fades in and the switch ends
        java.lang.reflect.Method showTab = options.getClass().getSuperclass().getDeclaredMethod("showTab", int.class);
        showTab.setAccessible(true);
        h.call(() -> showTab.invoke(options, 7), T);
        Actor empty = (Actor) field(options, "tab7Panel");
        h.waitUntil("tab 7 faded in", () -> empty.getColor().a == 1 && Layout.loaded && !Layout.busy, T);
    }

    @Test
    public void eyeWindowSlidersChangeSizeOpacityAndDarkness() throws Exception {
        CurvedPathActor left = eyes.getLeftEye(), right = eyes.getRightEye();
        float width = left.getWidth(), rightWidth = right.getWidth();
        Actor adjust = window("adjustButton", "sliderPanel");
        // the rows read Opacity, Darkness, Size
        Slider opacity = (Slider) field(adjust, "opacitySlider");
        Slider darkness = (Slider) field(adjust, "brightnessSlider");
        Slider size = (Slider) field(adjust, "sizeSlider");
        // All three sliders are set in one harness call; each setValue fires its change event at
        // once.
        h.run(() -> {
            opacity.setValue(40);
            darkness.setValue(25);
            size.setValue(120);
        }, T);
        // Slider values read as hundredths: opacity 40 sets alpha to 0.4, darkness 25 sets red and
        // green to 0.25, and size 120 scales each eye's width by 1.2.
        assertEquals(0.4f, left.getColor().a, 1e-4f);
        assertEquals(0.25f, left.getColor().r, 1e-4f);
        assertEquals(0.25f, right.getColor().g, 1e-4f);
        assertEquals(width * 1.2f, left.getWidth(), 0.01f);
        assertEquals(rightWidth * 1.2f, right.getWidth(), 0.01f);

        // with Right Eye off only the left eye follows
        tap((Actor) field(adjust, "rightEyeBox"));
        // With only the left box on, opacity 90 reaches the left eye alone.
        h.run(() -> opacity.setValue(90), T);
        assertEquals(0.9f, left.getColor().a, 1e-4f);
        // The right eye keeps the 0.4 alpha set before.
        assertEquals(0.4f, right.getColor().a, 1e-4f);
        // one box always stays on
        tap((Actor) field(adjust, "leftEyeBox"));
        assertTrue(((com.badlogic.gdx.scenes.scene2d.ui.CheckBox) field(adjust, "rightEyeBox")).isChecked());
    }

    @Test
    public void eyeSelectDialogHidesAndShowsEachEye() throws Exception {
        CurvedPathActor left = eyes.getLeftEye(), right = eyes.getRightEye();
        // In this dialog both boxes may be off at once, unlike the adjust boxes.
        Actor dialog = window("showButton", "dialog");
        tap((Actor) field(dialog, "leftEyeBox"));
        assertFalse(left.isVisible());
        assertTrue(right.isVisible());
        tap((Actor) field(dialog, "rightEyeBox"));
        assertFalse(right.isVisible());
        tap((Actor) field(dialog, "leftEyeBox"));
        assertTrue(left.isVisible());
        assertFalse(right.isVisible());
        tap((Actor) field(dialog, "rightEyeBox"));
        assertTrue(right.isVisible());
    }

    @Test
    public void filterWindowAppliesBlackAndWhiteAndHue() throws Exception {
        CurvedPathActor left = eyes.getLeftEye(), right = eyes.getRightEye();
        Actor filter = window("colorButton", "filterPanel");
        Slider intensity = (Slider) field(filter, "intensitySlider");
        Slider hue = (Slider) field(filter, "hueSlider");

        // B&W sets filter index 4 on the eyes with a strength (_a) of 0.5, and it disables the hue
        // slider.
        tap((Actor) field(filter, "bwBox"));
        assertEquals(4, field(left, "_index"));
        assertEquals(0.5f, (Float) field(right, "_a"), 1e-4f);
        assertTrue(hue.isDisabled());
        h.run(() -> intensity.setValue(20), T);
        // Intensity 20 gives _a 0.2.
        assertEquals(0.2f, (Float) field(left, "_a"), 1e-4f);
        // hue moved while B&W is on reports nothing
        h.run(() -> hue.setValue(40), T);
        assertEquals(4, field(left, "_index"));

        // hueBox switches to index 5, unchecks bwBox and disables intensity; _a takes the hue
        // value set while B&W was on, 40 as 0.4.
        tap((Actor) field(filter, "hueBox"));
        assertEquals(5, field(left, "_index"));
        assertEquals(0.4f, (Float) field(left, "_a"), 1e-4f);
        assertFalse(((com.badlogic.gdx.scenes.scene2d.ui.CheckBox) field(filter, "bwBox")).isChecked());
        assertTrue(intensity.isDisabled());
        h.run(() -> hue.setValue(-60), T);
        // Hue keeps its sign when scaled to hundredths: -60 gives -0.6.
        assertEquals(-0.6f, (Float) field(right, "_a"), 1e-4f);

        // unchecking the filter turns the effect off
        tap((Actor) field(filter, "hueBox"));
        // Unchecking the active filter's box sets both eyes back to index 0.
        assertEquals(0, field(left, "_index"));
        assertEquals(0, field(right, "_index"));
    }
}
