/*
 * Builds a DialogButton menu, a ColorAdjustDialog and a ColorPanel on one stage and coordinates
 * them. Menu callbacks hide one of dialog and panel before toggling the other, and forward close,
 * return and options presses to the three abstract hooks a subclass supplies.
 */
package app.color;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.shaders.Layout;

public abstract class ColorPanelHost
{
    private DialogButton menu;
    private ColorPanel panel;
    private ColorAdjustDialog dialog;
    private Stage stage;

    public ColorPanelHost(Stage menuStage)
    {
        stage = menuStage;
        // The menu is created first, but its callbacks read dialog and panel only when pressed, by
        // which time all three exist.
        createMenu();
        createDialog();
        createPanel();
    }

    private void createDialog()
    {
        dialog = new ColorAdjustDialog(stage)
        {
        };
    }

    private void createMenu()
    {
        menu = new DialogButton(stage)
        {
            @Override
            public void onClosePressed()
            {
                dialog.setHidden(true);
                panel.setHidden(true);
                onCloseAll();
            }

            @Override
            public void onPanelPressed()
            {
                dialog.setHidden(true);
                // Passes the panel's current active state, so an active panel is asked to hide and
                // an inactive one to show; the dialog is toggled the same way below.
                panel.setHidden(panel.isActive());
            }

            @Override
            public void onDialogPressed()
            {
                panel.setHidden(true);
                dialog.setHidden(dialog.isActive());
            }

            @Override
            public void onOptionsPressed()
            {
                onOpenOptions();
            }

            @Override
            public void onReturnPressed()
            {
                dialog.setHidden(true);
                panel.setHidden(true);
                onReturnToGame();
            }
        };
    }

    private void createPanel()
    {
        panel = new ColorPanel(stage)
        {
        };
    }

    public void setHidden(boolean hide)
    {
        // Both branches hide panel and dialog; only the menu's slide target and flag differ, -500
        // with true when hiding and Layout.topMargin - 400 with false when showing.
        if (hide)
        {
            menu.slide(-500, true);
            panel.setHidden(true);
            dialog.setHidden(true);
        }
        else
        {
            menu.slide(Layout.topMargin + -400, false);
            panel.setHidden(true);
            dialog.setHidden(true);
        }
    }

    public ColorAdjustDialog getDialog()
    {
        return dialog;
    }

    public abstract void onCloseAll();

    public abstract void onReturnToGame();

    public abstract void onOpenOptions();

}
