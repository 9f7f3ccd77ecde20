/*
 * Builds a one-row strip: a back arrow, a horizontally scrolling row of five mode labels, and a
 * forward arrow, placed using Layout values. Clicking a label sets the hair scene's overlay mode:
 * 1 for Normal, and 2 to 5 for Overlay1 to Overlay4. Label clicks act only while the panel is
 * enabled and Layout.busy is false, and the arrows scroll the row by two row heights. selectLevel
 * maps a mode number back to its label and passes it to selectLabel, which resets every label
 * before marking one.
 */
package menu;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import widgets.IconButton;

public abstract class LevelSelectPanel extends Table {

    /**
     * Checked by both arrow listeners and all five label listeners before they act; it starts as
     * true.
     */
    private boolean enabled = true;
    private Stage stage;
    private ScrollPane scrollPane;
    private Table levelTable;
    private IconButton prevButton;
    private IconButton nextButton;
    private Label normalLabel;
    private Label overlay1Label;
    private Label overlay2Label;
    private Label overlay3Label;
    private Label overlay4Label;

    public LevelSelectPanel(Stage stage) {
        // The Table is built with the skin fetched from the FilterScreen singleton's loader, and
        // the labels below use the same skin.
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;

        levelTable = new Table();
        scrollPane = new ScrollPane(levelTable);
        // Overscroll is off on both axes and vertical scrolling is disabled, so the label row only
        // slides sideways and stops at either end.
        scrollPane.setOverscroll(false, false);
        scrollPane.setScrollingDisabled(false, true);


        setSize(Layout.panelWidth, 70);

        // Centred on x = 0 and set 70 plus Layout.padding above Layout.baseY, minus 400; for
        // example baseY 0 and padding 10 give y = -320.
        setPosition(-(getWidth() / 2f), Layout.baseY + 70f + Layout.padding + (-400f));

        prevButton = new IconButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                            FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back")
                        )
                )
        );
        nextButton = new IconButton(
                new TextureRegionDrawable(
                        new TextureRegion(
                            FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("go")
                        )
                )
        );
        normalLabel = new Label("Normal", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        overlay1Label = new Label("Overlay1", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        overlay2Label = new Label("Overlay2", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        overlay3Label = new Label("Overlay3", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        overlay4Label = new Label("Overlay4", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // Padding is five Layout.padding units above and below each arrow icon, and none at the
        // sides.
        prevButton.pad(5 * Layout.padding, 0 * Layout.padding, 5 * Layout.padding, 0 * Layout.padding);
        nextButton.pad(5 * Layout.padding, 0 * Layout.padding, 5 * Layout.padding, 0 * Layout.padding);


        prevButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // prevButton lowers scrollX by two row heights and nextButton raises it by the
                // same amount. The pane keeps the result within its scroll range.
                if(enabled)
                    scrollPane.scrollTo(scrollPane.getScrollX() - (Layout.rowHeight*2), scrollPane.getScrollY(), scrollPane.getWidth(), scrollPane.getHeight());
            }
        });

        nextButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(enabled)
                    scrollPane.scrollTo(scrollPane.getScrollX() + (Layout.rowHeight*2), scrollPane.getScrollY(), scrollPane.getWidth(), scrollPane.getHeight());
            }
        });

        normalLabel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Only the Normal label also moves the highlight through selectLabel. The overlay
                // labels below change the mode but leave the colours as they are.
                if(enabled && !Layout.busy){
                    selectLabel(normalLabel);
                    FilterScreen.getInstance().hairScene.setOverlayMode(1);
                }
            }
        });

        // Overlay1 to Overlay4 send modes 2 to 5, the same numbers that selectLevel maps back to
        // these labels.
        overlay1Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(enabled && !Layout.busy)
                    FilterScreen.getInstance().hairScene.setOverlayMode(2);
            }
        });
        overlay2Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(enabled && !Layout.busy)
                    FilterScreen.getInstance().hairScene.setOverlayMode(3);
            }
        });
        overlay3Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(enabled && !Layout.busy)
                    FilterScreen.getInstance().hairScene.setOverlayMode(4);
            }
        });
        overlay4Label.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(enabled && !Layout.busy)
                    FilterScreen.getInstance().hairScene.setOverlayMode(5);
            }
        });
        // Centred text, so each label's text sits in the middle of its fixed 65-wide cell.
        normalLabel.setAlignment(Align.center);
        overlay1Label.setAlignment(Align.center);
        overlay2Label.setAlignment(Align.center);
        overlay3Label.setAlignment(Align.center);
        overlay4Label.setAlignment(Align.center);

        // Each cell is 65 by 70, with 3 above and below and 1 on the right, so each label takes 66
        // across and the row is 5 × 66 = 330 wide inside the scroll pane.
        levelTable.add(normalLabel).size(65, 70).pad(3,0,3,1);
        levelTable.add(overlay1Label).size(65, 70).pad(3,0,3,1);
        levelTable.add(overlay2Label).size(65, 70).pad(3,0,3,1);
        levelTable.add(overlay3Label).size(65, 70).pad(3,0,3,1);
        levelTable.add(overlay4Label).size(65, 70).pad(3,0,3,1);

        // The outer table's single row runs back arrow, scroll pane, forward arrow; both arrows
        // are 35 by 70.
        add(prevButton).size(35, 70).pad(1,1,1,1);
        add(scrollPane).pad(4,1, 4,1);
        add(nextButton).size(35, 70).pad(1,1,1,4);

        // Overlay1 starts with the highlight colour but no debug outline, and keeps them until
        // selectLabel or selectLevel runs.
        overlay1Label.setColor(Color.CHARTREUSE);



    }

    /**
     * Resets all five labels to Color.WHITE with debug drawing off, then gives the chosen one Color.CHARTREUSE
     * and debug drawing. Exactly one label ends up marked.
     */
    private void selectLabel(Label label) {
        normalLabel.setColor(Color.WHITE);
        overlay1Label.setColor(Color.WHITE);
        overlay2Label.setColor(Color.WHITE);
        overlay3Label.setColor(Color.WHITE);
        overlay4Label.setColor(Color.WHITE);

        clearDebug();

        label.setColor(Color.CHARTREUSE);
        label.setDebug(true);
    }

    /**
     * Turns off the debug outline on all five labels and leaves their colours as they are.
     */
    public void clearDebug(){
        normalLabel.setDebug(false);
        overlay1Label.setDebug(false);
        overlay2Label.setDebug(false);
        overlay3Label.setDebug(false);
        overlay4Label.setDebug(false);
    }

    /**
     * Modes 2 to 5 mark Overlay1 to Overlay4. Any other value, including 1, 0 or a negative
     * number, marks Normal; for example selectLevel(4) marks overlay3Label and selectLevel(7)
     * marks normalLabel.
     */
    public void selectLevel(int level) {
        if(level == 2){
            selectLabel(overlay1Label);
        }else if(level == 3){
            selectLabel(overlay2Label);
        }else if(level == 4){
            selectLabel(overlay3Label);
        } else if (level == 5) {
            selectLabel(overlay4Label);
        }else {
            selectLabel(normalLabel);
        }
    }

}
