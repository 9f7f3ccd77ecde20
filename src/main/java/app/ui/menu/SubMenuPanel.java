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
import app.shaders.ButtonIds;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.IconButton;

public abstract class SubMenuPanel extends Table {

  protected InputListener touchBlocker;
  private Stage stage;

  private IconButton goButton;
  private IconButton nutButton;

  /**
   * This flag is static, so the intro is shown at most once per run, across every SubMenuPanel
   * instance.
   */
  private static boolean introShown = false;

  /**
   * This flag is static and starts true, so all instances share it. A panel is clickable before
   * its first slide. Hiding any panel stops clicks on every panel until one finishes showing.
   */
  private static boolean inputEnabled = true;

  public SubMenuPanel(Stage _stage) {

    // call to super
    super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

    // declare the touch blocker
    touchBlocker = new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        event.cancel();
        return false;
      }
    };

    // set the stage
    stage = _stage;

    // position the panel
    setSize(Layout.PANEL_WIDTH, 70);
    setPosition(-(getWidth() / 2), -500);

    // add an empty input listener
    addListener(new InputListener());

    // declare the go button
    goButton = new IconButton(
            ButtonIds.SUB_GO,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("go")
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
    goButton.pad(Layout.BUTTON_SPACING * 2, 0, 0, 0);
    nutButton.pad(Layout.BUTTON_SPACING * 2, 0, 0, 0);

    // add listeners to the buttons
    goButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled) {
          onGo();
        }
      }
    });
    nutButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled) {
          onNut();
        }
      }
    });

    // add buttons to the panel and set their size
    add(nutButton).size(Layout.PANEL_WIDTH / 2, 70);
    add(goButton).size(Layout.PANEL_WIDTH / 2, 70);

    // add the panel to the stage
    _stage.addActor(this);

  }

  // attach panel to the stage and stop blocking touch input
  public void attachToStage(Stage stage) {
    // This cancels a pending hide, so its removal step cannot run after the panel is shown again.
    clearActions();
    removeCaptureListener(touchBlocker);
    stage.addActor(this);
  }

  // remove panel from the stage
  public void removeFromStage(Stage stage) {
    remove();
  }

  // animate shift to x, hiding or showing the panel, and show the intro once
  public void slideTo(float x, boolean hide) {
    if (hide) {

      // disable input while the panel hides
      inputEnabled = false;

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
      addAction(
              Actions.sequence(
                      Actions.moveTo(getX(), x, Layout.SLIDE_DURATION, Interpolation.pow2Out), new Action() {
                        @Override
                        public boolean act(float delta) {
                          inputEnabled = true;

                          // if the intro is enabled and hasn't been shown then show it
                          if (Layout.introEnabled && !introShown) {
                            introShown = true;
                            FilterScreen.getInstance().gameListener.openStep(1);
                          }

                          return true;
                        }
                      }
              )
      );

    }
  }

  // abstract method to be implemented on clicking go button
  public abstract void onGo();

  // abstract method to be implemented on clicking nut button
  public abstract void onNut();

}
