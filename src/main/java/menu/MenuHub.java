/*
 * Builds a navigation bar and three side panels (settings, levels and reset) on one stage, and
 * keeps the side panels from showing together. The bar's next and elist buttons hide the other
 * panels and toggle levels or settings. Back hides all three before calling the subclass's onBack,
 * and go passes straight to onGo.
 */
package menu;

import com.badlogic.gdx.scenes.scene2d.Stage;

import r4.LevelsDialog;

public abstract class MenuHub {

    private SettingsDialog settings;
    private NavigationDialog nav;
    public LevelsDialog levels;
    private ResetDialog reset;
    private Stage stage;

    public MenuHub(Stage stage) {
        this.stage = stage;

        // The nav callbacks read settings, reset and levels only when a button is clicked, so
        // building nav before them works.
        initNav();
        initReset();
        initSettings();
        initLevels();
    }

    private void initNav(){
        nav = new NavigationDialog(stage) {
            @Override
            public void onGo() {
                MenuHub.this.onGo();
            }

            @Override
            public void onNext() {
                settings.setHidden(true);
                reset.setHidden(true);

                levels.setHidden(levels.isShown());
            }

            @Override
            public void onBack() {
                settings.setHidden(true);
                reset.setHidden(true);
                levels.setHidden(true);

                MenuHub.this.onBack();

            }

            @Override
            public void onElist() {
                reset.setHidden(true);
                levels.setHidden(true);

                // Passing isShown() toggles the panel: a shown settings panel is hidden, and a
                // hidden one is attached and shown.
                settings.setHidden(settings.isShown());
            }

        };
    }

    private void initLevels() {
        levels = new LevelsDialog(stage) {
        };
    }

    private void initSettings() {
        settings = new SettingsDialog(stage) {

        };
    }

    private void initReset(){
        reset = new ResetDialog(stage);
    }

    /**
     * The side panels are hidden whatever the flag is. Only the nav bar follows hidden, and it
     * does not use duration.
     */
    public void setHidden(float duration, boolean hidden) {
        settings.setHidden(true);
        levels.setHidden(true);
        reset.setHidden(true);
        nav.setHidden(duration, hidden);
    }


    public SettingsDialog getSettings() {
        return settings;
    }

    public NavigationDialog getNav() {
        return nav;
    }

    public abstract void onGo();

    public abstract void onBack();
}
