package app.ui.screen;

/**
 * What the game asks of the eye editor: effects on or off, the photo's filter, the contrast,
 * brightness and colour adjustments (for the photo and/or the eyes), and the export.
 */
public interface MenuListener {
        void setEffectsEnabled(boolean enabled);
        void release();
        void refresh();
        void hide();
        void export(boolean keepRatio, boolean stretch);
        void setPhotoFilter(int filterIndex, float intensity);
        void setAdjustments(float contrast, float brightness, float color, boolean applyToPhoto, boolean applyToEyes);
    }
