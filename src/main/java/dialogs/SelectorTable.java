/*
 * Builds a horizontally scrolling strip of 22 preview thumbnails, each a ShaderTextureActor
 * drawing the same image with its own effect index and starting value, and reports which one the
 * user taps. The constructor creates and configures the slots, places them in one row of a content
 * table inside a ScrollPane, adds itself to the given stage and marks slot 0 as selected. A tap,
 * while selectable is true, goes through select, which clears every slot's debug flag in
 * clearSelection and sets it on the tapped slot, and then through the subclass's onSlotSelected
 * with that slot's number. The number a listener reports matches both the number in the field name
 * and the effect index set on that slot.
 */
package dialogs;

import app.effects.ShaderTextureActor;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;

/**
 * Subclasses implement only onSlotSelected; construction already places the table on the stage and
 * sets the initial highlight without calling onSlotSelected, so a subclass is told only about
 * taps, never about the starting slot.
 */
public abstract class SelectorTable extends Table {
    /**
     * Slots are separate fields, so adding one means editing the creation, effect, value,
     * listener, scaling, layout and clearSelection blocks alike.
     */
    private ShaderTextureActor slot0;
    /**
     * Each slotN is given effect index N; slot1 through slot21 are set up like slot0 except for
     * their value, their scaling and, for slot6, whether they are placed in the row.
     */
    private ShaderTextureActor slot1;
    private ShaderTextureActor slot2;
    private ShaderTextureActor slot3;
    private ShaderTextureActor slot4;
    private ShaderTextureActor slot5;
    private ShaderTextureActor slot6;
    private ShaderTextureActor slot7;
    private ShaderTextureActor slot8;
    private ShaderTextureActor slot9;
    private ShaderTextureActor slot10;
    private ShaderTextureActor slot11;
    private ShaderTextureActor slot12;
    private ShaderTextureActor slot13;
    private ShaderTextureActor slot14;
    private ShaderTextureActor slot15;
    private ShaderTextureActor slot16;
    private ShaderTextureActor slot17;
    private ShaderTextureActor slot18;
    private ShaderTextureActor slot19;
    private ShaderTextureActor slot20;
    private ShaderTextureActor slot21;

    /**
     * The scrollPane wraps content, and content never calls row(), so every placed slot sits in a
     * single horizontal row inside it.
     */
    private ScrollPane scrollPane;
    private Table content;

    /**
     * One region is passed to all 22 slots, so every thumbnail starts from the same image data;
     * only the effect settings differ between them.
     */
    private TextureRegion texture;

    /**
     * Each click listener checks this flag before moving the highlight or calling onSlotSelected;
     * while it is false a tap changes nothing in this class.
     */
    private boolean selectable = true;

    /**
     * Kept from the constructor argument; the constructor uses it to add this table to the stage.
     */
    private Stage stage;

