/*
 * Builds a bar of four icon buttons (back, next, elist and go) on the skin's "dialogmoi"
 * background, and forwards each click to an abstract callback while the bar is active. setHidden
 * is the only method that changes active. Showing attaches the bar to the stored stage and then
 * sets active; hiding clears active and then removes the bar. Subclasses supply what each button
 * does.
 */
package menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import w4.MenuButton;

public abstract class NavigationDialog extends Table {

    /**
     * Cancels any touch-down it receives and reports it as unhandled. attachTo removes it from the
     * capture listeners so it cannot cancel touches while the bar is on the stage.
     */
    protected InputListener touchBlocker = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };
    /**
     * Every button listener checks this flag, so a click only reaches its callback while the bar
     * is active.
     */
    private boolean active = false;
    private Stage stage;
    public MenuButton backButton;
    public MenuButton nextButton;
    public MenuButton goButton;
    public MenuButton elistButton;

    public NavigationDialog(Stage stage) {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;

        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));

        pad(10, 10, 10, 10);

        // Width scales 800 by the width-to-height ratio of Gdx.graphics; for example, 1920 by 1080
        // gives about 1422. Height is fixed at 70.
        setSize(Gdx.graphics.getWidth() * 800 / Gdx.graphics.getHeight(), 70);

        // Placed at minus half its width, which centres it on x = 0, and 400 below Layout.baseY.
        setPosition(-(getWidth()) / 2f, Layout.baseY + (-400f));

        addListener(new InputListener());



        backButton = new MenuButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back")
                        )
                )
        );
        nextButton = new MenuButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("xn")
                        )
                )
        );elistButton = new MenuButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("elist")
                        )
                )
        );goButton = new MenuButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                                FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("go")
                        )
                )
        );
        // Only the next icon gets a tint; the other three keep their region's colours.
        nextButton.getImage().setColor(Color.SCARLET);
        // Padding is three Layout.padding units above and below each icon, and none at the sides.
        nextButton.pad(3 * Layout.padding, 0 * Layout.padding, 3 * Layout.padding, 0 * Layout.padding);
        elistButton.pad(3 * Layout.padding, 0 * Layout.padding, 3 * Layout.padding, 0 * Layout.padding);
        backButton.pad(3 * Layout.padding, 0 * Layout.padding, 3 * Layout.padding, 0 * Layout.padding);
        goButton.pad(3 * Layout.padding, 0 * Layout.padding, 3 * Layout.padding, 0* Layout.padding);

        // Each listener lets ClickListener update its press state first, then forwards the click
        // only when active.
        nextButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) onNext();

            }
        });

        elistButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) onElist();
            }
        });

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) onBack();
            }
        });

        goButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (active) onGo();
            }
        });



            // Four equal cells in one row, each a quarter of Layout.panelWidth by 70; for example
            // a panelWidth of 400 gives cells 100 wide.
            add(backButton).size(Layout.panelWidth/4, 70);
            add(nextButton).size(Layout.panelWidth/4, 70);
            add(elistButton).size(Layout.panelWidth/4, 70);
            add(goButton).size(Layout.panelWidth/4, 70);


    }
    /**
     * Clears any queued actions before re-adding the bar, so older actions do not keep running on
     * it once it is shown.
     */
    private void attachTo(Stage stage){
        clearActions();
        removeCaptureListener(touchBlocker);
        stage.addActor(this);

    }

    /**
     * Removes the bar from its parent; the stage argument is not used.
     */
    private void detach(Stage stage){
        remove();
    }

    /**
     * duration is not used. Because active is cleared before removal and set only after attaching,
     * it is never true while the bar is off the stage.
     */
    public void setHidden(float duration, boolean hidden){
        if(hidden) {
            active = false;
            detach(stage);
        }
        else {
            attachTo(stage);
            active = true;
        }
    }

    public abstract void onGo();

    public abstract void onNext();

    public abstract void onBack();

    public abstract void onElist();
}
