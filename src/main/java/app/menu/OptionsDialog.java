/*
 * Hosts a tab selector, a content area that shows one eye panel at a time and a row of two target
 * checkboxes, and turns panel picks into the abstract onSave. A tab switch starts in the
 * selector's onCategoryClicked. One action raises Layout.busy, lowers Layout.loaded and resets the
 * old panel, and the next action calls showTab to load and insert the new panel. PanelManager also
 * reads those static flags. The active flag gates tab switches as well as panel callbacks;
 * animateVisibility sets it only when a fade-in ends and clears it the moment a close begins.
 */
package app.menu;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import com.badlogic.gdx.math.Interpolation;
import app.eyes.CategoryScrollPanel;
import app.eyes.EyeGalleryA;
import app.eyes.EyeGalleryB;
import app.eyes.EyeGalleryC;
import app.eyes.EyeGalleryD;
import app.eyes.EyeGridPaneG;
import app.eyes.EyeGridPaneH;
import app.eyes.EyeGridPaneJ;
import app.eyes.EyeGridPanelC;
import app.eyes.EyeGridPanelD;
import app.eyes.EyeGridPanelE;
import app.eyes.EyeGridPanelF;
import app.filter.FilterScreen;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/**
 * Window with eleven tabs of eye panels plus two target checkboxes. Panels report a pick through
 * onSave with both boxes' isChecked() and a false last argument. Every panel callback is ignored while
 * active is false.
 */
public abstract class OptionsDialog extends Window {
    private Stage stage;
    /**
     * Holds whatever number showTab was last given. It starts at 1 to match tab1Panel being placed
     * in the content area by the constructor.
     */
    private int currentTab;
    private boolean active;
    private CategoryScrollPanel tabSelector;
    private CheckBox toLeftBox;
    private CheckBox toRightBox;
    private Table eyeOptionsTable;
    /**
     * Field numbers follow tab numbers, not class letters: tab2Panel holds an EyeGalleryD, while
     * tab10 and tab11 hold EyeGalleryB and EyeGalleryC.
     */
    private EyeGalleryA tab1Panel;
    private EyeGridPanelC tab3Panel;
    private EyeGridPanelD tab4Panel;
    private EyeGridPanelE tab5Panel;
    private EyeGridPanelF tab6Panel;
    private EyeGridPaneG tab7Panel;
    private EyeGridPaneH tab8Panel;
    private EyeGridPaneJ tab9Panel;
    private EyeGalleryB tab10Panel;
    private EyeGalleryC tab11Panel;
    private EyeGalleryD tab2Panel;
    private Table tabContent;
    protected InputListener touchBlocker;

