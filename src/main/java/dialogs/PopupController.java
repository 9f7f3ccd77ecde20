package dialogs;

import app.filter.FilterScreen;
import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class PopupController {
    private SettingsDialog settingsDialog;
    private BottomMenu bottomMenu;

    private OptionsDialog options;
    private Stage stage;

    public PopupController(Stage stage) {
        this.stage = stage;

        // The bottom menu's callbacks read settingsDialog and options only when clicked, so building the
        // bottom menu first works as long as no callback fires during construction.
        createBottomMenu();
        createSettingsDialog();
        createOptionsDialog();

        onInit();
    }

    private void onInit(){

    }

    private void createOptionsDialog(){
        options = new OptionsDialog(stage) {
            @Override
            public void onSettingsChanged(float contrast, float brightness, float saturation, boolean photo, boolean eyes) {
                FilterScreen.getInstance().listener.setAdjustments(contrast, brightness, saturation, photo, eyes);
            }
        };

    }

    private void createBottomMenu(){
        bottomMenu = new BottomMenu(stage) {
            @Override
            public void onBackClicked() {
                onClose();
            }

            @Override
            public void onAdjustClicked() {
                // setHidden(true) hides the settings dialog.
                settingsDialog.setHidden(true);
                options.slideDialog(options.isOpen());
            }

            @Override
            public void onFxClicked() {
                options.slideDialog(true);
                // Passing isActive() toggles the settings dialog: an active one is hidden, an inactive one
                // shown.
                settingsDialog.setHidden(settingsDialog.isActive());
            }
        };
    }

    private void createSettingsDialog(){
        settingsDialog = new SettingsDialog(stage) {
            @Override
            public void onSliderChanged(int index, float value) {
                onValueChanged(index, value);
            }
        };
    }

    public void show(float heightOffset, boolean close){
        // Hides the settings dialog before the options and the bottom menu slide.
        settingsDialog.setHidden(true);
        options.slideDialog(true);
        bottomMenu.slide(heightOffset, close);
    }

    public abstract void onValueChanged(int index, float value);
    public abstract void onClose();
}
