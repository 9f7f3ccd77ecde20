/*
 * Builds a menu stage with an 800 by 800 background image and three semi-transparent bars: a
 * bottom bar with captions and two buttons, a top bar with two mode buttons, and a sidebar that
 * slides down over the top bar holding the camera and gallery pick buttons and a button that
 * slides it back. Button handlers act only while clickable is true. fadeIn and showScreen set it
 * once the stage has faded in and then make this stage the input processor. The camera, gallery,
 * smile and cont buttons clear it and restore it a short delay later. Layout.mode, set by the top
 * bar, is passed along when an image is picked.
 */
package screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import app.filter.FilterScreen;
import app.filter.ImageAssets;

import app.shaders.ButtonIds;
import app.shaders.GameListener;
import app.shaders.Layout;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import photo.smile.hair.eyes.Haireyes;

import viewport.DefaultViewport;

public class MenuScreen implements Screen {

    /**
     * This is the gate for every button handler. It stays false until showScreen or fadeIn
     * finishes its fade, and goes briefly false after the camera, gallery, smile and cont buttons.
     */
    private boolean clickable = false;
    private GameListener listener;
    private Haireyes haireyes;
    private ImageAssets assets;

    private DefaultViewport viewport;

    private Stage stage;

    /**
     * The regions are kept as fields because reloadAssets repoints them in place. Each Image draws
     * its region object, so the widgets pick up new textures without being rebuilt.
     */
    private TextureRegion logoRegion;
    private Image logo;

    private final Table bottomMenu;
    private final Table sidebar;
    private final Table topMenu;

    private TextureRegion tocRegion;
    private Image tocButton;

    private TextureRegion matRegion;
    private Image matButton;

    private TextureRegion galleryRegion;
    private Image galleryButton;

    private TextureRegion cameraRegion;
    private Image cameraButton;

    private TextureRegion luiRegion;
    private Image luiButton;

    private TextureRegion smileRegion;
    private Image smileButton;

    private TextureRegion contRegion;
    private Image contButton;

    public MenuScreen(
            final Haireyes haireyes,
            final GameListener listener,
            final ImageAssets assets) {
        this.listener = listener;
        this.haireyes = haireyes;
        this.assets = assets;
        // The world width follows Layout.width and the height is fixed at 800, matching the
        // background image's height.
        viewport = new DefaultViewport(Layout.width, 800);
        // On the release of BACK this asks the listener for openStep(4), then still passes the key
        // on to the stage's actors through super.
        stage = new Stage() {
            @Override
            public boolean keyUp(int keycode) {
                if (keycode == Input.Keys.BACK) {
                    listener.openStep(4);
                }
                return super.keyUp(keycode);
            }
        };
        stage.setViewport(viewport);

        logoRegion =
                new TextureRegion(
                        assets.getBackgroundLoader().get(
                                assets.backgroundPath,
                                Texture.class));
        logo = new Image(logoRegion);
        // Linear filtering smooths the background when the viewport scales it.
        logoRegion.getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear);
        logo.setSize(800, 800);
        // Centers the 800 by 800 image on the stage origin, so it spans -400 to 400 on each axis;
        // the bars below are placed against those edges.
        logo.setPosition(-logo.getWidth() / 2.0f, -logo.getHeight() / 2.0f);
        logo.setOrigin(logo.getWidth() / 2.0f, logo.getHeight() / 2.0f);

