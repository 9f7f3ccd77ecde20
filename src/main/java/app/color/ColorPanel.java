/*
 * Shows a palette panel above the colour step's bottom bar, sized to the world width and 280 high
 * with the skin's "dialogmoi" background. Picking a swatch forwards the choice to the hair
 * editor's applyColor, but only while the panel is active. setHidden is the one place that changes
 * that flag and the panel's membership of the stage.
 */
package app.color;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.filter.FilterScreen;
import app.shaders.Layout;

/**
 * The colour palette above the colour bar; a swatch colours the hair, the first cell takes the colour off.
 */
public abstract class ColorPanel extends Table
{
    /**
     * Gates swatch picks: while false, a pick does nothing, so a panel off the stage never
     * recolours the hair.
     */
    private boolean active = false;
    private Stage stage;
    private ColorPalettePane palette;

    public ColorPanel(Stage stage)
    {
        super(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        this.stage = stage;
        setBackground(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("dialogmoi"));
        setSize(Layout.width, 280);
        // Centred on the stage origin; with a 480 wide world and no banner, x = -240 and y = 0 +
        // 70 + 0 - 400 = -330, so the panel rests on the 70 high bar at the world's bottom edge
        // (-400).
        setPosition(-getWidth() / 2, Layout.topMargin + 70 + Layout.bottomMargin - 400);
        palette = new ColorPalettePane(new Table())
        {
            @Override
            public void onSwatchSelected(boolean hasColor, Vector3 rgb)
            {
                // A swatch with no colour (hasColor false) is passed on as well, which is how the
                // first cell takes the colour off.
                if (active)
                {
                    FilterScreen.getInstance().hairScene.applyColor(hasColor, rgb);
                }
            }
        };
        add(palette).size(Layout.width, 270);
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * true takes the panel off the stage, false puts it on.
     */
    public void setHidden(boolean hide)
    {
        if (hide)
        {
            active = false;
            remove();
        }
        else
        {
            stage.addActor(this);
            active = true;
        }
    }
}
