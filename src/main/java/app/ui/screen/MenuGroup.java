/*
 * Builds the scene2d stage that holds the menu's panels and dialogs and runs the transitions
 * between them. Each panel and dialog is an anonymous subclass whose callbacks call back into this
 * class. A transition sets the shared Haireyes state through the FilterScreen singleton and slides
 * panels on screen to Layout.panelX - 400 or off to -500. That state is read again later: the exit
 * dialog uses it to pick which panel to restore, and handleMenuState maps it to a back-key action.
 * Work on the displayed image goes through the abstract hooks, which MenuScreen implements in an
 * anonymous subclass.
 */
package app.ui.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.effects.TextureRegionActor;
import app.filter.FilterScreen;
import app.menu.PanelManager;
import app.shaders.ButtonIds;
import app.shaders.GameListener;
import app.shaders.Layout;
import app.shaders.Settings;
import app.ui.menu.EndMenuPanel;
import app.ui.menu.MainMenuPanel;
import app.ui.menu.SubMenuPanel;
import dialogs.PopupController;
import ending.FinalDialog;
import ui.GraphPanel;
import photo.smile.hair.eyes.Haireyes;
import viewport.DefaultViewport;

public abstract class MenuGroup extends Stage {

    /**
     * End panel. Its back, end and nut callbacks lead to hideFinalPanel, the final dialog and the
     * shared exit confirm.
     */
    private EndMenuPanel thoaiPanel;
    private GraphPanel graphPanel;
    private SubMenuPanel titlePanel;
    /**
     * One confirm dialog serves both the title panel and the end panel. Which panel it restores on
     * cancel depends on the THOAI1 or THOAI2 state set just before it opens.
     */
    private ToggleSettingButton exitDialog;
    private PopupController volumePanel;
    private MainMenuPanel mainButtons;
    private FinalDialog finalDialog;
    private DefaultViewport viewport;
    private PanelManager sliderPanel;
    private DetectSettingsButton detectDialog;
    /**
     * Used only by startIntro's delayed action. Other listener calls go through
     * FilterScreen.getInstance() instead.
     */
    private GameListener listener;
    private Settings settings;
    private Haireyes haireyes;
    /**
     * Receives the volume panel's filter changes directly through setPhotoFilter, without an
     * abstract hook.
     */
    private MenuListener menuListener;
    private boolean forNewPhoto;



    /**
     * The viewport is set before any panel is created and applied once all of them exist. The
     * three dialogs load their skin through FilterScreen.getInstance().loader, so that singleton
     * must already hold a loader when this runs.
     */
    public MenuGroup(final GameListener listener, final Settings settings, Haireyes haireyes, MenuListener menuListener) {
        this.settings = settings;
        this.listener = listener;
        this.haireyes = haireyes;
        this.menuListener = menuListener;
        viewport = new DefaultViewport(Layout.worldWidth, 800.0F);
        setViewport(viewport);
        createTitlePanel();
        createGraphPanel();
        createMainButtons();
        createThoaiPanel();
        createExitDialog();
        createVolumePanel();
        createSliderPanel();
        createSaveDialog();
        createFinalDialog();
        viewport.apply();

    }

