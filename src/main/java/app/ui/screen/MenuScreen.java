/*
 * Top-level screen that owns the magnifier HUD and the menu stage and connects them. The
 * constructor registers the screen with FilterScreen and builds MenuGroup as an anonymous subclass
 * whose hooks pass each menu event on to the HUD or its magnifier. As a MenuListener it also
 * receives filter, adjustment, export, refresh and release calls and applies them to the HUD.
 * Texture loads enter through onTextureLoaded, which opens the detect dialog for a custom image or
 * starts the intro for the default one.
 */
package app.ui.screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import app.effects.TextureRegionActor;
import app.filter.FilterScreen;
import app.shaders.Layout;
import screens.MainScreen;
import screens.ResizableScreen;
import render.RenderTarget;
import photo.smile.hair.eyes.Haireyes;

public class MenuScreen extends ResizableScreen implements MenuListener {
   public MagnifierPanel hud;
   public MenuGroup menu;

    public MenuScreen(MainScreen mainScreen, RenderTarget frameBuffer, Haireyes hairEyes) {
        FilterScreen.getInstance().setListener(this);
        hud = new MagnifierPanel(FilterScreen.getInstance().gameListener, mainScreen) ;
        menu = new MenuGroup(FilterScreen.getInstance().gameListener, mainScreen, hairEyes,this) {
            // Runs after a detect choice. It re-adds the overlay to the magnifier, resets its
            // layout and restarts the HUD, then shows handles for choice "a" or the hover for the
            // other choice.
            @Override
            public void setDialogMode(boolean finalStage) {
                MenuScreen.this.hud.getMagnifier().addActor(MenuScreen.this.hud.getMagnifier().getOverlay());
                MenuScreen.this.hud.getMagnifier().resetLayout();
                MenuScreen.this.hud.start(false, false, true, false);
                if (finalStage) {
                    MenuScreen.this.hud.showHandles(true);
                } else {
                    MenuScreen.this.hud.showHover(true);
                }
            }

            @Override
            public void onExitDialogClosed() {
                MenuScreen.this.hud.getMagnifier().getOverlay().remove();
                MenuScreen.this.hud.applyTheme(false);
            }

            @Override
            public void setMenuVisible(boolean visible) {
                FilterScreen.getInstance().settings.setMenuVisible(visible);
            }

            @Override
            public void onSliderChanged(float size, float alpha, float brightness, boolean left, boolean right) {
                MenuScreen.this.hud.getMagnifier().setEyeAppearance(size, alpha, brightness, left, right);
            }

            @Override
            public void onVolumeChanged(int filterIndex, float intensity, boolean left, boolean right) {
                MenuScreen.this.hud.setEyeFilter(filterIndex, intensity, left, right);
            }

            @Override
            public boolean keyUp(int keyCode) {
                if (keyCode == Input.Keys.BACK) {
                    // super.keyUp still runs, so the back key also gets the stage's default handling
                    // after the state-specific action.
                    handleMenuState(FilterScreen.getInstance().hairEyes.getState());
                }
                return super.keyUp(keyCode);
            }

            @Override
            public void onSettingChosen(String action, boolean left, boolean right, boolean storeIt) {
                MenuScreen.this.hud.getMagnifier().playEyeAnimation(action, left, right, storeIt);
            }

            @Override
            public void onGraphUpdated(TextureRegionActor source, Vector2 inPoint1, Vector2 inPoint2, Vector2 inControl1, Vector2 inControl2, Vector2 outPoint1, Vector2 outPoint2, TextureRegionActor source2, Vector2 inPoint12, Vector2 inPoint22, Vector2 inControl12, Vector2 inControl22, Vector2 outPoint12, Vector2 outPoint22) {
                MenuScreen.this.hud.applyPoints(source, inPoint1, inPoint2, inControl1, inControl2, outPoint1, outPoint2, source2, inPoint12, inPoint22, inControl12, inControl22, outPoint12, outPoint22);
            }

            // Clears everything setDialogMode added: the overlay, the hover and the handles.
            @Override
            public void onThoaiClosed() {
                MenuScreen.this.hud.getMagnifier().getOverlay().remove();
                MenuScreen.this.hud.showHover(false);
                MenuScreen.this.hud.showHandles(false);
            }

            @Override
            public void onSaveChosen(boolean left, boolean right) {
                MenuScreen.this.hud.getMagnifier().setEyesVisible(left, right);
            }

            @Override
            public void setFinalMode(boolean finalStage) {
                MenuScreen.this.hud.detach(finalStage);
            }
        };
    }




