/*
 * Lays out a vertically scrolling grid of 70-pixel colour swatches, one per entry in swatchColors,
 * and reports clicks through the abstract onSwatchSelected. Each cell is a Stack with a texture
 * underneath and an AlphaBlendGroup fill on top, and the fill carries the click listener. Cell 0
 * is left transparent and reports no colour, while every other fill is coloured from its packed
 * int by toColor and reports that fill's r, g and b. The column count is taken from Layout.width
 * at construction.
 */
package app.color;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

import app.filter.FilterScreen;
import app.effects.AlphaBlendGroup;
import app.shaders.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public abstract class ColorPalettePane extends ScrollPane
{

    /**
     * Static, yet reassigned in every constructor: gridSize becomes the swatch count and
     * columnCount follows Layout.width, so the last instance built sets both for all instances.
     */
    private static int gridSize = 40;
    private static int columnCount = 4;

    /**
     * Packed colours, one per cell; entry 0 is never read, since cell 0 is built transparent.
     */
    private int[] swatchColors = new int[]{0, 855638271, 1711276287, -1728052993, -872414977, -16776961, -13421569, -10066177, 857276671,
            1714618623, -1723072257, -865730305, -8388353, -6736897, -5085441, 858980607, 1717960959, -1718025985,
            -859045633, -65281, -52225, -39169, 422772991, 862322943, 1285095679, 1724645631, -2130771713, -1711328257,
            -1291884801, 3342591, 6684927, 10027263, 13369599, 16711935, 872363007, 1728014079, 3348991, 6697983,
            10046719, 13395711, 16744703, 872389119, 1728033535, 3355647, 6711039, 10066431, 13421823, 16777215,
            872415231, 1728053247, 1651711, 3368703, 5020159, 6737151, 8454143, 865730559, 1723006975, 13311, 26367,
            39423, 52479, 65535, 859045887, 1718026239, 419443711, 855664383, 1275107839, 1711328511, 2130771967,
            -1724645377, -1301872641, 855651327, 1711302399, -1728013825, -872362753, -16711681, -13369345, -10027009,
            855644671, 1711289343, -1728033537, -872388865, -16744449, -13395457, -10046721, 255, 538976511, 1077952767,
            1616929023, -2139062017, -1600085761, -1061109505};

    /**
     * One Vector3 reused for every click and handed to onSwatchSelected, so its contents change on
     * the next click; callers that keep a colour need their own copy.
     */
    private Vector3 selectedRgb = new Vector3(0, 0, 0);

    private AlphaBlendGroup[] swatchFills;
    private Image[] swatchImages;
    private Table table;

    private Stack[] swatchGroups;

    public ColorPalettePane(Table content)
    {
        super(content, FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class));
        table = content;
        // Overscroll is off on both axes, horizontal scrolling is disabled and vertical scrolling
        // stays on, so the grid grows downward in rows.
        setOverscroll(false, false);
        setScrollingDisabled(true, false);
        table.align(Align.top);

        gridSize = swatchColors.length;

        swatchImages = new Image[gridSize];
        swatchGroups = new Stack[gridSize];
        swatchFills = new AlphaBlendGroup[gridSize];


        // Integer division: a width of 480 gives 4 columns, while a width below 100 gives 0 and
        // the i % columnCount test below would then throw ArithmeticException.
        columnCount = Layout.width / 100;

        for (int i = 0; i < gridSize; i++)
        {
            if (i == 0)
            {
                // The first cell is the transparent "no colour" swatch.
                swatchFills[0] = new AlphaBlendGroup(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
                // Alpha 0 leaves the fill invisible, so only the placeholder texture beneath
                // shows, yet the fill still receives clicks.
                swatchFills[0].setColor(0, 0, 0, 0);
                swatchFills[0].setSize(70, 70);
                swatchImages[0] = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.placeholderPath, Texture.class));
                swatchGroups[0] = new Stack();

                swatchGroups[0].addActor(swatchImages[0]);
                swatchGroups[0].addActor(swatchFills[0]);

                swatchFills[0].addListener(new ClickListener()
                {
                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        super.clicked(event, x, y);
                        selectedRgb.set(0, 0, 0);
                        onSwatchSelected(false, selectedRgb);
                    }
                });

                table.add(swatchGroups[0]).size(70, 70).pad(5, 0, 5, 5);
            }
            else
            {
                swatchFills[i] = new AlphaBlendGroup(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.skinPath, Skin.class).getDrawable("white"));
                swatchFills[i].setSize(70, 70);

                swatchFills[i].setColor(toColor(swatchColors[i]));

                swatchImages[i] = new Image(FilterScreen.getInstance().loader.uiLoader.get(FilterScreen.getInstance().loader.tocPath, Texture.class));
                swatchGroups[i] = new Stack();

                swatchGroups[i].addActor(swatchImages[i]);
                swatchGroups[i].addActor(swatchFills[i]);

                // Copied into a final local so the anonymous listener can read this cell's index.
                final int index = i;

                swatchFills[i].addListener(new ClickListener()
                {
                    @Override
                    public void clicked(InputEvent event, float x, float y)
                    {
                        super.clicked(event, x, y);
                        // Alpha is dropped; only the fill's r, g and b reach the callback, with
                        // hasColor true.
                        selectedRgb.set(swatchFills[index].getColor().r, swatchFills[index].getColor().g, swatchFills[index].getColor().b);
                        onSwatchSelected(true, selectedRgb);
                    }
                });

                // Closes the row after every columnCount-th cell, counting cell 0: with 4 columns,
                // rows end after cells 3, 7, 11 and so on, 4 cells each. Cell 0's branch never
                // calls row(), so with 1 column the first row holds cells 0 and 1.
                if (i % columnCount == columnCount - 1)
                {
                    table.add(swatchGroups[i]).size(70, 70).pad(5, 0, 5, 5).row();
                }
                else
                {
                    table.add(swatchGroups[i]).size(70, 70).pad(5, 0, 5, 5);
                }
            }
        }
    }

    // Unpacks a 32-bit int, highest byte first, into the four colour components.
    private Color toColor(int hexColor)
    {
        Color result = new Color(0, 0, 0, 0);
        // The mask and the unsigned shift keep each component within 0..255 even when the top bit
        // makes the int negative; for example 0xFF0000FF gives r 1, g 0, b 0, a 1.
        result.r = (float)((hexColor & 0xff000000) >>> 24) / 255;
        result.g = (float)((hexColor & 0xff0000) >>> 16) / 255;
        result.b = (float)((hexColor & 0xff00) >>> 8) / 255;
        result.a = (float)(hexColor & 0xff) / 255;
        return result;
    }

    /**
     * Called on every swatch click; hasColor is false only for cell 0, whose rgb is then 0, 0, 0.
     */
    public abstract void onSwatchSelected(boolean hasColor, Vector3 rgb);
}
