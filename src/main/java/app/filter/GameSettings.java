/*
 * Stores a single glow toggle in the libGDX preferences named "options" under key "g", defaulting
 * to true, and each set flushes immediately.
 */
package app.filter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameSettings {
    private Preferences settings;
    public GameSettings() {
        this.settings = Gdx.app.getPreferences("options");
    }
    public boolean isGlowEnabled() {
        return this.settings.getBoolean("g", true);
    }
    public void setGlowEnabled(boolean g) {
        this.settings.putBoolean("g", g);
        this.settings.flush();
    }
}