    /**
     * The HUD and the menu viewport both get each new size.
     */
    private void resizeViews(int width, int height) {
        hud.resizeView(width, height);
        menu.resize(width, height);
    }

    @Override
    public void onResize(int width, int height) {
        resizeViews(width, height);
    }

    /**
     * Layout.defaultTextureLoaded records whether the default texture is the one loaded. A custom
     * texture leaves it false. The default texture is disposed and reloaded only when the flag was
     * false, and then initGame runs. Example: a custom image followed by the default one sets the
     * flag false and then true, so the default is reloaded; loading the default a second time only
     * runs initGame.
     */
    public void onTextureLoaded(Texture texture, boolean useDefault) {
        if (!useDefault) {
            Layout.customTexture=true;
            if (Layout.defaultTextureLoaded) {
                Layout.defaultTextureLoaded=false;
                // A custom texture replaces the source, hides handles, hover and the magnifier,
                // and opens the detect dialog with forNewPhoto = true.
                FilterScreen.getInstance().setTexture(texture);
                hud.showHandles(false);
                hud.showHover(false);
                hud.getMagnifier().remove();
                menu.showDetectDialog(true);
            }


            else {
                FilterScreen.getInstance().setTexture(texture);
                hud.showHandles(false);
                hud.showHover(false);
                hud.getMagnifier().remove();
                menu.showDetectDialog(true);
            }
        } else {
            Layout.customTexture=false;
            if (Layout.defaultTextureLoaded) {
                initGame();
            }
            else {
                Layout.defaultTextureLoaded=true;
                FilterScreen.getInstance().disposeTexture();
                FilterScreen.getInstance().loadTexture();
                initGame();
            }

        }
    }

    /**
     * Reached through release() after a detect choice for a new photo. It puts back the magnifier
     * that onTextureLoaded removed and points the HUD and both page editors at the current
     * FilterScreen region. Then it shows the title panel and hides the menu.
     */
    public void resetToMenu() {
        hud.addActor(hud.getMagnifier());
        hud.setSource(FilterScreen.getInstance().region);
        hud.start(false, false, true, false);
        menu.getGraphPanel().getEditor().getLeftPage().getEditor().setRegion(FilterScreen.getInstance().region);
        menu.getGraphPanel().getEditor().getRightPage().getEditor().setRegion(FilterScreen.getInstance().region);
        menu.showMainMenu();
        FilterScreen.getInstance().settings.setMenuVisible(false);

    }

    private void initGame() {
        // Reset to true before startIntro, which passes it to applyPreset.
        Layout.firstOption=true;
        hud.setSource(FilterScreen.getInstance().region);
        menu.getGraphPanel().getEditor().getLeftPage().getEditor().setRegion(FilterScreen.getInstance().region);
        menu.getGraphPanel().getEditor().getRightPage().getEditor().setRegion(FilterScreen.getInstance().region);
        menu.startIntro();
        FilterScreen.getInstance().settings.setMenuVisible(false);
    }

    public MagnifierPanel getHud() {
        return hud;
    }

    public MenuGroup getMenu() {
        return menu;
    }

    /**
     * Restarts the HUD with its first and last flags true and the two options in between.
     */
    @Override
    public void export(boolean alsoMagnifier, boolean eyeOffEnabled) {
        getHud().start(true, alsoMagnifier, eyeOffEnabled, true);
    }

    @Override
    public void hide() {
        hud.getMagnifier().getOverlay().setEffectEnabled(false);
    }

    @Override
    public void setEffectsEnabled(boolean enabled) {
        hud.setEffectsEnabled(enabled);
    }

    @Override
    public void setAdjustments(float contrast, float brightness, float color, boolean applyToPhoto, boolean applyToEyes) {
        getHud().setAdjustments(contrast, brightness, color, applyToPhoto, applyToEyes);
    }

    @Override
    public void release() {
        resetToMenu();
    }

    @Override
    public void setPhotoFilter(int filterIndex, float intensity) {

        hud.setPhotoFilter(filterIndex, intensity);
    }

    @Override
    public void refresh() {
        hud.getMagnifier().applyLayout(true,false);
    }

    /**
     * menu.act() runs first so slides and the delayed ready action advance this frame. The HUD is
     * drawn next and the menu last, so the menu appears on top.
     */
    @Override
    public void render(float delta) {
        menu.act();
        hud.render(delta);
        menu.draw();
    }


}