    public OptionsDialog(final Stage stage) {
        super("", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.touchBlocker = new InputListener() {
            public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
                inputEvent.cancel();
                return false;
            }
        };
        this.active = false;
        this.currentTab = 1;
        this.stage = stage;
        this.getTitleLabel().setAlignment(Align.center);
        this.setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));
        // The height is 800 less the bottom offset, the 70-high bar, 45 more and two paddings.
        // With an offset of 0 and a padding of 5 that is 800 - 0 - 70 - 45 - 10 = 675.
        this.setSize(Layout.width, 800.0f - Layout.bottomOffset - 70.0f - 45.0f - Layout.padding * 2.0f);
        // Same y as EyeSelectDialog: 70 plus Layout.padding above Layout.bottomOffset - 400.
        this.setPosition(-this.getWidth() / 2.0f, Layout.bottomOffset + 70.0f + Layout.padding - 400.0f);
        this.setMovable(false);
        this.align(Align.top);
        this.setClip(true);
        // As in EyeSelectDialog, stop() keeps touches on the window from reaching its ancestors'
        // listeners.
        this.addListener(new ClickListener() {
            
            @Override
            public boolean touchDown(final InputEvent inputEvent, final float x, final float y, final int pointer, final int button) {
                inputEvent.stop();
                return super.touchDown(inputEvent, x, y, pointer, button);
            }
        });
        this.eyeOptionsTable = new Table();
        this.toLeftBox = new CheckBox("To Left Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.toRightBox = new CheckBox("To Right Eye", FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        // Both targets start checked before any listener is attached, so construction runs neither
        // listener below.
        this.toLeftBox.setChecked(true);
        this.toRightBox.setChecked(true);
        this.eyeOptionsTable.add(this.toLeftBox).size(Layout.width / 2, Layout.lineHeight * 2);
        this.eyeOptionsTable.add(this.toRightBox).size(Layout.width / 2, Layout.lineHeight * 2);
        // Example: with both boxes checked, unchecking left finds right already checked, so
        // setChecked(true) changes nothing. Unchecking right next checks left again.
        // Button.setChecked fires a ChangeEvent, and the left listener then sees left checked and
        // does nothing, so the two can never both be false.
        this.toLeftBox.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                // Acts only when this box's isChecked() reads false, and then gives the other box the same
                // setChecked(true) it got at construction. The toRightBox listener mirrors this.
                if (!OptionsDialog.this.toLeftBox.isChecked()) {
                    OptionsDialog.this.toRightBox.setChecked(true);
                }
            }
        });
        this.toRightBox.addListener(new ChangeListener() {
            @Override
            public void changed(final ChangeEvent event, final Actor actor) {
                if (!OptionsDialog.this.toRightBox.isChecked()) {
                    OptionsDialog.this.toLeftBox.setChecked(true);
                }
            }
        });
        // onCategoryClicked belongs to a CategoryScrollPanel subclass, so the unqualified
        // addAction below queues the switch on the selector, not on this window, and the window's
        // clearActions in attach does not cancel it.
        this.tabSelector = new CategoryScrollPanel(stage) {
            @Override
            public void onCategoryClicked(final int tab) {
                // Clicking the tab already shown does nothing; for example, the first click on tab
                // 1 after construction is ignored. While busy stays true, any further switch is
                // refused.
                if (OptionsDialog.this.active && !Layout.busy && tab != OptionsDialog.this.currentTab) {
                    // Reset the current tab, then show the chosen one.
                    addAction(Actions.sequence(new Action() {
                        @Override
                        public boolean act(final float delta) {
                            // With Layout.loaded false, PanelManager drops onSave calls. Within this class
                            // only showTab(0) sets busy back to false and loaded back to true.
                            Layout.loaded = false;
                            Layout.busy = true;
                            FilterScreen.getInstance().settings.showWaitIcon(true);
                            OptionsDialog.this.resetTab(OptionsDialog.this.currentTab);
                            return true;
                        }
                    }, new Action() {
                        @Override
                        public boolean act(final float delta) {
                            // Example: on tab 3, choosing 7 resets tab3Panel's images in one
                            // frame. On the next frame the content is cleared, tab7Panel starts
                            // loading and is added, and currentTab becomes 7.
                            OptionsDialog.this.showTab(tab);
                            return true;
                        }
                    }));
                }
            }
        };
        // Choosing the default entry closes the dialog through animateVisibility(true) without
        // calling onSave. onDefaultSelected and onFirstClicked behave this way in all eleven
        // panels.
        this.tab1Panel = new EyeGalleryA(new Table()) {
            @Override
            public void onDefaultSelected() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }
            
            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    // The last argument, selectDefault, is always false from the panels.
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab2Panel = new EyeGalleryD(new Table()) {
            @Override
            public void onDefaultSelected() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab3Panel = new EyeGridPanelC(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab4Panel = new EyeGridPanelD(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab5Panel = new EyeGridPanelE(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab6Panel = new EyeGridPanelF(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab7Panel = new EyeGridPaneG(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab8Panel = new EyeGridPaneH(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab9Panel = new EyeGridPaneJ(new Table()) {
            @Override
            public void onFirstClicked() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab10Panel = new EyeGalleryB(new Table()) {
            @Override
            public void onDefaultSelected() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }

            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tab11Panel = new EyeGalleryC(new Table()) {
            @Override
            public void onDefaultSelected() {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.animateVisibility(true);
                }
            }
            
            @Override
            public void onEyeSelected(final String name) {
                if (OptionsDialog.this.active) {
                    OptionsDialog.this.onSave(name, OptionsDialog.this.toLeftBox.isChecked(), OptionsDialog.this.toRightBox.isChecked(), false);
                }
            }
        };
        this.tabContent = new Table();
        this.tabContent.align(Align.top);
        // Tab 1's panel is inserted here without startLoading; only showTab calls that.
        this.tabContent.add(this.tab1Panel).expand().fill();
        // Three rows from top to bottom: the selector, the panel area and the target checkboxes.
        this.add(this.tabSelector).row();
        // The panel area is the window height less twice the selector's height. With 675 and a
        // 60-high selector it would be 555 tall, plus 1 of padding above and below.
        this.add(this.tabContent).size(Layout.width, this.getHeight() - this.tabSelector.getHeight() * 2.0f).pad(1.0f, 0.0f, 1.0f, 0.0f).row();
        this.add(this.eyeOptionsTable).row();
    }

    private void showTab(final int tab) {
        // Clearing first leaves at most one panel in tabContent after every call.
        this.clearTabContent();
        // Tab 0 has no panel; it only clears the busy state.
        if (tab == 0) {
            FilterScreen.getInstance().settings.showWaitIcon(false);
            Layout.busy = false;
            Layout.loaded = true;
        }
        else if (tab == 1) {
            this.tab1Panel.startLoading();
            this.tabContent.add(this.tab1Panel).expand().fill();
        }
        else if (tab == 2) {
            this.tab2Panel.startLoading();
            this.tabContent.add(this.tab2Panel).expand().fill();
        }
        else if (tab == 3) {
            this.tab3Panel.startLoading();
            this.tabContent.add(this.tab3Panel).expand().fill();
        }
        else if (tab == 4) {
            this.tab4Panel.startLoading();
            this.tabContent.add(this.tab4Panel).expand().fill();
        }
        else if (tab == 5) {
            this.tab5Panel.startLoading();
            this.tabContent.add(this.tab5Panel).expand().fill();
        }
        else if (tab == 6) {
            this.tab6Panel.startLoading();
            this.tabContent.add(this.tab6Panel).expand().fill();
        }
        else if (tab == 7) {
            this.tab7Panel.startLoading();
            this.tabContent.add(this.tab7Panel).expand().fill();
        }
        else if (tab == 8) {
            this.tab8Panel.startLoading();
            this.tabContent.add(this.tab8Panel).expand().fill();
        }
        else if (tab == 9) {
            this.tab9Panel.startLoading();
            this.tabContent.add(this.tab9Panel).expand().fill();
        }
        else if (tab == 10) {
            this.tab10Panel.startLoading();
            this.tabContent.add(this.tab10Panel).expand().fill();
        }
        else if (tab == 11) {
            this.tab11Panel.startLoading();
            this.tabContent.add(this.tab11Panel).expand().fill();
        }
        // Any value is stored, including one above 11 that shows nothing. With such a value, or 0,
        // resetTab does nothing on the next switch.
        this.currentTab = tab;
    }

    /**
     * Resets the images of the panel of the tab being left. Tab 0 and any other value do nothing.
     */
    private void resetTab(final int tab) {
        if (tab == 1) {
            this.tab1Panel.resetImages();
        }
        else if (tab == 2) {
            this.tab2Panel.resetImages();
        }
        else if (tab == 3) {
            this.tab3Panel.resetImages();
        }
        else if (tab == 4) {
            this.tab4Panel.resetImages();
        }
        else if (tab == 5) {
            this.tab5Panel.resetImages();
        }
        else if (tab == 6) {
            this.tab6Panel.resetImages();
        }
        else if (tab == 7) {
            this.tab7Panel.resetImages();
        }
        else if (tab == 8) {
            this.tab8Panel.resetImages();
        }
        else if (tab == 9) {
            this.tab9Panel.resetImages();
        }
        else if (tab == 10) {
            this.tab10Panel.resetImages();
        }
        else if (tab == 11) {
            this.tab11Panel.resetImages();
        }
    }

    public void attach(final Stage stage) {
        // PanelManager closes this dialog even when it is already off the stage, and those close
        // chains wait here until the next open. Clearing them keeps the dialog from fading out and
        // detaching right after it opens.
        this.clearActions();
        this.removeCaptureListener(this.touchBlocker);
        stage.addActor(this);
    }

    /**
     * PanelManager feeds this back into animateVisibility, so an active dialog gets true and closes,
     * and an inactive one gets false and opens.
     */
    public boolean isActive() {
        return this.active;
    }

    public void detach(final Stage stage) {
        this.remove();
    }

    public void clearTabContent() {
        // clearChildren removes the panel and its cell from the table only; the panel object stays
        // in its field and can be added again by showTab.
        this.tabContent.clearChildren();
    }

    /**
     * true is the closing path: active drops at once, settings busy is cleared, and the chain ends
     * in detach. false runs attach and sets active only in the last action.
     */
    public void animateVisibility(boolean detach) {
        if (detach) {
            this.active = false;
            // The selector's debug outlines are cleared and the wait icon is hidden as soon as a
            // close starts, before the fade.
            this.tabSelector.clearDebugOutlines();
            FilterScreen.getInstance().settings.showWaitIcon(false);
            // Half of Layout.animDuration to fade, then on later frames the touch blocker and the
            // removal, one step per act call.
            this.addAction(Actions.sequence(Actions.fadeOut(Layout.animDuration / 2.0f, Interpolation.pow2Out), Actions.addListener(this.touchBlocker, true), new Action() {
                @Override
                public boolean act(final float delta) {
                    OptionsDialog.this.detach(OptionsDialog.this.stage);
                    return true;
                }

            }));
        }
        else {
            this.attach(this.stage);
            // Opening fades back to alpha 1 from wherever attach stopped any earlier fade.
            this.addAction(Actions.sequence(Actions.alpha(1.0f, Layout.animDuration / 2.0f, Interpolation.pow2Out), new Action() {
                @Override
                public boolean act(final float delta) {
                    OptionsDialog.this.active = true;
                    return true;
                }
            }));
        }
    }

    /**
     * path receives the name the panel passed to onEyeSelected; toLeft and toRight are the two
     * target boxes at the moment of the pick.
     */
    public abstract void onSave(final String path, final boolean toLeft, final boolean toRight, final boolean selectDefault);
}
