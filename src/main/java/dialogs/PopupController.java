package dialogs;

import app.filter.FilterScreen;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class PopupController {
    private SettingsDialog overlay;
    private BottomMenu dialog;

    private OptionsDialog options;
    private Stage stage;

    public PopupController(Stage stage) {
        this.stage = stage;

        // The dialog's callbacks read overlay and options only when clicked, so building the
        // dialog first works as long as no callback fires during construction.
        createDialog();
        createOverlay();
        createMenu();

        onInit();
    }

    private void onInit(){

    }

    private void createMenu(){
        options = new OptionsDialog(stage) {
            @Override
            public void onSettingsChanged(float brightness, float contrast, float saturation, boolean background, boolean growth) {
                FilterScreen.getInstance().listener.setRegion(brightness, contrast, saturation, background, growth);
            }
        };

    }

    private void createDialog(){
        dialog = new BottomMenu(stage) {
            @Override
            public void onBackClicked() {
                onClose();
            }

            @Override
            public void onAdjustClicked() {
                // setActive(true) hides the overlay.
                overlay.setActive(true);
                options.slideDialog(options.isOpen());
            }

            @Override
            public void onFxClicked() {
                options.slideDialog(true);
                // Passing isActive() toggles the overlay: an active one is hidden, an inactive one
                // shown.
                overlay.setActive(overlay.isActive());
            }
        };
    }

    private void createOverlay(){
        overlay = new SettingsDialog(stage) {
            @Override
            public void onSliderChanged(int index, float value) {
                onValueChanged(index, value);
            }
        };
    }

    public void show(float heightOffset, boolean urgent){
        // Hides the overlay before the options and menu slide.
        overlay.setActive(true);
        options.slideDialog(true);
        dialog.slide(heightOffset, urgent);
    }

    public abstract void onValueChanged(int index, float value);
    public abstract void onClose();
}