    public SelectorTable(Stage stage) {
        // The Skin comes from FilterScreen's shared asset loader by its skin path, so the
        // FilterScreen singleton and its loader must be set up before any SelectorTable is
        // constructed.
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));

        this.stage = stage;

        content = new Table();

        scrollPane = new ScrollPane(content);
        // Turning overscroll off on both axes keeps the strip from being dragged past its first or
        // last slot.
        scrollPane.setOverscroll(false, false);
        // Arguments are x then y: horizontal scrolling stays on and vertical scrolling is off, so
        // the strip only moves sideways.
        scrollPane.setScrollingDisabled(false, true);

        // The height of 130 matches the slot cell height, while the width follows Layout.width, so
        // any slots beyond that width are reached only by scrolling.
        setSize(Layout.width, 130);

        //textures
        texture = new TextureRegion(new Texture("girl.jpg"));

        //slots
        slot0 = new ShaderTextureActor(texture);
        slot1 = new ShaderTextureActor(texture);
        slot2 = new ShaderTextureActor(texture);
        slot3 = new ShaderTextureActor(texture);
        slot4 = new ShaderTextureActor(texture);
        slot5 = new ShaderTextureActor(texture);
        slot6 = new ShaderTextureActor(texture);
        slot7 = new ShaderTextureActor(texture);
        slot8 = new ShaderTextureActor(texture);
        slot9 = new ShaderTextureActor(texture);
        slot10 = new ShaderTextureActor(texture);
        slot11 = new ShaderTextureActor(texture);
        slot12 = new ShaderTextureActor(texture);
        slot13 = new ShaderTextureActor(texture);
        slot14 = new ShaderTextureActor(texture);
        slot15 = new ShaderTextureActor(texture);
        slot16 = new ShaderTextureActor(texture);
        slot17 = new ShaderTextureActor(texture);
        slot18 = new ShaderTextureActor(texture);
        slot19 = new ShaderTextureActor(texture);
        slot20 = new ShaderTextureActor(texture);
        slot21 = new ShaderTextureActor(texture);

        //set effect enabled
        slot0.setEffectEnabled(true);
        slot1.setEffectEnabled(true);
        slot2.setEffectEnabled(true);
        slot3.setEffectEnabled(true);
        slot4.setEffectEnabled(true);
        slot5.setEffectEnabled(true);
        slot6.setEffectEnabled(true);
        slot7.setEffectEnabled(true);
        slot8.setEffectEnabled(true);
        slot9.setEffectEnabled(true);
        slot10.setEffectEnabled(true);
        slot11.setEffectEnabled(true);
        slot12.setEffectEnabled(true);
        slot13.setEffectEnabled(true);
        slot14.setEffectEnabled(true);
        slot15.setEffectEnabled(true);
        slot16.setEffectEnabled(true);
        slot17.setEffectEnabled(true);
        slot18.setEffectEnabled(true);
        slot19.setEffectEnabled(true);
        slot20.setEffectEnabled(true);
        slot21.setEffectEnabled(true);

        // The effect index equals the slot number, and each listener reports that same number
        // through onSlotSelected, so a receiver can treat the reported index as the effect index.
        slot0.setEffectIndex(0);
        slot1.setEffectIndex(1);
        slot2.setEffectIndex(2);
        slot3.setEffectIndex(3);
        slot4.setEffectIndex(4);
        slot5.setEffectIndex(5);
        slot6.setEffectIndex(6);
        slot7.setEffectIndex(7);
        slot8.setEffectIndex(8);
        slot9.setEffectIndex(9);
        slot10.setEffectIndex(10);
        slot11.setEffectIndex(11);
        slot12.setEffectIndex(12);
        slot13.setEffectIndex(13);
        slot14.setEffectIndex(14);
        slot15.setEffectIndex(15);
        slot16.setEffectIndex(16);
        slot17.setEffectIndex(17);
        slot18.setEffectIndex(18);
        slot19.setEffectIndex(19);
        slot20.setEffectIndex(20);
        slot21.setEffectIndex(21);


        //set value
        slot0.setValueA(0f);
        slot1.setValueA(0.3f);
        slot2.setValueA(0.3f);
        slot3.setValueA(0.225f);
        slot4.setValueA(0.4f);
        slot5.setValueA(0.5f);
        slot6.setValueA(0.08f);
        slot7.setValueA(1f);
        slot8.setValueA(1f);
        slot9.setValueA(1f);
        slot10.setValueA(0.5f);
        slot11.setValueA(1f);
        slot12.setValueA(1f);
        slot13.setValueA(0.3f);
        slot14.setValueA(0.3f);
        slot15.setValueA(0.3f);
        slot16.setValueA(0.5f);
        slot17.setValueA(0.5f);
        slot18.setValueA(0.5f);
        slot19.setValueA(0.5f);
        slot20.setValueA(0.5f);
        slot21.setValueA(0.5f);

        // Each listener captures its own slot field and hard-codes its own number; super.clicked
        // runs first, and only then does the selectable check decide whether anything happens.
        slot0.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    // The highlight moves before onSlotSelected runs, so by the time the subclass
                    // reacts the tapped slot is already the only marked one.
                    select(slot0);
                    // This number is a literal in each listener block; when copying a block for a
                    // new slot, both the field passed to select and this number must be changed
                    // together or the reported index will not match the highlighted slot.
                    onSlotSelected(0);
                }
            }
        });

        slot1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot1);
                    onSlotSelected(1);
                }
            }
        });

        slot2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot2);
                    onSlotSelected(2);
                }
            }
        });

        slot3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot3);
                    onSlotSelected(3);
                }
            }
        });

        slot4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot4);
                    onSlotSelected(4);
                }
            }
        });

        slot5.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot5);
                    onSlotSelected(5);
                }
            }
        });

        slot6.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot6);
                    onSlotSelected(6);
                }
            }
        });

        slot7.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot7);
                    onSlotSelected(7);
                }
            }
        });

        slot8.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot8);
                    onSlotSelected(8);
                }
            }
        });

        slot9.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot9);
                    onSlotSelected(9);
                }
            }
        });

        slot10.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot10);
                    onSlotSelected(10);
                }
            }
        });

        slot11.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot11);
                    onSlotSelected(11);
                }
            }
        });

        slot12.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot12);
                    onSlotSelected(12);
                }
            }
        });

        slot13.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot13);
                    onSlotSelected(13);
                }
            }
        });

        slot14.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot14);
                    onSlotSelected(14);
                }
            }
        });

        slot15.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot15);
                    onSlotSelected(15);
                }
            }
        });

        slot16.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot16);
                    onSlotSelected(16);
                }
            }
        });

        slot17.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot17);
                    onSlotSelected(17);
                }
            }
        });

        slot18.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot18);
                    onSlotSelected(18);
                }
            }
        });

        slot19.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot19);
                    onSlotSelected(19);
                }
            }
        });

        slot20.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot20);
                    onSlotSelected(20);
                }
            }
        });

        // Last of the 22 listener blocks; a new slot needs its own block like this one, with its
        // own field and index.
        slot21.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (selectable) {
                    select(slot21);
                    onSlotSelected(21);
                }
            }
        });

        // Slot 0 keeps the default scaling, so it alone looks different from the other 21.
        slot1.setScaling(Scaling.fit);
        slot2.setScaling(Scaling.fit);
        slot3.setScaling(Scaling.fit);
        slot4.setScaling(Scaling.fit);
        slot5.setScaling(Scaling.fit);
        slot6.setScaling(Scaling.fit);
        slot7.setScaling(Scaling.fit);
        slot8.setScaling(Scaling.fit);
        slot9.setScaling(Scaling.fit);
        slot10.setScaling(Scaling.fit);
        slot11.setScaling(Scaling.fit);
        slot12.setScaling(Scaling.fit);
        slot13.setScaling(Scaling.fit);
        slot14.setScaling(Scaling.fit);
        slot15.setScaling(Scaling.fit);
        slot16.setScaling(Scaling.fit);
        slot17.setScaling(Scaling.fit);
        slot18.setScaling(Scaling.fit);
        slot19.setScaling(Scaling.fit);
        slot20.setScaling(Scaling.fit);
        slot21.setScaling(Scaling.fit);

        // slot6 is not added to the row
        content.add(slot0).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot1).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot2).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot3).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot4).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot5).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot7).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot8).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot9).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot10).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot11).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot12).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot13).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot14).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot15).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot16).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot17).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot18).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot19).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot20).size(100, 130).pad(3, 1, 3, 1);
        content.add(slot21).size(100, 130).pad(3, 1, 3, 1);

        // The ScrollPane is this table's only cell, padded 1 above and below and 5 on the left and
        // right.
        add(scrollPane).pad(1, 5, 1, 5);

        // Constructing a SelectorTable is enough to put it on the stage; a parent that later adds
        // it to its own table moves it out of the stage root, because a scene2d actor can have
        // only one parent.
        stage.addActor(this);

        // Slot 0 starts highlighted, and onSlotSelected is deliberately not called here, so no
        // subclass callback runs during construction.
        select(slot0);
    }


    // the selected slot is marked by its debug outline
    private void select(ShaderTextureActor slot) {
        // Clearing every slot first keeps at most one slot marked; the tapped slot is then marked
        // again even if it was already the selected one.
        clearSelection();
        slot.setDebug(true);
    }

    /**
     * Public so callers can drop the highlight altogether; afterwards no slot is marked until the
     * next accepted tap. It also clears slot6 even though that slot is not in the row.
     */
    public void clearSelection() {
        slot0.setDebug(false);
        slot1.setDebug(false);
        slot2.setDebug(false);
        slot3.setDebug(false);
        slot4.setDebug(false);
        slot5.setDebug(false);
        slot6.setDebug(false);
        slot7.setDebug(false);
        slot8.setDebug(false);
        slot9.setDebug(false);
        slot10.setDebug(false);
        slot11.setDebug(false);
        slot12.setDebug(false);
        slot13.setDebug(false);
        slot14.setDebug(false);
        slot15.setDebug(false);
        slot16.setDebug(false);
        slot17.setDebug(false);
        slot18.setDebug(false);
        slot19.setDebug(false);
        slot20.setDebug(false);
        slot21.setDebug(false);
    }

    /**
     * Called after the highlight has moved, with the tapped slot's number from 0 to 21; since
     * slot6 is not placed in the row, taps never report 6.
     */
    public abstract void onSlotSelected(int index);
}
