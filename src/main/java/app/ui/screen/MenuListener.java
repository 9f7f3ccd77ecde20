package app.ui.screen;

/**
 * Magnifier operations. setRegion takes a position, a size and two keep flags.
 */
public interface MenuListener {
        void setLocked(boolean locked);
        void release();
        void refresh();
        void hide();
        void setFlags(boolean keepRatio, boolean stretch);
        void setScale(int mode, float size);
        void setRegion(float x, float y, float size, boolean keepOriginal, boolean keepResult);
    }