    /**
     * Back path from the volume panel (state B), reached from its close callback and from the back
     * key. It returns to state AB, slides the volume panel off to -500 and puts the main buttons
     * back at Layout.panelX - 400.
     */
    private void hideVolumePanel() {
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.AB);
        volumePanel.show(-500.0F, true);
        mainButtons.slideTo(Layout.panelX - 400.0F, false, false);
    }

    /**
     * Same back path as hideVolumePanel, but for the slider panel opened in state E.
     */
    private void hideSliderPanel() {
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.AB);
        sliderPanel.slideMainPanel(-500.0F, true);
        mainButtons.slideTo(Layout.panelX - 400.0F, false, false);
    }

    /**
     * Leaving the end panel turns final mode off and the effects on again. startNewGame is the
     * only path here that turns them off.
     */
    private void hideFinalPanel() {
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.AB);
        setFinalMode(false);
        thoaiPanel.slideTo(-500.0F, true);
        mainButtons.slideTo(Layout.panelX - 400.0F, false, false);
        FilterScreen.getInstance().listener.setEffectsEnabled(true);
    }

    /**
     * Main buttons' back action. The onExitDialogClosed hook runs first, then the buttons leave
     * and state C2 configures the graph panel for editing. Effects stay off until resumeGame,
     * hideFinalPanel or startIntro turns them on, and in C2 the back key only resets the active
     * tool's mode.
     */
    private void startNewGame(){
        onExitDialogClosed();
        mainButtons.slideTo(-500.0F, true, false);
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.C2);
        graphPanel.configure(false, false, true);
        FilterScreen.getInstance().listener.setEffectsEnabled(false);
    }
    /**
     * The end panel's overlay is cleared before the title panel leaves, and state becomes C1. In
     * C1 the back key closes the graph panel again.
     */
    private void openGraphPanel() {
        onThoaiClosed();
        titlePanel.slideTo(-500.0F, true);
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.C1);
        // (false, true, false) is the C1 layout. closeGraphPanel and resumeGame use (true, true,
        // false), and startNewGame uses (false, false, true).
        graphPanel.configure(false, true, false);
    }

    /**
     * Opens the detect dialog with forNewPhoto = false, so a choice there returns to the title panel
     * instead of releasing the listener.
     */
    private void closeGraphPanel() {
        if (Layout.firstOption) graphPanel.configure(true, true, false);
        else graphPanel.configure(true, true, false);
        showDetectDialog(false);
    }

    /**
     * Title panel's exit action. State THOAI1 is what the exit dialog's cancel branch checks
     * before sliding the title panel back. The fade sequence starts the dialog fully transparent
     * and raises alpha to 0.8 over 0.4 seconds.
     */
    private void showExitConfirm(){

        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.THOAI1);
        titlePanel.slideTo(-500.0F, true);
        setMenuVisible(true);
        exitDialog.show(this, Actions.sequence(Actions.alpha(0.0F), Actions.alpha(0.8F, 0.4F, Interpolation.fade)));
        // Dialog.show packs the dialog and centers it in the stage, so this call replaces that
        // centering. setPosition sets the lower-left corner, and subtracting half the width and
        // height puts the dialog's center on the stage origin.
        exitDialog.setPosition(-exitDialog.getWidth() / 2, -exitDialog.getHeight() / 2);

    }

    /**
     * Same confirm as showExitConfirm, opened from the end panel. State THOAI2 makes the cancel
     * branch restore the end panel and state FINAL instead of the title panel.
     */
    private void showThoaiConfirm(){
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.THOAI2);
        setMenuVisible(true);
        thoaiPanel.slideTo(-500.0F, true);
        exitDialog.show(this, Actions.sequence(Actions.alpha(0.0F), Actions.alpha(0.8F, 0.4F, Interpolation.fade)));
        exitDialog.setPosition(-exitDialog.getWidth() / 2, -exitDialog.getHeight() / 2);

    }

    /**
     * The slider panel's callbacks reach abstract hooks under other names: onSave goes to
     * onSettingChosen, onFilter to onVolumeChanged, onDialog to onSaveChosen and onSlider to
     * onSliderChanged. onBack leaves state E.
     */
    private void createSliderPanel() {
        sliderPanel = new PanelManager(this) {
            @Override
            public void onSave(String action, boolean left, boolean right, boolean smooth) {
                onSettingChosen(action, left, right, smooth);
            }

            @Override
            public void onFilter(int option, float out, boolean alsoMagnifier, boolean eyeOffEnabled) {
                onVolumeChanged(option, out, alsoMagnifier, eyeOffEnabled);
            }

            @Override
            public void onDialog(boolean left, boolean right) {
                onSaveChosen(left, right);
            }

            @Override
            public void onSlider(float size, float alpha, float brightness, boolean left, boolean right) {
                onSliderChanged(size, alpha, brightness, left, right);
            }

            @Override
            public void onBack() {
                hideSliderPanel();
            }
        };
    }

    /**
     * Closing the volume panel returns to state AB through hideVolumePanel.
     */
    private void createVolumePanel() {
        volumePanel = new PopupController(this) {
            @Override
            public void onClose() {
                hideVolumePanel();
            }

            @Override
            public void onValueChanged(int index, float level) {
                menuListener.setPhotoFilter(index, level);

            }
        };
    }

    /**
     * Detect dialog. show marks it selected, and result acts only while it is selected, clearing
     * the flag first, so one opening produces at most one choice. Choice "a" sets
     * Layout.firstOption to true and any other value sets it to false. The graph panel's
     * onPointsChanged and startIntro later pass that flag to applyPreset.
     */
    private void createSaveDialog() {
        detectDialog = new DetectSettingsButton(ButtonIds.detectTitle, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class)) {
            @Override
            protected void result(Object object) {
                if (isSelected()) {
                    setSelected(false);
                    if (object == "a") {
                        Layout.firstOption = true;
                        // When opened with forNewPhoto = true (from showDetectDialog(true)), the choice
                        // only calls listener.release() and the title panel stays hidden.
                        if (forNewPhoto) FilterScreen.getInstance().listener.release();
                        else {
                            titlePanel.slideTo(Layout.panelX - 400.0F, false);
                            // The hook gets true for choice "a" and false for the other choice,
                            // which lets it show handles or hover.
                            setDialogMode(true);
                            FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.A);
                        }
                    } else {
                        Layout.firstOption = false;
                        if (forNewPhoto) FilterScreen.getInstance().listener.release();
                        else {
                            titlePanel.slideTo(Layout.panelX - 400.0F, false);
                            setDialogMode(false);
                            FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.A);
                        }
                    }
                }
                super.result(object);
            }

            @Override
            public Dialog show(Stage parent, Action action) {
                setSelected(true);
                return super.show(parent, action);
            }
        };
    }

    /**
     * Final dialog, opened by the end panel's onEnd in state THOAIS. Results "a" and "b" call
     * cancel(), which keeps a scene2d Dialog open after result, and they leave it selected, so
     * export can run again. "a" passes true as the first export argument and "b" false. Checked
     * choice index 0 passes true as the second argument, and any other index passes false. Any
     * other result clears the selection, slides the end panel back and returns to FINAL.
     */
    private void createFinalDialog(){
        finalDialog = new FinalDialog(ButtonIds.finalTitle, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class)) {
            @Override
            public Dialog show(Stage parent, Action action) {
                setSelected(true);
                return super.show(parent, action);
            }

            @Override
            protected void result(Object object) {
                if (isSelected()) {
                    if (object == "a") {
                        cancel();
                        if (getChoices().getCheckedIndex() == 0) {
                            FilterScreen.getInstance().settings.export(true,true);
                        } else {
                            FilterScreen.getInstance().settings.export(true,false);
                        }
                    } else if (object == "b") {
                        cancel();
                        if (getChoices().getCheckedIndex() == 0) {
                            FilterScreen.getInstance().settings.export(false,true);
                        } else {
                            FilterScreen.getInstance().settings.export(false,false);
                        }
                    } else {
                        setSelected(false);
                        thoaiPanel.slideTo(Layout.panelX - 400.0F, false);
                        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.FINAL);
                        // When requestTopNativeAd(false) returns true, the magnifier is added back
                        // to the menu screen's HUD. setReady(true) follows in either case.
                        if (FilterScreen.getInstance().gameListener.requestTopNativeAd(false))
                            FilterScreen.getInstance().hairEyes.getHome().getMenuScreen().getHud().addActor(FilterScreen.getInstance().hairEyes.getHome().getMenuScreen().getHud().getMagnifier());
                        FilterScreen.getInstance().gameListener.setReady(true);
                    }
                }
                super.result(object);
            }
        };


    }

    /**
     * Exit confirm with the two buttons registered below: "c" cancels and "b" confirms. Cancel
     * hides the menu and uses the stored state to restore either the title panel (THOAI1, back to
     * A) or the end panel (THOAI2, back to FINAL); any other state only logs. Confirm makes the
     * menu visible, slides the panels off and calls exitApp.
     */
    private void createExitDialog() {
        exitDialog = new ToggleSettingButton(ButtonIds.exitTitle, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class)) {
            @Override
            public Dialog show(Stage parent, Action action) {
                setSelected(true);
                return super.show(parent, action);
            }

            {
                // The instance initializer runs when the anonymous dialog is constructed, before
                // text and buttons are added below. That means these table defaults apply to the
                // message cell and to both buttons.
                getTitleTable().defaults().pad(50.0F);
                getContentTable().defaults().size(300.0F, 40.0F);
                getButtonTable().defaults().size(150.0F, 40.0F);
                setMovable(false);

            }

            @Override
            protected void result(Object object) {
                if (isSelected()) {
                    setSelected(false);
                    if (object == "c") {
                        setMenuVisible(false);
                        if (FilterScreen.getInstance().hairEyes.getState() == Haireyes.Ty.THOAI1) {
                            FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.A);
                            titlePanel.slideTo(Layout.panelX - 400.0F, false);
                        } else if (FilterScreen.getInstance().hairEyes.getState() == Haireyes.Ty.THOAI2) {
                            FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.FINAL);
                            thoaiPanel.slideTo(Layout.panelX - 400.0F, false);
                        } else {
                            Gdx.app.log("thoat", "loi");
                        }
                    } else {
                        setMenuVisible(true);
                        graphPanel.configure(true, true, false);
                        mainButtons.slideTo(-500.0F, true, false);
                        titlePanel.slideTo(-500.0F, true);
                        thoaiPanel.slideTo(-500.0F, true);
                        FilterScreen.getInstance().hairEyes.exitApp();
                    }
                }
                super.result(object);
            }

        };
        exitDialog.text(ButtonIds.exitMessage);
        exitDialog.button(ButtonIds.exitCancel, "c");
        exitDialog.button(ButtonIds.exitConfirm, "b");
    }

    /**
     * onDone, which the back key in C1 and CBA1 also reaches, leaves through the detect dialog.
     * onPointsChanged carries two groups of six vectors, the first for source and the second for
     * source2.
     */
    private void createGraphPanel() {
        graphPanel = new GraphPanel(this) {
            @Override
            public void onDone() {
                closeGraphPanel();

            }

            @Override
            public void onPointsChanged(TextureRegionActor source, Vector2 inPoint1, Vector2 inPoint2, Vector2 inControl1, Vector2 inControl2, Vector2 outPoint1, Vector2 outPoint2, TextureRegionActor source2, Vector2 inPoint12, Vector2 inPoint22, Vector2 inControl12, Vector2 inControl22, Vector2 outPoint12, Vector2 outPoint22) {
                // The slider mode is reapplied before the new points are forwarded, then the menu
                // returns to state AB with the effects on.
                sliderPanel.getSliderPanel().applyPreset(Layout.firstOption);
                onGraphUpdated(source, inPoint1, inPoint2, inControl1, inControl2, outPoint1, outPoint2, source2, inPoint12, inPoint22, inControl12, inControl22, outPoint12, outPoint22);
                resumeGame();

            }
        };

    }

    private void createThoaiPanel() {
        thoaiPanel = new EndMenuPanel(this) {
            @Override
            public void onBack() {
                hideFinalPanel();
            }

            // onEnd sets state THOAIS before the final dialog opens; the dialog's closing result
            // moves back to FINAL. With the lower-left corner at (-width/2, 250), the dialog is
            // centered horizontally on x = 0 and its bottom edge sits at y = 250.
            @Override
            public void onEnd() {
                FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.THOAIS);
                setInputEnabled(false);
                finalDialog.show(MenuGroup.this, Actions.sequence(Actions.alpha(0.0F), Actions.alpha(0.8F, 0.4F, Interpolation.fade)));
                finalDialog.setPosition(-finalDialog.getWidth() / 2, 250.0F);
            }

            @Override
            public void onNut() {
                showThoaiConfirm();
            }
        };
    }

    /**
     * Passes the window size to this stage's viewport. MenuScreen calls it on each resize.
     */
    public void resize(int width, int height) {
        viewport.update(width, height);
    }

    /**
     * Back-key dispatch by current state. C1 and CBA1 leave the graph panel through the detect
     * dialog, and C2 resets the active tool's mode. E and B hide the slider and volume panels. A
     * and FINAL only log, and CBA2, AB and every other state do nothing.
     */
    public void handleMenuState(Haireyes.Ty state) {
        if (state == Haireyes.Ty.A) {
            System.out.println("menu,back,A");
        } else if (state == Haireyes.Ty.C1 || state == Haireyes.Ty.CBA1) {
            closeGraphPanel();
        } else if (state == Haireyes.Ty.C2) {
            graphPanel.getActiveTool().resetMode();
        } else if (state == Haireyes.Ty.CBA2 || state == Haireyes.Ty.AB) {
            // no back action in these states
        } else if (state == Haireyes.Ty.E) {
            hideSliderPanel();
        } else if (state == Haireyes.Ty.B) {
            hideVolumePanel();
        } else if (state == Haireyes.Ty.FINAL) {
            System.out.println("menu,final");
        }
    }
    /**
     * Puts the title panel on screen in state A. It moves no other panel.
     */
    public void showMainMenu(){
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.A);
        titlePanel.slideTo(Layout.panelX - 400.0F, false);
    }

    /**
     * Starting layout for the default texture. Everything is slid off and fixed layouts are
     * applied to both page editors, then the matching starting points go through onGraphUpdated.
     * After that the main buttons come on with effects enabled. The two updateLayout calls are
     * repeated after setEditMode and placePages, so these are the last values applied. applyPreset
     * uses whatever Layout.firstOption the caller set.
     */
    public void startIntro() {
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.AB);
        hideAllPanels();
        onThoaiClosed();
        graphPanel.getEditor().getLeftPage().getEditor().updateLayout(-131.28255F, 59.626427F, 65.78946F, 65.78946F, -133.10342F, 106.39805F, -82.63568F, 120.4781F, -115.82772F, 61.188778F, -59.171585F, 73.393524F);
        graphPanel.getEditor().getRightPage().getEditor().updateLayout(36.739937F, 64.37084F, 66.05261F, 66.05261F, 24.53989F, 68.89323F, 51.57624F, 129.29831F, 85.14337F, 65.12094F, 113.49242F, 107.33601F);
        // For each page, the fifth and sixth and the last two updateLayout arguments equal the
        // first two vectors passed here, for example (-133.10342, 106.39805) and (-59.171585,
        // 73.393524) on the left page.
        onGraphUpdated(graphPanel.getEditor().getLeftPage().getEditor().getSprite(),
                new Vector2(-133.10342F, 106.39805F),
                new Vector2(-59.171585F, 73.393524F),
                new Vector2(-95.57375F, 126.2539F),
                new Vector2(-69.69761F, 114.70232F),
                new Vector2(-128.7658F, 66.96457F),
                new Vector2(-102.88965F, 55.412987F),

                graphPanel.getEditor().getRightPage().getEditor().getSprite(),
                new Vector2(24.53989F, 68.89323F),
                new Vector2(113.49242F, 107.33601F),
                new Vector2(36.00955F, 122.570816F),
                new Vector2(67.14293F, 136.02579F),
                new Vector2(69.576675F, 58.393456F),
                new Vector2(100.71006F, 71.848434F));

        mainButtons.slideTo(Layout.panelX - 400.0F, false, false);
        FilterScreen.getInstance().listener.setEffectsEnabled(true);
        graphPanel.getEditor().setEditMode(true);
        graphPanel.getEditor().placePages(true);

        graphPanel.getEditor().getLeftPage().getEditor().updateLayout(-131.28255F, 59.626427F, 65.78946F, 65.78946F, -133.10342F, 106.39805F, -82.63568F, 120.4781F, -115.82772F, 61.188778F, -59.171585F, 73.393524F);
        graphPanel.getEditor().getRightPage().getEditor().updateLayout(36.739937F, 64.37084F, 66.05261F, 66.05261F, 24.53989F, 68.89323F, 51.57624F, 129.29831F, 85.14337F, 65.12094F, 113.49242F, 107.33601F);
        sliderPanel.getSliderPanel().applyPreset(Layout.firstOption);



        // The delayed action is attached to mainButtons, so it advances with this stage's act().
        // After one second it calls listener.setReady(true) and returns true, which finishes the
        // action so it runs once.
        mainButtons.addAction(Actions.sequence(Actions.delay(1.0F), new Action() {
            @Override
            public boolean act(float delta) {
                listener.setReady(true);
                return true;
            }
        }));
    }

    /**
     * Slides five panels to -500 and configures the graph panel with (true, false, false). The
     * three dialogs are left as they are.
     */
    public void hideAllPanels() {
        sliderPanel.slideMainPanel(-500.0F, true);
        volumePanel.show(-500.0F, true);
        graphPanel.configure(true, false, false);
        titlePanel.slideTo(-500.0F, true);
        mainButtons.slideTo(-500.0F, true, false);
        thoaiPanel.slideTo(-500.0F, true);
    }

    public GraphPanel getGraphPanel() {
        return graphPanel;
    }

    /**
     * The detect dialog calls this with true for choice "a" and false otherwise, when it returns
     * to the title panel.
     */
    public abstract void setDialogMode(boolean finalStage);

    public abstract void onExitDialogClosed();

    /**
     * showExitConfirm and showThoaiConfirm pass true. The exit dialog passes false on cancel and
     * true on confirm.
     */
    public abstract void setMenuVisible(boolean visible);

    public abstract void onSliderChanged(float size, float alpha, float brightness, boolean left, boolean right);

    public abstract void onVolumeChanged(int filterIndex, float intensity, boolean left, boolean right);

    public abstract void onSettingChosen(String action, boolean left, boolean right, boolean storeIt);

    /**
     * Receives points both from graph edits and from the fixed set in startIntro.
     */
    public abstract void onGraphUpdated(TextureRegionActor source, Vector2 inPoint1, Vector2 inPoint2, Vector2 inControl1, Vector2 inControl2, Vector2 outPoint1, Vector2 outPoint2, TextureRegionActor source2, Vector2 inPoint12, Vector2 inPoint22, Vector2 inControl12, Vector2 inControl22, Vector2 outPoint12, Vector2 outPoint22);

    /**
     * Called in openGraphPanel before the title panel leaves, and in startIntro.
     */
    public abstract void onThoaiClosed();

    public abstract void onSaveChosen(boolean left, boolean right);

    public void showDetectDialog(boolean newPhoto) {
        // forNewPhoto is stored before show so result() reads the value for this opening. true comes
        // from a custom texture load, and false from closeGraphPanel.
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.THOAICHON3);
        forNewPhoto = newPhoto;
        // All panels are off while the dialog is up, and the choice decides which one returns.
        hideAllPanels();
        detectDialog.show(this, Actions.sequence(Actions.alpha(0.0F), Actions.alpha(0.8F, 0.4F, Interpolation.fade)));
        detectDialog.setPosition(-detectDialog.getWidth() / 2, 250.0F);
    }

    /**
     * onGo opens the graph panel and onNut opens the exit confirm. Each of these slides the title
     * panel off itself.
     */
    public void createTitlePanel() {
        titlePanel = new SubMenuPanel(this) {
            @Override
            public void onGo() {
                openGraphPanel();
            }

            @Override
            public void onNut() {
                showExitConfirm();
            }


        };
    }

    /**
     * Main buttons lead to four screens, each setting its state first so the back key can return
     * from it: onBack starts a graph edit (C2), onExchange opens the slider panel (E), onImageFx
     * the volume panel (B) and onGo the end panel (FINAL). onGo slides the buttons off with the
     * third flag true, and the end panel comes in from onHidden, not from onGo.
     */
    public void createMainButtons() {
        mainButtons = new MainMenuPanel(this) {
            @Override
            public void onBack() {
                startNewGame();
            }

            @Override
            public void onExchange() {
                FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.E);
                mainButtons.slideTo(-500.0F, true, false);
                sliderPanel.slideMainPanel(Layout.panelX - 400.0F, false);
            }

            @Override
            public void onGo() {
                FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.FINAL);
                mainButtons.slideTo(-500.0F, true, true);
            }

            @Override
            public void onHidden() {
                FilterScreen.getInstance().gameListener.showInterstitialAd();
                thoaiPanel.slideTo(Layout.panelX - 400.0F, false);
            }

            @Override
            public void onImageFx() {
                FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.B);
                mainButtons.slideTo(-500.0F, true, false);
                volumePanel.show(Layout.panelX - 400.0F, false);
            }

            @Override
            public void onReset() {
                FilterScreen.getInstance().listener.refresh();
            }
        };
    }

    /**
     * Shared end of a graph edit: state AB, graph panel shown, main buttons on screen, effects
     * on.
     */
    public void resumeGame() {
        FilterScreen.getInstance().hairEyes.setState(Haireyes.Ty.AB);
        graphPanel.configure(true, true, false);
        mainButtons.slideTo(Layout.panelX - 400.0F, false, false);
        FilterScreen.getInstance().listener.setEffectsEnabled(true);

    }

    /**
     * hideFinalPanel passes false.
     */
    public abstract void setFinalMode(boolean finalStage);
}
