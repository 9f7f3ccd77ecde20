/*
 * Shows eye thumbnails as a vertically scrolling grid of 90 by 90 cells and passes taps to the
 * subclass through onDefaultSelected and onEyeSelected. The constructor fills every cell at once:
 * slot 0 gets the placeholder from uiLoader and the other slots get their textures from
 * eyeALoader. resetImages hides the pane and puts the placeholder back in the eye cells. After
 * startLoading, act polls eyeALoader each frame and, once it reports done, swaps the textures in
 * and fades the pane in.
 */
package app.eyes;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * Scrolling grid of eye thumbnails. Slot 0 is the default choice and slots 1 to 40 show eyes from
 * eyeALoader. Subclasses decide what a selection does.
 */
public abstract class EyeGalleryA extends ScrollPane {

    /**
     * Slot count including the default slot, so eyeAPaths must hold at least eyeCount - 1 entries.
     */
    private static int eyeCount = 41;
    /**
     * Static, so every construction overwrites it for all instances of this class; only the
     * constructor's cell loop reads it.
     */
    private static int columnCount = 4;

    private Table table;
    /**
     * buttons and regions are parallel arrays indexed by slot. Later code changes what a cell
     * shows by calling setRegion on its stored region, not by replacing the Image.
     */
    private Image[] buttons;
    private TextureRegion[] regions;

    /**
     * Set by startLoading and cleared by a finished load or a failed swap; act polls eyeALoader
     * only while it is true.
     */
    private boolean waitingForLoad = false;

    public EyeGalleryA(Table table) {
        // The skin is fetched before any field is set, so uiLoader must already hold skinPath, and
        // the placeholderPath used below, when a gallery is built.
        super(table, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.table = table;

        setOverscroll(false, false);
        setScrollingDisabled(true, false);

        table.align(Align.top);

        buttons = new Image[eyeCount];
        regions = new TextureRegion[eyeCount];

        // Columns per row follow the screen width
        columnCount = Layout.width / 100;

        // Layout.width must be at least 100. Below that columnCount is 0 and the modulo
        // below throws ArithmeticException. For example, a width of 480 gives 4 columns.
        for(int i = 0; i < eyeCount; i++) {

            if(i == 0) {
                Texture t = FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class);
                regions[0] = new TextureRegion(t);
                buttons[0] = new Image(regions[0]);
                regions[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                buttons[0].addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        onDefaultSelected();
                    }
                });

                // pad(top, left, bottom, right) makes each cell 95 wide and 100 tall, so at a
                // width of 480 the four columns use 380 pixels.
                table.add(buttons[0]).size(90, 90).pad(5, 0, 5, 5);
            } else {
                // Slot i shows eyeAPaths[i - 1], so these textures must already be in eyeALoader
                // when the gallery is built.
                Texture t = FilterScreen.getInstance().loader.eyeALoader.get(FilterScreen.getInstance().loader.eyeAPaths[i - 1], Texture.class);

                regions[i] = new TextureRegion(t);
                buttons[i] = new Image(regions[i]);
                regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                final int eyeNo = i;
                buttons[i].addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The path carries the slot number, so slot 7 reports "a/eye_a(7).png".
                        onEyeSelected("a/eye_a(" + eyeNo + ").png");
                    }
                });

                // Slot 0 fills the first cell without ending a row, so the test works on i
                // directly. With 4 columns a row closes after i = 3, 7, 11 and so on, and 41 slots
                // give ten full rows plus one cell.
                if(i % columnCount == (columnCount - 1)) {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5).row();
                } else {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5);
                }
            }
        }
    }

    /**
     * Sets busy and alpha 0 before the loader reset, then points each eye cell at the placeholder,
     * leaving slot 0 alone; startLoading brings the eyes back.
     */
    public void resetImages() {
        Layout.busy = true;
        setColor(1, 1, 1, 0);
        FilterScreen.getInstance().loader.resetEyeA();

        for(int i = 0; i < eyeCount; i++) {
            if(i > 0) {
                regions[i].setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if(waitingForLoad) {
            try {
                // Polled once per frame while waiting; the eye cells keep the placeholder until
                // update returns true.
                if(FilterScreen.getInstance().loader.eyeALoader.update(10)) {
                    // Cleared before the swap, so the swap and the fade run once per load even
                    // though act is called every frame.
                    waitingForLoad = false;
                    for(int i = 0; i < eyeCount; i++) {
                        if (i > 0) {
                            regions[i].setRegion(FilterScreen.getInstance().loader.eyeALoader.get(FilterScreen.getInstance().loader.eyeAPaths[i-1], Texture.class));
                            regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                            // Only the last slot queues the sequence, so one fade runs per
                            // finished load, after every cell has its texture.
                            if(i == (eyeCount - 1)) {
                                // Forces alpha 0 and fades to 1 over 0.4 seconds. The final action
                                // then runs once (returning true ends it), so busy and loaded
                                // change only after the fade.
                                addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.4f), new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        Layout.busy = false;
                                        Layout.loaded = true;

                                        FilterScreen.getInstance().settings.showWaitIcon(false);
                                        return true;
                                    }
                                }));
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Any failure gives up: polling stops, the busy state and the wait icon are
                // released, and unswapped cells keep the placeholder.
                waitingForLoad = false;
                Layout.busy = false;
                FilterScreen.getInstance().settings.showWaitIcon(false);
            }
        }
    }

    public void startLoading() {
        FilterScreen.getInstance().loader.loadEyeATextures();
        waitingForLoad = true;
    }

    public abstract void onDefaultSelected();
    public abstract void onEyeSelected(String path);

}
