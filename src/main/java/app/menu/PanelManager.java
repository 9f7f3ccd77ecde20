/*
 * Creates the action bar and four panels on one stage and routes their callbacks to its own
 * abstract hooks. Each bar button except back first closes the three panels it does not own. It
 * then toggles its own panel by passing that panel's open flag back into animateVisibility.
 * slideMainPanel closes all four panels before moving the bar. onSave is the only route here that
 * filters and acts before forwarding: it drops picks while Layout.loaded is false and closes the
 * options dialog before passing a pick on.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.shaders.Layout;

public abstract class PanelManager {
    private ActionBar mainPanel;
    private OptionsDialog optionsPanel;
    private FilterSettingsWindow filterPanel;
    private EyeSelectDialog dialog;
    private EyeSettingsWindow sliderPanel;
    private Stage stage;

    public PanelManager(final Stage stage) {
        // The stage is stored before the create methods run, since each hands it to a panel
        // constructor. The bar is built first, which is fine: its hooks read the other fields only
        // on a click, and clicks stay inert until its first opening slide ends.
        this.stage = stage;
        this.createMainPanel();
        this.createOptionsPanel();
        this.createFilterPanel();
        this.createSliderPanel();
        this.createDialog();
    }

    private void createSliderPanel() {
        this.sliderPanel = new EyeSettingsWindow(this.stage) {
            @Override
            public void onSettingsChanged(final float size, final float opacity, final float brightness, final boolean left, final boolean right) {
                PanelManager.this.onSlider(size, opacity, brightness, left, right);
            }
        };
    }

    private void createFilterPanel() {
        this.filterPanel = new FilterSettingsWindow(this.stage) {
            @Override
            public void onFilterChanged(final int selectedIndex, final float intensity, final boolean applyToLeft, final boolean applyToRight) {
                PanelManager.this.onFilter(selectedIndex, intensity, applyToLeft, applyToRight);
            }
        };
    }

    private void createMainPanel() {
        this.mainPanel = new ActionBar(this.stage) {
            @Override
            public void onEListClicked() {
                // Closing a panel that is already closed still queues a fade-and-detach chain on
                // it, which that panel's attach drops the next time it opens. Example: with the
                // options dialog closed, isActive() is false, so a tap opens it; a second tap
                // during the fade-in still reads false and starts the opening again.
                PanelManager.this.filterPanel.animateVisibility(true);
                PanelManager.this.sliderPanel.animateVisibility(true);
                PanelManager.this.dialog.animateVisibility(true);
                // eList toggles the options panel. color hands filterPanel its own isActive(),
                // adjust does the same for sliderPanel, and show does it for the eye dialog.
                PanelManager.this.optionsPanel.animateVisibility(PanelManager.this.optionsPanel.isActive());
            }

            @Override
            public void onColorClicked() {
                PanelManager.this.sliderPanel.animateVisibility(true);
                PanelManager.this.optionsPanel.animateVisibility(true);
                PanelManager.this.dialog.animateVisibility(true);
                PanelManager.this.filterPanel.animateVisibility(PanelManager.this.filterPanel.isActive());
            }

            @Override
            public void onBackClicked() {
                // Back neither closes panels nor moves the bar here; all of that is left to
                // onBack.
                PanelManager.this.onBack();
            }

            @Override
            public void onAdjustClicked() {
                PanelManager.this.filterPanel.animateVisibility(true);
                PanelManager.this.optionsPanel.animateVisibility(true);
                PanelManager.this.dialog.animateVisibility(true);
                PanelManager.this.sliderPanel.animateVisibility(PanelManager.this.sliderPanel.isActive());
            }

            @Override
            public void onShowClicked() {
                PanelManager.this.filterPanel.animateVisibility(true);
                PanelManager.this.optionsPanel.animateVisibility(true);
                PanelManager.this.sliderPanel.animateVisibility(true);
                // isInteractive becomes true only when the dialog's fade-in ends, so it plays the
                // same part as isActive does for the other panels.
                PanelManager.this.dialog.animateVisibility(PanelManager.this.dialog.isInteractive());
            }
        };
    }

    private void createOptionsPanel() {
        this.optionsPanel = new OptionsDialog(this.stage) {
            @Override
            public void onSave(final String name, final boolean toLeft, final boolean toRight, final boolean selectDefault) {
                // Drops picks while a tab switch has Layout.loaded false; otherwise closes the
                // dialog before forwarding.
                if (Layout.loaded) {
                    PanelManager.this.optionsPanel.animateVisibility(true);
                    PanelManager.this.onSave(name, toLeft, toRight, selectDefault);
                }
            }
        };
    }

    private void createDialog() {
        this.dialog = new EyeSelectDialog(this.stage) {
            @Override
            public void onEyesChanged(final boolean toLeftEye, final boolean toRightEye) {
                PanelManager.this.onDialog(toLeftEye, toRightEye);
            }
        };
    }

    public EyeSettingsWindow getSliderPanel() {
        return this.sliderPanel;
    }

    /**
     * The x argument becomes the bar's target y in slideTo. All four panels are closed first
     * whether close is true or false, so opening the bar also starts with no panel shown.
     */
    public void slideMainPanel(final float x, final boolean close) {
        this.optionsPanel.animateVisibility(true);
        this.sliderPanel.animateVisibility(true);
        this.dialog.animateVisibility(true);
        this.filterPanel.animateVisibility(true);
        this.mainPanel.slideTo(x, close);
    }

    public abstract void onSlider(final float size, final float opacity, final float brightness, final boolean left, final boolean right);

    public abstract void onFilter(final int mode, final float magnitude, final boolean left, final boolean right);

    public abstract void onSave(final String path, final boolean toLeft, final boolean toRight, final boolean selectDefault);

    public abstract void onBack();

    public abstract void onDialog(final boolean leftEye, final boolean rightEye);
}
