/*
 * Builds a scrollable grid of 90-pixel image buttons and swaps in eye textures once a background
 * load finishes. The constructor fills every cell with a placeholder and starts the panel fully
 * transparent. startLoading queues the textures and sets a flag that makes act poll eyeDLoader
 * each frame. On completion act points each eye cell at its loaded texture and fades the panel in,
 * then clears Layout.busy, sets Layout.loaded and hides the wait icon. resetImages restores the
 * placeholders and hides the grid before the next load.
 */
package app.eyes;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.filter.FilterScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.shaders.Layout;
import com.badlogic.gdx.utils.Align;

/**
 * Vertically scrolling grid: cell 0 is an action button, and every other cell shows an eye loaded
 * by eyeDLoader.
 */
public abstract class EyeGridPanelD extends ScrollPane {

    /**
     * Set by startLoading and cleared on completion or failure; act polls the loader only while it
     * is true.
     */
    private boolean loading = false;

    /**
     * Cell 0 is not an eye, so 40 cells show 39 eyes and eyeDPaths needs at least cellCount - 1
     * entries.
     */
    private static int cellCount = 40;
    private static int columns = 4;

    private Table table;
    private Image[] buttons;
    private TextureRegion[] regions;

    public EyeGridPanelD(final Table table) {
        // The pane's style comes from the skin that uiLoader holds at skinPath, so that skin has
        // to be available before this constructor runs.
        super(table, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.table = table;

        // Turning overscroll off stops the list hard at both ends; scrolling is then allowed
        // vertically only.
        setOverscroll(false, false);
        setScrollingDisabled(true, false);

        table.align(Align.top);

        buttons = new Image[cellCount];
        regions = new TextureRegion[cellCount];


        // columns is static, so each construction recomputes it by integer division: a width of
        // 480 gives 4. It must come out at least 1 for the modulo below.
        columns = Layout.width/100;

        for(int i = 0; i < cellCount; i++) {
            if(i == 0) {

                // The first cell is not an eye and gets its own click handler
                regions[0] = new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
                buttons[0] = new Image(regions[0]);
                // Linear filtering smooths the texture when it is drawn scaled into the 90 by 90
                // cell.
                regions[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buttons[0].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        onFirstClicked();
                    }
                });

                table.add(buttons[0]).size(90, 90).pad(5, 0, 5, 5);
            } else {

                regions[i] = new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
                buttons[i] = new Image(regions[i]);
                regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                // Copied into a final local so each listener keeps its own cell index.
                final int eyeNo = i;
                buttons[i].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        // The path is built from the cell index, so cell 5 reports d/eye_d(5).png.
                        onEyeSelected("d/eye_d(" + eyeNo + ").png");
                    }
                });

                // With 4 columns, cells 3, 7, 11 and so on take the extra row() call; cell 0 never
                // does.
                if(i % columns == columns-1) {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5).row();
                } else {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5);
                }
            }
        }

        // A failed asset clears the loading flag so act stops polling, releases Layout.busy, hides
        // the wait icon and logs the failing descriptor.
        FilterScreen.getInstance().loader.eyeDLoader.setErrorListener(new AssetErrorListener() {
            @Override
            public void error(AssetDescriptor event, Throwable throwable) {
                loading = false;
                Layout.busy = false;
                FilterScreen.getInstance().settings.showWaitIcon(false);
                Gdx.app.log("hggh", event + "");
            }
        });

        // Starts invisible; only the fade-in that act queues after loading makes the grid visible.
        setColor(1,1,1,0);
    }

    /**
     * Prepares for a new load by marking the layout busy, hiding the panel, resetting the loader
     * and putting the placeholder back in every eye cell; cell 0 keeps its texture. It does not
     * start loading itself.
     */
    public void resetImages(){
        Layout.busy = true;
        setColor(1,1,1,0);
        FilterScreen.getInstance().loader.resetEyeD();

        for(int i = 0; i < cellCount; i++) {
            if(i > 0) {
                regions[i].setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
            }
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(loading) {
            try {
                // Once loading has finished, swap the placeholders for the loaded eye textures
                if (FilterScreen.getInstance().loader.eyeDLoader.update(10)) {
                    // Cleared first so the swap and the fade happen only once per load.
                    loading = false;
                    for(int i = 0; i < cellCount; i++) {
                        if(i > 0) {
                            // Cell i shows eyeDPaths[i - 1] because cell 0 holds no eye.
                            regions[i].setRegion(FilterScreen.getInstance().loader.eyeDLoader.get(FilterScreen.getInstance().loader.eyeDPaths[i - 1], Texture.class));
                            regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

                            if(i == cellCount - 1) {
                                // Queued only at the last cell, so it runs after every region is
                                // swapped. It starts from alpha 0, fades in over 0.4 seconds, then
                                // runs the final action once, because that action returns true.
                                addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.4f), new Action() {
                                    @Override
                                    public boolean act (float delta) {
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
            } catch (Throwable t) {
                // Any failure gives up: polling stops, the busy state and the wait icon are
                // released, and unswapped cells keep the placeholder.
                loading = false;
                Layout.busy = false;
                FilterScreen.getInstance().settings.showWaitIcon(false);
            }

        }
    }

    /**
     * Queues the textures first, then arms polling; act collects the result on later frames.
     */
    public void startLoading() {
        FilterScreen.getInstance().loader.loadEyeDTextures();
        loading = true;
    }

    public abstract void onFirstClicked();

    public abstract void onEyeSelected(String path);
}
