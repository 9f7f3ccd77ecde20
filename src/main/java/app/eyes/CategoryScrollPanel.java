/*
 * Builds a horizontally scrolling row of category labels between back and go arrow buttons, and
 * adds itself to the given stage during construction. Arrow clicks shift the scroll position by
 * two Layout.scrollStep units. A label click is allowed only while scrollEnabled is true and
 * Layout.busy is false; it recolors every label through selectLabel and then passes a fixed
 * category index to the abstract onCategoryClicked, which subclasses supply. The class keeps the
 * highlight state itself: the selected label is chartreuse with a debug outline and the rest are
 * white. The skin and the atlas come from FilterScreen's singleton loader.
 */
package app.eyes;

import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import widgets.IconButton;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public abstract class CategoryScrollPanel extends Table {

    private ScrollPane scrollPane;
    private Table contentTable;
    private Stage stage;
    private IconButton backArrow, goArrow;
    /**
     * Each label has its own field because selectLabel and clearDebugOutlines reset them by name.
     * A new category needs a field, a listener, and entries in both of those methods.
     */
    private Label labelCustom, labelNinja, labelRealistic2, labelAnimal, labelRealistic1, labelFlags, labelOthers, labelRealistic3, labelRealistic3Alt, labelRainbow, labelRainbow2, labelAnime;
    /**
     * Gates both the arrows and the labels; it starts true and nothing in this class changes it.
     */
    private boolean scrollEnabled = true;

    public CategoryScrollPanel(Stage stage) {
        // The table uses the same skin as the labels. Skin and atlas are read through
        // FilterScreen.getInstance().loader, so that singleton and its loader must be set up
        // before any panel is created.
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        this.stage = stage;

        // Initialize the table that will hold the labels
        contentTable = new Table();

        // Create a ScrollPane to hold the content
        scrollPane = new ScrollPane(contentTable);
        // With overscroll off, dragging past either end stops at the edge instead of springing
        // back.
        scrollPane.setOverscroll(false, false);
        scrollPane.setScrollingDisabled(false, true); // Enable horizontal scrolling, disable vertical scrolling

        // Height is fixed at 90 units, while the width follows Layout.width.
        setSize(Layout.width, 90);
        // Subtracting half the width puts the panel's center on x = 0. The y value adds
        // bottomOffset, the 90-unit panel height and one scaleUnit, then drops by 400; with
        // bottomOffset 0 and scaleUnit 1 that gives y = -309.
        setPosition((-getWidth() / 2), Layout.bottomOffset + (90) + Layout.scaleUnit - 400f);

        // Create IconButtons for the arrows
        backArrow = new IconButton(new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("back"))));
        goArrow = new IconButton(new TextureRegionDrawable(new TextureRegion(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.atlasPath, TextureAtlas.class).findRegion("go"))));

        // Create labels
        labelCustom = new Label("[+]\nCustom", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // Each label text puts [+] on one line and the category name on the next;
        // labelRealistic3Alt shows the same text as labelRealistic3.
        labelNinja = new Label("[+]\nNinja", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRealistic2 = new Label("[+]\nRealistic2", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelAnimal = new Label("[+]\nAnimal", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRealistic1 = new Label("[+]\nRealistic1", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelFlags = new Label("[+]\nFlags", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelOthers = new Label("[+]\nOthers", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRealistic3 = new Label("[+]\nRealistic3", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRealistic3Alt = new Label("[+]\nRealistic3", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRainbow = new Label("[+]\nRainbow", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelRainbow2 = new Label("[+]\nRainbow2", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        labelAnime = new Label("[+]\nAnime", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        // Add padding to the arrows
        backArrow.pad(5 * Layout.scaleUnit, 0, 5 * Layout.scaleUnit, 0);
        // Padding is vertical only and scales with Layout.scaleUnit, so each arrow icon sits 5
        // scale units clear of the top and bottom of its 45×70 cell.
        goArrow.pad(5 * Layout.scaleUnit, 0, 5 * Layout.scaleUnit, 0);

        // Add click listeners to the arrows
        backArrow.addListener(new ClickListener() {
            // The back arrow, left of the row: moves the view toward the start of the row by two
            // scroll steps.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled) {
                    // The target rectangle is the current viewport shifted by 2 * scrollStep. For
                    // example, scrollX 100 and scrollStep 50 ask for x = 0. ScrollPane clamps
                    // the result to its range, so clicks at the start change nothing.
                    scrollPane.scrollTo(scrollPane.getScrollX() - (2 * Layout.scrollStep), scrollPane.getScrollY(), scrollPane.getWidth(), scrollPane.getHeight());
                }
            }
        });

        goArrow.addListener(new ClickListener() {
            // The go arrow, right of the row: moves the view toward the end of the row by two
            // scroll steps.
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Arrows ignore Layout.busy, so the row can still scroll while category
                // picks are blocked.
                if (scrollEnabled) {
                    // This mirrors the back arrow: 2 * scrollStep is added, so scrollX 100 with
                    // scrollStep 50 asks for x = 200, clamped at the end of the row.
                    scrollPane.scrollTo(scrollPane.getScrollX() + (2 * Layout.scrollStep), scrollPane.getScrollY(), scrollPane.getWidth(), scrollPane.getHeight());
                }
            }
        });

        // Add click listeners to the labels
        labelCustom.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Every label listener follows one pattern: check both gates, highlight the label,
                // then report its index. The highlight comes first, so the label is already
                // chartreuse when onCategoryClicked runs.
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelCustom);
                    // Index 0 belongs to labelCustom. Each label's index is fixed and does not
                    // follow its column order in the row.
                    onCategoryClicked(0);
                }
            }
        });

        labelNinja.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelNinja);
                    // The row's first column reports 1.
                    onCategoryClicked(1);
                }
            }
        });

        labelRealistic2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelRealistic2);
                    // Second column, index 2.
                    onCategoryClicked(2);
                }
            }
        });

        labelAnimal.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelAnimal);
                    // labelAnimal sits fifth in the row but reports 3.
                    onCategoryClicked(3);
                }
            }
        });

        labelRealistic1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelRealistic1);
                    // Sixth column, index 4.
                    onCategoryClicked(4);
                }
            }
        });

        labelFlags.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelFlags);
                    // Seventh column, index 5.
                    onCategoryClicked(5);
                }
            }
        });

        labelOthers.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelOthers);
                    // labelOthers is the last column but reports 6.
                    onCategoryClicked(6);
                }
            }
        });

        // Third column in the row. It reports 8, not its column position.
        labelRealistic3Alt.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelRealistic3Alt);
                    onCategoryClicked(8);
                }
            }
        });

        labelRainbow.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelRainbow);
                    // Fourth column, index 9.
                    onCategoryClicked(9);
                }
            }
        });

        labelRainbow2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelRainbow2);
                    // Eighth column, index 10.
                    onCategoryClicked(10);
                }
            }
        });

        labelAnime.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (scrollEnabled && !Layout.busy) {
                    selectLabel(labelAnime);
                    // Ninth column, index 11, the highest index any listener sends.
                    onCategoryClicked(11);
                }
            }
        });

        // Center alignment keeps both lines of text centered inside the fixed 85×70 cell that each
        // label gets below.
        labelCustom.setAlignment(Align.center);
        labelNinja.setAlignment(Align.center);
        labelRealistic2.setAlignment(Align.center);
        labelAnimal.setAlignment(Align.center);
        labelRealistic1.setAlignment(Align.center);
        labelFlags.setAlignment(Align.center);
        labelOthers.setAlignment(Align.center);
        labelRealistic3Alt.setAlignment(Align.center);
        labelRainbow.setAlignment(Align.center);
        labelRainbow2.setAlignment(Align.center);
        labelAnime.setAlignment(Align.center);

        // Add the labels to the content table (labelCustom and labelRealistic3 are not added to the scrollpane)
        contentTable.add(labelNinja).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelRealistic2).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelRealistic3Alt).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelRainbow).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelAnimal).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelRealistic1).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelFlags).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelRainbow2).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelAnime).size(85, 70).pad(3, 0, 3, 1);
        contentTable.add(labelOthers).size(85, 70).pad(3, 0, 3, 1);

        // Add the arrows and ScrollPane to the parent table
        add(backArrow).size(45, 70); // First arrow, before the ScrollPane
        add(scrollPane).pad(1, 1, 1, 1); // ScrollPane in the middle
        add(goArrow).size(45, 70); // Second arrow, after the ScrollPane

        // The panel puts itself on the stage here, so callers only need to construct it.
        stage.addActor(this);

        // Highlight the default selected label
        labelNinja.setColor(Color.CHARTREUSE);
    }

    // Method to reset all labels, clear debug, and highlight the selected one
    private void selectLabel(Label selectedLabel) {
        // Reset all labels to the unselected color
        labelCustom.setColor(Color.WHITE);
        // Every label is reset, not just the one selected before, so no record of the last
        // selection is needed.
        labelNinja.setColor(Color.WHITE);
        labelRealistic2.setColor(Color.WHITE);
        labelAnimal.setColor(Color.WHITE);
        labelRealistic1.setColor(Color.WHITE);
        labelFlags.setColor(Color.WHITE);
        labelOthers.setColor(Color.WHITE);
        labelRealistic3.setColor(Color.WHITE); // For completeness, even though it is not in the scroll pane
        labelRealistic3Alt.setColor(Color.WHITE);
        labelRainbow.setColor(Color.WHITE);
        labelRainbow2.setColor(Color.WHITE);
        labelAnime.setColor(Color.WHITE);

        // Clear debug from all labels
        clearDebugOutlines();

        // Highlight the selected label and enable its debug outline
        selectedLabel.setColor(Color.CHARTREUSE);
        // The debug outline marks the selection alongside the color. clearDebugOutlines has just
        // removed it from every other label, so at most one outline shows after a click.
        selectedLabel.setDebug(true);
    }

    // Method to clear debug outlines from all labels
    public void clearDebugOutlines() {
        // This method is public, so callers can drop the outline while the chartreuse color stays;
        // only selectLabel puts an outline back.
        labelCustom.setDebug(false);
        labelNinja.setDebug(false);
        labelRealistic2.setDebug(false);
        labelAnimal.setDebug(false);
        labelRealistic1.setDebug(false);
        labelFlags.setDebug(false);
        labelOthers.setDebug(false);
        labelRealistic3.setDebug(false);
        labelRealistic3Alt.setDebug(false);
        labelRainbow.setDebug(false);
        labelRainbow2.setDebug(false);
        labelAnime.setDebug(false);
    }

    // Abstract method to handle label clicks
    public abstract void onCategoryClicked(int index);
}
