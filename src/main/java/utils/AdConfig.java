package utils;

import android.content.Context;

/**
 * The stored ads flag. Ads stay on until something stores false (nothing is bought in this build).
 */
public final class AdConfig {
    private static final String PREFS = "ads";
    private static final String KEY_ENABLED = "enabled";

    public static boolean readFlag(Context context) {
        return isEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, true);
    }
}
