/*
 * A fixed-position window that combines one slider with a SelectorTable of effect thumbnails and
 * reports the slider's scaled value through onSliderChanged. Choosing a thumbnail while the dialog
 * is active runs applyPreset, which calls applyRange to set the slider's range, step, start value
 * and multiplier and reports the start value at once; later drags report the slider value times
 * the same multiplier, together with the same index. setHidden switches between attach, which puts
 * the window on the stage, and detach, which removes it, and keeps the active flag that gates
 * presets.
 */
package dialogs;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public abstract class SettingsDialog extends Window {
    /**
     * Cancels any touch-down it receives and declines it; attach removes it from the window's
     * capture listeners before the window is added back to the stage.
     */
    protected InputListener blockingListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    };

    private Stage stage;

    private Slider slider;

    private Table sliderTable;
    private SelectorTable selector;

    /**
     * Stays false until setHidden(false); it gates preset selection but not slider reports.
     */
    private boolean active = false;

    /**
     * The index passed with every slider report; it starts at 0 and is changed only by applyRange.
     */
    private int selectedIndex = 0;

    /**
     * Multiplier applied to the raw slider value in every report; it stays 1 until a preset sets
     * it.
     */
    private float scale = 1;

    public SettingsDialog(Stage stage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        this.stage = stage;

        getTitleLabel().setAlignment(Align.center);
        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));

        setSize(Layout.width, 200);
        // The x position of minus half the width puts the window's centre on x = 0, so with a
        // width of 720 the window starts at x = -360.
        setPosition(-getWidth()/ 2, Layout.baseY + 70 + Layout.screenHeight - 400);
        setMovable(false);
        align(Align.top);
        setClip(true);
        // Stopping the touch-down keeps taps on the window from propagating to its parents.
        addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        sliderTable = new Table();
        sliderTable.setSize(Layout.width, Layout.rowHeight);

        // Until a preset is chosen the slider runs 0 to 100 in steps of 1 from 50, with scale 1
        // and index 0, so a drag to 70 reports index 0 and 70.
        slider = new Slider(0,100, 1, false, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        slider.setValue(50);

        sliderTable.add(slider).size(Layout.width, Layout.rowHeight).pad(0, 15,0,15).row();

        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // For example, after slot 3 the scale is 0.005, so a slider value of 60 is
                // reported as 0.3.
                onSliderChanged(selectedIndex, slider.getValue() * scale);
            }
        });

        // The selector adds itself to the stage in its own constructor; add(selector) below then
        // moves it into this window.
        selector = new SelectorTable(stage) {
            @Override
            public void onSlotSelected(int slot) {
                // Presets apply only while active is true, which is the state after
                // setHidden(false).
                if(isActive()){
                    applyPreset(slot);
                }
            }
        };

        add(sliderTable).size(Layout.width, Layout.rowHeight).row();
        add(selector).pad(0,15,0,15);
    }

    /**
     * Slot 0 hides the slider row, and any other slot shows it.
     */
    private void setSliderTableVisible(int slot){
        if(slot == 0){
            sliderTable.setVisible(false);
        } else {
            sliderTable.setVisible(true);
        }
    }

    private void applyPreset(int slot){

        setSliderTableVisible(slot);

        if(slot == 1){
            // The branches differ only in their numbers; slot 12 has scale 1, so its reports are
            // whole values from 1 to 30.
            applyRange(10, 90, 1, 30, 0.01f, slot);
        } else if(slot == 2){
            applyRange(10, 90, 1, 30, 0.01f, slot);
        } else if(slot == 3){
            applyRange(20, 100, 1, 45, 0.005f, slot);
        } else if(slot == 4){
            applyRange(0, 80, 1, 50, 0.01f, slot);
        } else if(slot == 5){
            applyRange(-100, 100, 1, 0, 0.01f, slot);
        } else if(slot == 6){
            applyRange(1, 100, 1, 0, 0.001f, slot);
        } else if(slot == 7){
            applyRange(0, 50, 0.5f, 20, 0.1f, slot);
        } else if(slot == 8){
            applyRange(0, 50, 0.5f, 20, 0.1f, slot);
        } else if(slot == 9){
            applyRange(0, 50, 0.5f, 20, 0.1f, slot);
        } else if(slot == 10){
            applyRange(0, 50, 0.5f, 5, 0.1f, slot);
        } else if(slot == 11){
            applyRange(0, 100, 1, 100, 0.01f, slot);
        } else if(slot == 12){
            applyRange(1, 30, 1, 1, 1f, slot);
        } else if(slot == 13){
            applyRange(10, 90, 1, 30, 0.01f, slot);
        } else if(slot == 14){
            applyRange(10, 90, 1, 30, 0.01f, slot);
        } else if(slot == 15){
            applyRange(10, 90, 1, 30, 0.01f, slot);
        } else if(slot == 16){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else if(slot == 17){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else if(slot == 18){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else if(slot == 19){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else if(slot == 20){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else if(slot == 21){
            applyRange(0, 100, 1, 30, 0.01f, slot);
        } else {
            // Any slot outside 1 to 21, which from the selector means slot 0, restores the default
            // range 0 to 100 at 50 with scale 0.01 and index 0.
            applyRange(0, 100, 1, 50, 0.01f, 0);
        }
    }

    // sets the slider's range, step and start value; reported values are multiplied by scale
    private void applyRange(float min, float max, float step, float value, float scale, int slot){
        // Index and scale are stored before the slider is touched, because setRange and setValue
        // can fire the ChangeListener, which reads both; the explicit report at the end covers a
        // start value equal to the current one, where no change event fires. Slot 1, for example,
        // reports 30 × 0.01 = 0.3.
        selectedIndex = slot;
        this.scale = scale;
        slider.setRange(min, max);
        slider.setStepSize(step);
        slider.setValue(value);
        onSliderChanged(selectedIndex, slider.getValue() * this.scale);
    }

    public void attach(Stage stage) {
        clearActions();
        // Removing blockingListener first means that if it had been added as a capture listener,
        // the reattached window takes touches again.
        removeCaptureListener(blockingListener);
        stage.addActor(this);
    }

    public boolean isActive() {
        return active;
    }

    public void detach(Stage stage) {
        // The stage argument is not used; remove() takes the window off whatever parent holds it.
        remove();
    }

    // true hides the dialog, false shows it
    public void setHidden(boolean hidden) {
        // The stored flag is the inverse of the argument: setHidden(true) leaves isActive() false.
        if (hidden) {
            this.active = false;
            detach(this.stage);
        } else {
            attach(this.stage);
            this.active = true;
        }
    }

    /**
     * Receives the current index and the already scaled value, both while the slider is dragged
     * and at once when a preset is applied.
     */
    public abstract void onSliderChanged(int selectedIndex, float value);
}
