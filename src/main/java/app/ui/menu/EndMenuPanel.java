package app.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.math.Interpolation;
import app.filter.FilterScreen;
import com.badlogic.gdx.Gdx;
import app.shaders.ButtonIds;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.IconButton;

/**
 * Base for the three-button end menu. Clicks reach the callbacks only while inputEnabled is true.
 * It starts false, becomes true after a show slide, and can also be set through setInputEnabled.
 */
public abstract class EndMenuPanel extends Table {

  protected InputListener touchBlocker;
  private Stage stage;

  private IconButton backButton;
  private IconButton endButton;
  private IconButton nutButton;

  private boolean inputEnabled = false;

  public EndMenuPanel(Stage _stage) {

    // call to super
    super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

    // declare the touch blocker
    touchBlocker = new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Returning false leaves the touch unclaimed, so this listener gets no later events for
        // that pointer.
        event.cancel();
        return false;
      }
    };

    // set the stage
    stage = _stage;

    // declare padding
    float PAD = 10;

    // set the background
    setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("default-pane"));
    pad(PAD, PAD, PAD, PAD);

    // position the panel
    setSize(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight(), 70);
    setPosition(-(getWidth() / 2), -500);

    // add an empty input listener
    addListener(new InputListener());

    // declare the back button
    backButton = new IconButton(
            ButtonIds.BACK,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back")
            ))
    );

    // declare the end button
    endButton = new IconButton(
            ButtonIds.END,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("end")
            ))
    );

    // declare the nut button
    nutButton = new IconButton(
            ButtonIds.NUT,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("nut")
            ))
    );

    // pad the buttons
    backButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    endButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    nutButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);

    // add listeners to the buttons
    backButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onBack();
      }
    });
    endButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onEnd();
      }
    });
    nutButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onNut();
      }
    });

    // add buttons to the panel and set their size
    add(backButton).size(Layout.PANEL_WIDTH / 3, 70);
    add(endButton).size(Layout.PANEL_WIDTH / 3, 70);
    add(nutButton).size(Layout.PANEL_WIDTH / 3, 70);

  }

  // attach panel to the stage and stop blocking touch input
  private void attachToStage(Stage stage) {
    // Clearing actions first stops an unfinished hide from detaching the panel after it is shown
    // again.
    clearActions();
    removeCaptureListener(touchBlocker);
    stage.addActor(this);
  }

  // remove panel from the stage
  private void removeFromStage(Stage stage) {
    remove();
  }

  // animate shift to x, hiding or showing the panel
  public void slideTo(float x, boolean hide) {
    if (hide) {

      // disable input while the panel hides; a show still sliding is stopped, so its last step
      // can't turn input back on
      inputEnabled = false;
      clearActions();

      addAction(Actions.sequence(
              Actions.moveTo(getX(), x, Layout.SLIDE_DURATION, Interpolation.pow2Out),
              Actions.addListener(touchBlocker, true), new Action() {
                @Override
                public boolean act(float delta) {
                  removeFromStage(stage);
                  return true;
                }
              }
      ));

    } else {

      // attach the panel; input is enabled once the slide finishes
      attachToStage(stage);
      addAction(Actions.sequence(
              Actions.moveTo(getX(), x, Layout.SLIDE_DURATION, Interpolation.pow2Out), new Action() {
                @Override
                public boolean act(float delta) {
                  inputEnabled = true;
                  return true;
                }
              }
      ));

    }
  }

  // set input enabled
  public void setInputEnabled(boolean enabled) {
    this.inputEnabled = enabled;
  }

  // abstract method to be implemented on clicking back button
  public abstract void onBack();

  // abstract method to be implemented on clicking end button
  public abstract void onEnd();

  // abstract method to be implemented on clicking nut button
  public abstract void onNut();


}
