/*
 * Builds a vertically scrolling grid of 41 placeholder cells inside the given Table, with cell 0
 * calling onFirstClicked and cells 1 to 40 calling onEyeSelected with a "j/" path. startLoading
 * queues the J textures; act polls eyeJLoader each frame and, when it finishes, puts
 * eyeJPaths[i-1] into each cell, fades the pane in over 0.4 s, and only then releases Layout.busy,
 * sets Layout.loaded and hides the wait icon. Loader errors and exceptions in act stop polling and
 * release the busy state. resetImages restores placeholders and hides the pane before a new load.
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
 * Grid of eye thumbnails. Cell 0 calls onFirstClicked; cell i later shows eyeJPaths[i-1].
 */
public abstract class EyeGridPaneJ extends ScrollPane {

  /**
   * Cells 1 to 40 load textures, so eyeJPaths needs at least 40 entries. With fewer, the lookup in
   * act throws and loading stops.
   */
  private static int eyeCount = 41;
  /**
   * Shared by all instances of this class and overwritten from Layout.width by each constructor.
   */
  private static int columns = 4;
  /**
   * Keeps act polling eyeJLoader until loading completes or fails.
   */
  private boolean loading = false;

  private Table     table;
  private Image[]   buttons;
  private TextureRegion[] regions;

  public EyeGridPaneJ (Table table) {
    // Only fetched here, so the skin must already be loaded in uiLoader.
    super(table, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
    this.table = table;
    setOverscroll(false, false);
    setScrollingDisabled(true, false);
    table.columnDefaults(2);
    buttons = new Image[eyeCount];
    regions = new TextureRegion[eyeCount];

    // E.g. width 480 gives 4 columns; a width under 100 gives 0, making the row test's modulo
    // divide by zero.
    columns = Layout.width / 100;

    for (int i = 0; i < eyeCount; i++) {
      if (i == 0) {
        Texture texture = FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class);
        regions[0] = new TextureRegion(texture);
        buttons[0] = new Image(regions[0]);
        // The filter lands on the single placeholder texture that all regions share.
        regions[0].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        buttons[0].addListener(new ClickListener() {
          @Override
          public void clicked (InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            onFirstClicked();
          }
        });
        table.add(buttons[0]).size(90, 90).pad(5, 0, 5, 5);
      } else {
        Texture texture = FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class);
        regions[i] = new TextureRegion(texture);
        buttons[i] = new Image(regions[i]);
        regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Captured for the listener; unlike the bracketed form, index 7 yields "j/eye_j7.png".
        final int index = i;
        buttons[i].addListener(new ClickListener() {
          @Override
          public void clicked (InputEvent event, float x, float y) {
            super.clicked(event, x, y);
            onEyeSelected("j/eye_j" + index + ".png");
          }
        });
        // With 4 columns, rows end after cells 3, 7, ... 39, so cell 40 sits alone on the last
        // row.
        if (i % columns == columns - 1) {
          table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5).row();
        } else {
          table.add(buttons[i]).size(90, 90).pad(5, 0, 5, 5);
        }
      }
    }

    // Releases the same state as the catch in act when the loader reports a failed asset.
    FilterScreen.getInstance().loader.eyeJLoader.setErrorListener(new AssetErrorListener() {
      @Override
      public void error (AssetDescriptor e, Throwable t) {
        loading = false;
        Layout.busy = false;

        FilterScreen.getInstance().settings.showWaitIcon(false);
      }
    });
    // Hidden until the fade queued in act plays.
    setColor(1, 1, 1, 0);
  }

  /**
   * Layout.busy stays set until a load completes or fails, so startLoading must follow to bring
   * the grid back.
   */
  public void resetImages () {
    Layout.busy = true;
    setColor(1, 1, 1, 0);
    FilterScreen.getInstance().loader.resetEyeJ();
    for (int i = 0; i < eyeCount; i++) {
      if (i > 0) {
        regions[i].setRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
      }
    }
  }

  @Override
  public void act (float delta) {
    if (loading) {
      try {
        // About 10 ms of loading per frame; true once every texture is ready, and clearing loading
        // first keeps the swap to one pass.
        if (FilterScreen.getInstance().loader.eyeJLoader.update(10)) {
          loading = false;
          for (int i = 0; i < eyeCount; i++) {
            if (i > 0) {
              regions[i].setRegion(FilterScreen.getInstance().loader.eyeJLoader.get(FilterScreen.getInstance().loader.eyeJPaths[i - 1], Texture.class));
              regions[i].getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
              // Queued only inside the i > 0 branch, at cell 40, once every texture has been
              // swapped in.
              if (i == eyeCount - 1) {
                addAction(Actions.sequence(Actions.alpha(0f), Actions.fadeIn(0.4f), new Action() {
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
      } catch (Throwable e) {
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
   * The queue is filled before the flag is set, so the next act polls real work.
   */
  public void startLoading () {
    FilterScreen.getInstance().loader.loadEyeJTextures();
    loading = true;
  }

  public abstract void onFirstClicked ();

  public abstract void onEyeSelected (String eyename);
}
