package app.ui.screen;

/**
 * Magnifier operations. setRegion takes a position, a size and two keep flags.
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
