/*
 * Switches an activity's window between immersive fullscreen and normal display; enable sets the
 * fullscreen window flag and the combined system UI flags, and disable clears both.
 */
package helpers;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Immersive fullscreen on or off. Callers may be on the GL thread, so the change is posted to the
 * UI thread.
 */
public class FullscreenHelper {

    /**
     * The layout flags lay the content out as if the bars were hidden, so it does not jump when
     * they go; sticky immersion shows the bars briefly on a swipe and hides them again.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void enable(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().getDecorView().setSystemUiVisibility(IMMERSIVE);
            }
        });
    }

    public static void disable(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // SYSTEM_UI_FLAG_VISIBLE is 0, so this drops every flag IMMERSIVE set, the layout
                // ones included.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        });
    }
}
