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
 * Base for the five-button menu bar. Subclasses supply the callbacks. A click reaches them only
 * while inputEnabled is true. It starts false and becomes true only after a show slide has
 * finished.
 */
public abstract class MainMenuPanel extends Table {

  protected InputListener touchBlocker;
  private Stage stage;

  private IconButton backButton;
  private IconButton resetButton;
  private IconButton exchangeButton;
  private IconButton imageFxButton;
  private IconButton goButton;

  private boolean inputEnabled = false;

  public MainMenuPanel(Stage _stage) {

    // call to super
    super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

    // declare the touch blocker
    touchBlocker = new InputListener() {
      @Override
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Returning false leaves the touch unclaimed by this listener, so it gets no later events
        // for that pointer.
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
    // The panel is centred on x = 0 and parked at y = -500 until slideTo moves it.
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

    // declare the reset button
    resetButton = new IconButton(
            ButtonIds.RESET,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("reset")
            ))
    );

    // declare the exchange button
    exchangeButton = new IconButton(
            ButtonIds.EXCHANGE,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("echange")
            ))
    );

    // declare the image fx button
    imageFxButton = new IconButton(
            ButtonIds.IMAGE_FX,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("imagefx")
            ))
    );

    // declare the go button
    goButton = new IconButton(
            ButtonIds.GO,
            new TextureRegionDrawable(new TextureRegion(
                    FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("go")
            ))
    );

    // pad the buttons
    backButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    resetButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    exchangeButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    imageFxButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);
    goButton.pad(Layout.BUTTON_SPACING * 3, 0, 0, 0);

    // add listeners to the buttons
    backButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        // The parent handler runs even while input is disabled; only the callback is gated.
        super.clicked(event, x, y);
        if (inputEnabled)
          onBack();
      }
    });
    resetButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onReset();
      }
    });
    exchangeButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onExchange();
      }
    });
    imageFxButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onImageFx();
      }
    });
    goButton.addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (inputEnabled)
          onGo();
      }
    });

    // add buttons to the panel and set their size
    add(backButton).size(Layout.PANEL_WIDTH / 5, 70);
    add(resetButton).size(Layout.PANEL_WIDTH / 5, 70);
    add(exchangeButton).size(Layout.PANEL_WIDTH / 5, 70);
    add(imageFxButton).size(Layout.PANEL_WIDTH / 5, 70);
    add(goButton).size(Layout.PANEL_WIDTH / 5, 70);

  }

  // attach panel to the stage and stop blocking touch input
  public void attachToStage(Stage stage) {
    // Clearing actions first cancels a hide sequence that is still running. Without it, that
    // sequence's last step could detach the panel after it has been shown again.
    clearActions();
    // This removes the blocker added at the end of a hide, so the shown panel receives touches
    // again.
    removeCaptureListener(touchBlocker);
    stage.addActor(this);
  }

  // remove panel from the stage
  public void removeFromStage(Stage stage) {
    remove();
  }

  // animate shift to x, hiding or showing the panel
  public void slideTo(float x, boolean hide, final boolean doCallback) {
    if (hide) {

      // disable input while the panel hides
      inputEnabled = false;

      addAction(Actions.sequence(
              Actions.moveTo(getX(), x, Layout.SLIDE_DURATION, Interpolation.pow2Out),
              Actions.addListener(touchBlocker, true), new Action() {
                @Override
                public boolean act(float delta) {
                  removeFromStage(stage);
                  if (doCallback)
                    onHidden();
                  return true;
                }
              }
      ));

    } else {

      // attach the panel; input is enabled once the slide finishes
      attachToStage(stage);
      // Input turns on only when the slide ends, so clicks made while the panel is still moving
      // are ignored.
      addAction(
              Actions.sequence(
                      Actions.moveTo(getX(), x, Layout.SLIDE_DURATION, Interpolation.pow2Out), new Action() {
                        @Override
                        public boolean act(float delta) {
                          inputEnabled = true;
                          return true;
                        }
                      }
              )
      );

    }
  }

  // abstract method to be implemented on clicking back button
  public abstract void onBack();

  // abstract method to be implemented on clicking reset button
  public abstract void onReset();

  // abstract method to be implemented on clicking exchange button
  public abstract void onExchange();

  // abstract method to be implemented on clicking image fx button
  public abstract void onImageFx();

  // abstract method to be implemented on clicking go button
  public abstract void onGo();

  // abstract method to be implemented on hidden
  public abstract void onHidden();

}
