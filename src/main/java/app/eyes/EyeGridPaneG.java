/*
 * Builds a vertically scrolling grid of 90x90 image cells inside the given Table, with every cell
 * first showing the placeholder texture from uiLoader. startLoading queues the G textures, and act
 * then polls eyeGLoader once per frame. When the loader reports done, cells from 1 on take
 * eyeGPaths[i-1], the pane fades from transparent to opaque over 0.4 s, and only then are
 * Layout.busy, Layout.loaded and the wait icon settled. A failure, whether reported to the error
 * listener or thrown inside act, stops polling and releases the busy state. resetImages hides the
 * pane and restores placeholders before a new load, and clicks go to the two abstract callbacks.
 */
package app.eyes;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;

/**
 * Scrollable grid of eye thumbnails. Cell 0 calls onFirstClicked; each later cell i shows the
 * placeholder until loading finishes, then eyeGPaths[i-1].
 */
public abstract class EyeGridPaneG extends ScrollPane {

    /**
     * With a value of 1 only cell 0 is built, so the loops over i > 0 do nothing and the fade-in
     * is queued at cell 0.
     */
    private static int eyeCount = 1;
    /**
     * Static, so all instances of this class share it, and each constructor overwrites it from
     * Layout.width.
     */
    private static int columns = 4;
    /**
     * While true, act polls the loader each frame; startLoading sets it, and completion, the error
     * listener or the catch in act clear it.
     */
    private boolean loading = false;

    private Table table;
    private Image[] buttons;
    private TextureRegion[] regions;

    public EyeGridPaneG(Table table) {
        // The skin is only fetched here, so skinPath must already be loaded in uiLoader before any
        // pane is built.
        super(table, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.table = table;
        setOverscroll(false, false);
        // Horizontal scrolling is off and vertical is on, so the grid grows downward row by row.
        setScrollingDisabled(true, false);
        table.columnDefaults(2);
        buttons = new Image[eyeCount];
        regions = new TextureRegion[eyeCount];

        // One column per 100 pixels of width, e.g. width 480 gives 4; a width under 100 gives 0,
        // which makes the modulo in the row test divide by zero.
        columns = Layout.width / 100;
        for (int i = 0; i < eyeCount; i++) {
            if (i == 0) {
                Texture texture = FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class);
                regions[0] = new TextureRegion(texture);
                buttons[0] = new Image(regions[0]);
                // Every region wraps the same placeholder texture, so this sets the filter on that
                // one shared texture.
                regions[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                buttons[0].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        onFirstClicked();
                    }
                });
                // Cell 0 never ends a row; with 4 columns cells 1 to 3 share its row and cell 3
                // breaks it.
                table.add(buttons[0]).size(90, 90).pad(5, 0, 5, 5);
            } else {
                Texture texture = FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class);
                regions[i] = new TextureRegion(texture);
                buttons[i] = new Image(regions[i]);
                regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                // A final copy is needed for the listener; index 3 yields "g/eye_g(3).png".
                final int index = i;
                buttons[i].addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        onEyeSelected("g/eye_g("+index+").png");
                    }
                });
                // With 4 columns, rows end after cells 3, 7, 11 and so on.
                if (i % columns == columns - 1) {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5).row();
                } else {
                    table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5);
                }
            }
        }

        // Releases the same state as the catch in act when the loader reports a failed asset.
        FilterScreen.getInstance().loader.eyeGLoader.setErrorListener(new AssetErrorListener() {
            @Override
            public void error(AssetDescriptor e, Throwable t) {
                loading = false;
                Layout.busy = false;

                FilterScreen.getInstance().settings.showWaitIcon(false);
            }
        });
        // The pane stays invisible until the fade queued in act runs.
        setColor(1, 1, 1, 0);
    }

    /**
     * Layout.busy is cleared only by a finished or failed load, so startLoading must follow for
     * the grid to show again; cell 0 keeps its placeholder and is not touched.
     */
    public void resetImages(){
        Layout.busy = true;
        setColor(1,1,1,0);
        FilterScreen.getInstance().loader.resetEyeG();
        for(int i=0;i<eyeCount;i++){
            if (i > 0) {
                regions[i].setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
            }
        }
    }

    @Override
    public void act(float delta) {
        if(loading){
            try{
                // Each call spends about 10 ms on loading and returns true once the queue is
                // empty; loading is cleared first so the swap runs a single time.
                if(FilterScreen.getInstance().loader.eyeGLoader.update(10)){
                    loading = false;
                    for (int i = 0; i < eyeCount; i++) {
                        if(i>0){
                            // setRegion with a Texture spans the whole new texture, so any image
                            // size fills the 90x90 cell.
                            regions[i].setRegion(FilterScreen.getInstance().loader.eyeGLoader.get(FilterScreen.getInstance().loader.eyeGPaths[i-1], Texture.class));
                            regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                        }
                        if(i == eyeCount - 1) {
                            // Queued only at the last cell (cell 0 while the group is empty), so
                            // the flags change after every texture is in place and the 0.4 s fade
                            // has played.
                            addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.4f), new Action() {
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
            } catch (Throwable e){
                // Any failure gives up: polling stops, the busy state and the wait icon are
                // released, and unswapped cells keep the placeholder.
                loading = false;
                Layout.busy = false;
                FilterScreen.getInstance().settings.showWaitIcon(false);
            }
        }
        // Runs the queued fade, so it must stay after the loading step.
        super.act(delta);
    }

    /**
     * Textures are queued before the flag is set, so the first polled frame already sees the
     * queue.
     */
    public void startLoading() {
        FilterScreen.getInstance().loader.loadEyeGTextures();
        loading = true;
    }

    public abstract void onFirstClicked();
    public abstract void onEyeSelected(String eyeName);
}