        bottomMenu = new Table(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class));
        bottomMenu.setBackground(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class).getDrawable("den"));
        // Alpha 0.8 lets the background show through the bar.
        bottomMenu.setColor(1, 1, 1, 0.8f);
        bottomMenu.setSize(
                Layout.width,
                Layout.rowHeight * 5 - 15);
        // The bottom edge sits at y -400, the lower edge of the background image.
        bottomMenu.setPosition(-bottomMenu.getWidth() / 2.0f, -400f);

        sidebar = new Table(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class));
        sidebar.setBackground(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class).getDrawable("den"));
        sidebar.setColor(1, 1, 1, 0.8f);
        sidebar.setSize(
                Layout.width,
                Layout.rowHeight * 4);
        // The sidebar starts with its bottom edge at 405, just above the background's top edge at
        // 400. slideSidebar(true) moves it down until its top edge sits at 400, the spot the top
        // bar occupies.
        sidebar.setPosition(-sidebar.getWidth() / 2.0f, 405f);

        topMenu = new Table(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class));
        topMenu.setBackground(assets.getUiLoader().get(
                assets.skinPath,
                Skin.class).getDrawable("den"));
        topMenu.setColor(1, 1, 1, 0.8f);
        topMenu.setSize(
                Layout.width,
                Layout.rowHeight * 4);
        // The top edge lands at 400, level with the top of the background. For example, with
        // rowHeight 100 the height is 400 and y is 0.
        topMenu.setPosition(-topMenu.getWidth() / 2.0f, (400 - topMenu.getHeight()));
        // Cells sit at the bottom of the bar rather than in its center.
        topMenu.align(Align.bottom);

        Label labelPh =
                new Label(
                        ButtonIds.rightCaption,
                        assets.getUiLoader()
                                .get(assets.skinPath,
                                        Skin.class)
                );
        Label labelCh = new Label(
                ButtonIds.leftCaption,
                assets.getUiLoader().get(
                        assets.skinPath,
                        Skin.class));
        labelPh.setAlignment(Align.center);
        labelCh.setAlignment(Align.center);

        // Each region is looked up by name in the packed atlas from the background loader;
        // Scaling.fit keeps each button image's aspect ratio inside its cell.
        tocRegion = new TextureRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.packPath,
                                TextureAtlas.class
                        )
                        .findRegion("toc")
        );
        tocButton = new Image(tocRegion);
        tocButton.setScaling(Scaling.fit);

        matRegion = new TextureRegion(
                assets.getBackgroundLoader().get(
                        assets.packPath, TextureAtlas.class)
                        .findRegion("mat")
        );
        matButton = new Image(matRegion);
        matButton.setScaling(Scaling.fit);

        galleryRegion = new TextureRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.packPath, TextureAtlas.class)
                        .findRegion("getgalery")
        );
        galleryButton = new Image(galleryRegion);
        galleryButton.setScaling(Scaling.fit);

        cameraRegion = new TextureRegion(
                assets.getBackgroundLoader().get(
                        assets.packPath, TextureAtlas.class)
                        .findRegion("getcamera"));
        cameraButton = new Image(cameraRegion);
        cameraButton.setScaling(Scaling.fit);

        luiRegion = new TextureRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.packPath, TextureAtlas.class
                        )
                        .findRegion("lui")
        );
        luiButton = new Image(luiRegion);
        luiButton.setScaling(Scaling.fit);

        smileRegion = new TextureRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.packPath, TextureAtlas.class
                        )
                        .findRegion("smile")
        );
        smileButton = new Image(smileRegion);
        smileButton.setScaling(Scaling.fit);

        contRegion = new TextureRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.packPath, TextureAtlas.class)
                        .findRegion("cont")
        );
        contButton = new Image(contRegion);
        contButton.setScaling(Scaling.fit);

        //listeners
        tocButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Mode 2 is stored in the shared Layout and later passed to pickImage; the sidebar
                // then slides in.
                if (clickable) {
                    Layout.mode = 2;
                    slideSidebar(true);
                }
            }
        });

        matButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickable) {
                    // This sets mode 1 and otherwise behaves like the button above.
                    Layout.mode = 1;
                    slideSidebar(true);
                }
            }
        });

        luiButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickable) {
                    // Slides the sidebar back up; clickable is left as it is.
                    slideSidebar(false);
                }
            }
        });

        cameraButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The banner is hidden before the clickable check, so even an ignored tap hides
                // it.
                FilterScreen.getInstance().gameListener.setBannerVisible(false);
                if (clickable) {
                    // Blocked at once so that a second tap within the next 0.4 s starts no second
                    // pick.
                    clickable = false;
                    if (!Layout.requiresPermission) {
                        if (listener.isCameraAvailable()) {
                            // Picks with argument 2 and the current mode; when no camera is
                            // available a toast is shown instead.
                            listener.pickImage(2, Layout.mode);
                        } else {
                            listener.showToast(ButtonIds.noCameraText);
                        }
                    } else {
                        // When checkPermission(7) returns false nothing is picked or shown here,
                        // though clicks are still re-enabled after the delay.
                        if (listener.checkPermission(7)) {
                            if (listener.isCameraAvailable()) {
                                listener.pickImage(2, Layout.mode);
                            } else {
                                listener.showToast(ButtonIds.noCameraText);
                            }
                        }
                    }
                    // Re-enables the buttons 0.4 s later whatever happened above. The delay runs
                    // on stage.act, so it only counts while the menu is rendered.
                    stage.addAction(
                            Actions.sequence(
                                            Actions.delay(0.4f),
                                            new Action() {
                                                @Override
                                                public boolean act(float delta) {
                                                    clickable = true;
                                                    return true;
                                                }
                                            }
                                    )
                    );
                }
            }
        });

        galleryButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                FilterScreen.getInstance().gameListener.setBannerVisible(false);
                if (clickable) {
                    clickable = false;

                    if (!Layout.requiresPermission) {
                        // Picks with argument 1 and the current mode; unlike the camera button,
                        // there is no availability check.
                        listener.pickImage(1, Layout.mode);
                    } else {
                        if (listener.checkPermission(7)) {
                            listener.pickImage(1, Layout.mode);
                        }
                    }

                    stage.addAction(Actions.sequence(
                            Actions.delay(0.4f),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    clickable = true;
                                    return true;
                                }
                            })
                    );
                }
            }
        });

        smileButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickable) {
                    clickable = false;
                    // The smile and cont buttons block clicks for a shorter 0.2 s.
                    listener.onRateClicked(false);
                    stage.addAction(
                            Actions.sequence(
                                    Actions.delay(0.2f),
                                    new Action() {
                                        @Override
                                        public boolean act(float delta) {
                                            clickable = true;
                                            return true;
                                        }
                                    }
                            )
                    );
                }
            }
        });

        contButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (clickable) {
                    clickable = false;
                    listener.showPromoDialog();
                    stage.addAction(Actions.sequence(
                            Actions.delay(0.2f),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    clickable = true;
                                    return true;
                                }
                            })
                    );
                }
            }
        });

        // build the table
        bottomMenu.add(labelCh).size(Layout.width / 3, 35f);
        // row() ends a row, so the captions sit on top and the two buttons under them, each cell
        // sized to a share of Layout.width.
        bottomMenu.add(labelPh).size(Layout.width / 3, 35f).row();
        bottomMenu.add(smileButton).size(Layout.width / 2, 100f);
        bottomMenu.add(contButton).size(Layout.width / 2, 100f).row();
        // All three sidebar buttons share one row; the first cell is 90 tall and the other two are
        // 110.
        sidebar.add(luiButton).size(Layout.width / 3, 90f);
        sidebar.add(cameraButton).size(Layout.width / 3, 110f);
        sidebar.add(galleryButton).size(Layout.width / 3, 110f).row();
        topMenu.add(tocButton).size(Layout.width / 2, 110f);
        topMenu.add(matButton).size(Layout.width / 2, 110f).row();

        // add all the widgets to the stage
        viewport.apply();
        // Catching BACK keeps the key in the app so the stage's keyUp override can handle it.
        Gdx.input.setCatchKey(
                Input.Keys.BACK,
                true);
        // Add order is draw order: the background goes first, and the sidebar last so it covers
        // the top bar when slid down.
        stage.addActor(logo);
        stage.addActor(bottomMenu);
        stage.addActor(topMenu);
        stage.addActor(sidebar);
    }

    /**
     * Draws stage.
     */
    private void drawStage(float deltaTime) {
        stage.act(deltaTime);
        stage.draw();
    }

    /**
     * Showing shows the host's banner, then slides to a top edge of 400; hiding slides
     * back to 405.
     */
    private void slideSidebar(boolean show) {
        if (show) {
            // Showing turns the banner on before the slide starts. Hiding queues the slide first
            // and turns the banner off straight away, not when the slide ends.
            FilterScreen.getInstance().gameListener.setBannerVisible(true);
            // A target y of 400 minus the height puts the top edge at 400; the move runs for
            // Layout.slideDuration with smooth easing.
            sidebar.addAction(
                    Actions.sequence(
                            Actions.moveTo(
                                    -sidebar.getWidth() / 2.0f,
                                    400 - sidebar.getHeight(),
                                    Layout.slideDuration,
                                    Interpolation.smooth
                            )
                    )
            );
        } else {
            sidebar.addAction(
                    Actions.sequence(
                            Actions.moveTo(
                                    -sidebar.getWidth() / 2.0f,
                                    405f,
                                    Layout.slideDuration,
                                    Interpolation.smooth
                            )
                    )
            );
            FilterScreen.getInstance().gameListener.setBannerVisible(false);
        }
    }

    /**
     * Clears the screen with some color.
     */
    private void clearScreen() {
        Gdx.gl20.glClearColor(
                0.0f,
                0.0f,
                0.0f,
                1);
        Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    public void showScreen(int screen) {
        // Buttons stay blocked during the 0.5 s fade from alpha 0. When it ends, the listener
        // hears the menu is shown, buttons are enabled, and this stage replaces any other input
        // processor, such as a multiplexer.
        clickable = false;
        stage.addAction(Actions.sequence(Actions.alpha(0),
                Actions.fadeIn(0.5f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        listener.onMenuShown();
                        clickable = true;
                        Gdx.input.setInputProcessor(stage);
                        return true;
                    }
                }));
    }

    public void unloadAssets() {
        // Clears the background loader, which holds the atlas and texture every region here draws
        // from; reloadAssets loads them again and repoints the regions.
        assets.getBackgroundLoader().clear();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
    }

    @Override
    public void dispose() {
        // Only the stage is disposed here; textures are handled through unloadAssets and
        // reloadAssets.
        stage.dispose();
    }


    @Override
    public void resize(int width, int height) {
        viewport.update(width, height);
    }


    @Override
    public void render(float delta) {
        // Clear, then act and draw; acting is what runs the fades, slides and click re-enable
        // delays.
        clearScreen();
        drawStage(delta);
    }


    public void reloadAssets() {

        // Queues the background assets, then finishLoading blocks until they are all loaded, so
        // the get calls below find them.
        assets.loadBackgroundTextures();
        assets.getBackgroundLoader().finishLoading();
        // Each region is repointed at the freshly loaded atlas entry of the same name.
        tocRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("toc")
        );
        matRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("mat")
        );
        luiRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("lui")
        );
        galleryRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("getgalery"));
        cameraRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("getcamera")
        );
        smileRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("smile")
        );
        contRegion.setRegion(
                assets.getBackgroundLoader().get(assets.packPath, TextureAtlas.class)
                        .findRegion("cont")
        );
        // The background region is repointed at the reloaded texture as well.
        logoRegion.setRegion(
                assets.getBackgroundLoader()
                        .get(
                                assets.backgroundPath,
                                Texture.class
                        )
        );
        // Linear filtering is applied again to the reloaded textures of these four regions.
        galleryRegion.getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );
        cameraRegion.getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );
        smileRegion.getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );
        contRegion.getTexture().setFilter(
                Texture.TextureFilter.Linear,
                Texture.TextureFilter.Linear
        );
        // Puts the sidebar back at its hidden start, bottom edge at 405, so the menu reappears
        // with the sidebar slid up.
        sidebar.setPosition(-sidebar.getWidth() / 2.0f, 405f);
    }

    /**
     * Works like showScreen but fades over 1 s and does not notify the listener.
     */
    public void fadeIn() {
        clickable = false;
        stage.addAction(Actions.sequence(Actions.alpha(0),
                Actions.fadeIn(1),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        clickable = true;
                        Gdx.input.setInputProcessor(stage);
                        return true;
                    }
                }));
    }
}
